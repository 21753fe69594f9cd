// Stand-in for Play Services' Tag Manager function ids (not served): the ids these files name.
package com.google.android.gms.internal.gtm;

public enum zza {
    CONSTANT, CONTAINER_VERSION, CONTAINS, CUSTOM_VAR, DEVICE_NAME, ENCODE, ENDS_WITH, EVENT,
    FUNCTION_CALL, GREATER_EQUALS, GREATER_THAN, GTM_VERSION, HASH, JOINER, LESS_EQUALS, LESS_THAN,
    LOWERCASE_STRING, OS_VERSION, PLATFORM, RANDOM, REGEX_GROUP, UPPERCASE_STRING
}
