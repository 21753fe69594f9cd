// Stand-in for Play Services' analytics measurement listener (not served).
package com.google.android.gms.analytics;

interface zzn {
    void onMeasurement(zzg measurement);
}
