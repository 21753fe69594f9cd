package com.google.android.gms.tagmanager;

import android.util.LruCache;

/**
 * LruCache that takes sizes into account when computing the number of available resources.
 */
final class WeighedLruCache extends LruCache {
    private final CacheSizeCalculator sizeCalculator;

    WeighedLruCache(LruBackedCache cache, int maxSize, CacheSizeCalculator sizeCalculator) {
        // Because sizeOf is overridden, maxSize is in the units returned by the calculator.
        // LruCache throws if a size is negative.
        super(maxSize);
        this.sizeCalculator = sizeCalculator;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeCalculator.sizeOf(key, value);
    }
}
