package com.google.android.gms.tagmanager;

/**
 * A key-value cache: get reads a stored value and put stores one.
 */
interface Cache<K, V> {
    V get(K key);

    void put(K key, V value);
}
