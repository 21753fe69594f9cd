package com.google.android.gms.tagmanager;

/**
 * A key-value cache: get reads a stored value and zza stores one.
 */
interface o0oOo0O0<K, V> {
    V get(K key);

    void zza(K key, V value);
}
