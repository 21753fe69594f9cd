package com.google.android.gms.tagmanager;

import android.util.LruCache;

/**
 * LruCache that takes sizes into account when computing the number of available resources.
 */
final class o000Oo0 extends LruCache {
    private final zzs OooO00o;

    o000Oo0(o000O0o lruCache, int maxSize, zzs sizeCalculator) {
        // Because sizeOf is overridden, maxSize is in the units returned by the calculator.
        // LruCache throws if a size is negative.
        super(maxSize);
        this.OooO00o = sizeCalculator;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return OooO00o.OooO00o(key, value);
    }
}
