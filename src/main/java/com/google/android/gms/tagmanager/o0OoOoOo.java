package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

final class o0OoOoOo implements o00O0OO {
    private final Clock OooO0o;
    private long OooO0Oo;
    private final Object OooO0o0;
    private final int OooO0O0;
    private final long OooO00o;
    private double OooO0OO;

    public o0OoOoOo() {
        this(60, 2000);
    }

    // The arguments are ignored; the bucket always holds 60 tokens and refills one per 2000 ms.
    private o0OoOoOo(int maxTokens, long refillIntervalMillis) {
        this.OooO0o0 = new Object();
        this.OooO0O0 = 60;
        this.OooO0OO = (double) 60;
        this.OooO00o = 2000;
        this.OooO0o = DefaultClock.getInstance();
    }

    /**
     * Refills fractionally at one token per 2000 ms, capped at 60, then spends one. For example,
     * 10 tokens and 5000 ms later gives 12.5, leaving 11.5 after spending.
     */
    @Override
    public final boolean zzfm() {
        synchronized (this.OooO0o0) {
            long currentTimeResult = this.OooO0o.currentTimeMillis();
            if (this.OooO0OO < ((double) this.OooO0O0)) {
                double secondsFromLastRefill = ((double) (currentTimeResult - this.OooO0Oo)) / ((double) this.OooO00o);
                // A clock that moves backwards gives a negative value, which is ignored.
                if (secondsFromLastRefill > 0.0d) {
                    this.OooO0OO = Math.min((double) this.OooO0O0, this.OooO0OO + secondsFromLastRefill);
                }
            }
            // Updated on every call, even when the bucket is full, so time spent full is not
            // banked as extra tokens.
            this.OooO0Oo = currentTimeResult;
            if (this.OooO0OO >= 1.0d) {
                this.OooO0OO -= 1.0d;
                return true;
            }
            GtmDebugLog.warn("No more tokens available.");
            return false;
        }
    }
}
