package com.google.android.gms.tagmanager;

import java.util.List;

/**
 * Captures the items and delay at construction, and run passes them unchanged to OooOO0O.
 */
final class o0OoOo0 implements Runnable {
    private final long OooO0oo;
    private final zzat OooO;
    private final List OooO0oO;

    o0OoOo0(zzat tagsDispatcher, List items, long delayMillis) {
        this.OooO = tagsDispatcher;
        this.OooO0oO = items;
        this.OooO0oo = delayMillis;
    }

    @Override
    public final void run() {
        this.OooO.OooOO0O(this.OooO0oO, this.OooO0oo);
    }
}
