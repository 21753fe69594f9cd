/*
 * Sizes a cache entry as the key's length plus the macro's size: key "abc" with size 10 counts as
 * 13.
 */
package com.google.android.gms.tagmanager;

final class MacroCacheSizeCalculator implements CacheSizeCalculator {
    MacroCacheSizeCalculator(ContainerEvaluator containerEvaluator) {
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        return ((String) key).length() + ((CachedMacro) value).getSize();
    }
}
