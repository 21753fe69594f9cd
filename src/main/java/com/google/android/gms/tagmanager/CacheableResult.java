package com.google.android.gms.tagmanager;

/**
 * Immutable pairing of a value with whether it may be cached. The value may be null.
 */
final class CacheableResult<T> {
    private final T value;
    private final boolean cacheable;

    CacheableResult(T value, boolean cacheable) {
        this.value = value;
        this.cacheable = cacheable;
    }

    public T getValue() {
        return value;
    }

    public boolean isCacheable() {
        return cacheable;
    }
}
