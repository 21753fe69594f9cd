// Stand-in for Play Services' Tag Manager dispatch scheduler (not served).
package com.google.android.gms.tagmanager;

interface zzfq {
    void cancel();

    /** Dispatches now. */
    void OooO00o();

    /** Dispatches after the delay. */
    void OooO0O0(long delayMillis);
}
