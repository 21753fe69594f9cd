/*
 * Rate-limits callers with a bucket of at most 60 tokens that refills by elapsed time, one token
 * per 2000 ms, spending one token per allowed call; all state changes happen under a private lock.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

final class TokenBucketRateLimiter implements RateLimiter {
    private final Clock clock;
    private long lastRefillTime;
    private final Object lock;
    private final int maxTokens;
    private final long refillIntervalMillis;
    private double tokens;

    public TokenBucketRateLimiter() {
        this(60, 2000);
    }

    // The arguments are ignored; the bucket always holds 60 tokens and refills one per 2000 ms.
    private TokenBucketRateLimiter(int maxTokens, long refillIntervalMillis) {
        this.lock = new Object();
        this.maxTokens = 60;
        this.tokens = (double) 60;
        this.refillIntervalMillis = 2000;
        this.clock = DefaultClock.getInstance();
    }

    @Override
    public final boolean tryAcquire() {
        synchronized (this.lock) {
            long now = this.clock.currentTimeMillis();
            if (this.tokens < ((double) this.maxTokens)) {
                double newTokens = ((double) (now - this.lastRefillTime)) / ((double) this.refillIntervalMillis);
                if (newTokens > 0.0d) {
                    this.tokens = Math.min((double) this.maxTokens, this.tokens + newTokens);
                }
            }
            // The refill time moves on every call, even when the bucket is full, so idle time at
            // 60 tokens is never banked. Example: once 60 quick calls empty it, a call 1000 ms
            // later adds 0.5 and fails, and one 1000 ms after that reaches 1.0 and succeeds.
            this.lastRefillTime = now;
            if (this.tokens >= 1.0d) {
                this.tokens -= 1.0d;
                return true;
            }
            GtmDebugLog.warn("No more tokens available.");
            return false;
        }
    }
}
