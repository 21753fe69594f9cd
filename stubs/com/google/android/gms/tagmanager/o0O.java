// Stand-in for Play Services' Tag Manager default cache weigher (not served): every entry
// weighs 1.
package com.google.android.gms.tagmanager;

final class o0O<K, V> implements zzs<K, V> {
    o0O(o0O0oo00<K, V> factory) {
    }

    @Override
    public int OooO00o(K key, V value) {
        return 1;
    }
}
