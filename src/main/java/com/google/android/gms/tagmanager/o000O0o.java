package com.google.android.gms.tagmanager;

import android.annotation.TargetApi;
import android.util.LruCache;

/**
 * Least recently used cache whose entries are measured by a size calculator.
 */
@TargetApi(12)
final class o000O0o<K, V> implements o0oOo0O0<K, V> {

    /**
     * Entries are weighed by the size calculator, so the 1024 * 1024 = 1048576 limit is in its
     * units, not a count of entries.
     */
    private LruCache<K, V> OooO00o;

    o000O0o(int maxSize, zzs<K, V> sizeCalculator) {
        // The requested size is not used; the capacity is fixed.
        OooO00o = new o000Oo0(this, 1024 * 1024, sizeCalculator);
    }

    @Override
    public V get(K key) {
        // Returns null when the key is absent or has been evicted.
        return OooO00o.get(key);
    }

    @Override
    public void zza(K key, V value) {
        OooO00o.put(key, value);
    }
}
