// Stand-in for Play Services' Tag Manager argument keys (not served): the keys these files name.
package com.google.android.gms.internal.gtm;

public enum zzb {
    ADDITIONAL_PARAMS, ALGORITHM, ARG0, ARG1, DEFAULT_VALUE, ESCAPE, FUNCTION, FUNCTION_CALL_NAME,
    GROUP, IGNORE_CASE, INPUT_FORMAT, INSTANCE_NAME, ITEM_SEPARATOR, KEY_VALUE_SEPARATOR, MAX, MIN,
    NAME, NOT_DEFAULT_MACRO, NO_PADDING, OUTPUT_FORMAT, VALUE
}
