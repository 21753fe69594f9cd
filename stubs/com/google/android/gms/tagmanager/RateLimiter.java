// Stand-in for Play Services' Tag Manager rate limiter (not served).
package com.google.android.gms.tagmanager;

interface RateLimiter {
    /** Takes one token; false when none is left. */
    boolean tryAcquire();
}
