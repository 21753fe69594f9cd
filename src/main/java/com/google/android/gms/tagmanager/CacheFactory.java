/*
 * Makes caches backed by LruBackedCache, each capped at one fixed size measured by the given size
 * calculator; each instance also keeps a DefaultSizeCalculator bound to itself.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
final class CacheFactory<K, V> {
    @VisibleForTesting
    private final CacheSizeCalculator<K, V> defaultSizeCalculator = new DefaultSizeCalculator(this);

    public CacheFactory() {
    }

    /**
     * maxSize is ignored, and the limit passed on is always 1048576.
     */
    public static Cache createCache(int maxSize, CacheSizeCalculator sizeCalculator) {
        return new LruBackedCache<>(1048576, sizeCalculator);
    }
}
