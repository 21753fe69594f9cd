// Stand-in for Play Services' analytics measurement (not served).
package com.google.android.gms.analytics;

interface zzg {
    zzn getListener();
}
