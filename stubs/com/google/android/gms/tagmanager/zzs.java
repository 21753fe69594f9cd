// Stand-in for Play Services' Tag Manager cache entry weigher (not served).
package com.google.android.gms.tagmanager;

interface zzs<K, V> {
    int OooO00o(K key, V value);
}
