package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Rate Limiting class to protect from excessive calls.
 */
@VisibleForTesting
final class o000O0 implements o00O0OO {
    /**
     * Guards the token state.
     */
    private final Object OooO0o;

    /**
     * The maximum number of available tokens.
     */
    private final int OooO0OO;

    /**
     * The interval in milliseconds for generating a new token.
     */
    private final long OooO00o;

    /**
     * The minimum interval in milliseconds between any requests.
     */
    private final long OooO0O0;
    private final String OooO0oO;
    private final Clock OooO0oo;

    private double OooO0Oo;
    private long OooO0o0;

    /**
     * Creates a rate limiter. The numeric parameters are not used; the limiter
     * always allows at most 5 tokens, starts with 1, adds one every 15 minutes
     * and requires at least 5 seconds between requests.
     */
    public o000O0(
        int maxTokens,
        int initTokens,
        long refillIntervalMillis,
        long minGapMillis,
        String name,
        Clock clock) {
        this.OooO0o = new Object();
        this.OooO0OO = 5;
        // Math.min(1, 5) = 1, so the limiter starts with a single token.
        this.OooO0Oo = Math.min(1, this.OooO0OO);
        this.OooO00o = 900000;
        this.OooO0O0 = 5000;
        this.OooO0oO = name;
        this.OooO0oo = clock;
    }

    /**
     * Tries to acquire the rate limiter.
     *
     * @return true if successfully acquired the rate limiter.  false if we need back off.
     */
    @Override
    public boolean zzfm() {
        // All token and timestamp state is read and written under this lock.
        synchronized(OooO0o) {
            long now = OooO0oo.currentTimeMillis();
            long timeInterval = now - OooO0o0;

            // If the gap between 2 calls is too small.  Return fail.
            if (timeInterval < this.OooO0O0) {
                GtmDebugLog.warn("Excessive " + OooO0oO + " detected; call ignored.");
                return false;
            }

            // Update the number of tickets.
            if (OooO0Oo < OooO0OO) {
                // Tokens accrue in fractions. For example, 450000 ms since the last call adds 0.5
                // token, and the total is capped at 5.
                double newTokens = (double) timeInterval / OooO00o;
                if (newTokens > 0) {
                    OooO0Oo = Math.min(OooO0OO, OooO0Oo + newTokens);
                }
            }

            // The timestamp moves forward before the token check. A call refused for lack of
            // tokens still restarts both the gap and the refill interval.
            OooO0o0 = now;
            if (OooO0Oo >= 1.0) {
                OooO0Oo -= 1.0;
                return true;
            } else {
                // No more token.  Returns false.
                GtmDebugLog.warn("Excessive " + OooO0oO + " detected; call ignored.");
                return false;
            }
        }
    }
}
