package com.google.android.gms.tagmanager;

import android.annotation.TargetApi;
import android.util.LruCache;

/**
 * Least recently used cache whose entries are measured by a size calculator.
 */
@TargetApi(12)
final class LruBackedCache<K, V> implements Cache<K, V> {

    /**
     * Entries are weighed by the size calculator, so the 1024 * 1024 = 1048576 limit is in its
     * units, not a count of entries.
     */
    private LruCache<K, V> lruCache;

    LruBackedCache(int maxSize, CacheSizeCalculator<K, V> sizeCalculator) {
        // The requested size is not used; the capacity is fixed.
        lruCache = new WeighedLruCache(this, 1024 * 1024, sizeCalculator);
    }

    @Override
    public V get(K key) {
        // Returns null when the key is absent or has been evicted.
        return lruCache.get(key);
    }

    @Override
    public void put(K key, V value) {
        lruCache.put(key, value);
    }
}
