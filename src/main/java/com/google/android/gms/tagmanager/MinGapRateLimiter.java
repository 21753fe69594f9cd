package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Rate Limiting class to protect from excessive calls.
 */
@VisibleForTesting
final class MinGapRateLimiter implements RateLimiter {
    /**
     * Guards the token state.
     */
    private final Object lock;

    /**
     * The maximum number of available tokens.
     */
    private final int maxTokens;

    /**
     * The interval in milliseconds for generating a new token.
     */
    private final long refillIntervalMillis;

    /**
     * The minimum interval in milliseconds between any requests.
     */
    private final long minGapMillis;
    private final String name;
    private final Clock clock;

    private double tokens;
    private long lastRequestTime;

    /**
     * Creates a rate limiter. The numeric parameters are not used; the limiter
     * always allows at most 5 tokens, starts with 1, adds one every 15 minutes
     * and requires at least 5 seconds between requests.
     */
    public MinGapRateLimiter(
        int maxTokens,
        int initTokens,
        long refillIntervalMillis,
        long minGapMillis,
        String name,
        Clock clock) {
        this.lock = new Object();
        this.maxTokens = 5;
        // Math.min(1, 5) = 1, so the limiter starts with a single token.
        this.tokens = Math.min(1, this.maxTokens);
        this.refillIntervalMillis = 900000;
        this.minGapMillis = 5000;
        this.name = name;
        this.clock = clock;
    }

    /**
     * Tries to acquire the rate limiter.
     *
     * @return true if successfully acquired the rate limiter.  false if we need back off.
     */
    @Override
    public boolean tryAcquire() {
        // All token and timestamp state is read and written under this lock.
        synchronized(lock) {
            long now = clock.currentTimeMillis();
            long timeInterval = now - lastRequestTime;

            // If the gap between 2 calls is too small.  Return fail.
            if (timeInterval < this.minGapMillis) {
                GtmDebugLog.warn("Excessive " + name + " detected; call ignored.");
                return false;
            }

            // Update the number of tickets.
            if (tokens < maxTokens) {
                // Tokens accrue in fractions. For example, 450000 ms since the last call adds 0.5
                // token, and the total is capped at 5.
                double newTokens = (double) timeInterval / refillIntervalMillis;
                if (newTokens > 0) {
                    tokens = Math.min(maxTokens, tokens + newTokens);
                }
            }

            // The timestamp moves forward before the token check. A call refused for lack of
            // tokens still restarts both the gap and the refill interval.
            lastRequestTime = now;
            if (tokens >= 1.0) {
                tokens -= 1.0;
                return true;
            } else {
                // No more token.  Returns false.
                GtmDebugLog.warn("Excessive " + name + " detected; call ignored.");
                return false;
            }
        }
    }
}
