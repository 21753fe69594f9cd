// Stand-in for Play Services' Tag Manager dispatch scheduler (not served).
package com.google.android.gms.tagmanager;

interface DispatchScheduler {
    void cancel();

    /** Dispatches now. */
    void dispatchNow();

    /** Dispatches after the delay. */
    void dispatchAfter(long delayMillis);
}
