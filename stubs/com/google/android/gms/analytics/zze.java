// Stand-in for Play Services' analytics measurement holder (not served): a type only here.
package com.google.android.gms.analytics;

interface zze {
}
