// Stand-in for Play Services' analytics client-id source (not served).
package com.google.android.gms.analytics;

interface zza {
    Holder OooO0oO();

    interface Holder {
        ClientId zzdh();
    }

    interface ClientId {
        String zzeh();
    }
}
