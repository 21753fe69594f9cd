package com.google.android.gms.tagmanager;

final class oo00oO implements zzs {
    oo00oO(ContainerEvaluator containerEvaluator) {
    }

    @Override
    public final int OooO00o(Object key, Object value) {
        // Size of a cache entry: key length plus the value's own size. For example, key "abc" with
        // a value size of 100 gives 103.
        return ((String) key).length() + ((o0O00000) value).OooO00o();
    }
}
