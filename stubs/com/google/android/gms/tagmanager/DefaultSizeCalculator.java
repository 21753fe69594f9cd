// Stand-in for Play Services' Tag Manager default cache weigher (not served): every entry
// weighs 1.
package com.google.android.gms.tagmanager;

final class DefaultSizeCalculator<K, V> implements CacheSizeCalculator<K, V> {
    DefaultSizeCalculator(CacheFactory<K, V> cacheFactory) {
    }

    @Override
    public int sizeOf(K key, V value) {
        return 1;
    }
}
