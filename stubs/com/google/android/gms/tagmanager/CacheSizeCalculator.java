// Stand-in for Play Services' Tag Manager cache entry weigher (not served).
package com.google.android.gms.tagmanager;

interface CacheSizeCalculator<K, V> {
    int sizeOf(K key, V value);
}
