package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
final class o0O0oo00<K, V> {
    @VisibleForTesting
    private final zzs<K, V> OooO00o = new o0O(this);

    public o0O0oo00() {
    }

    /**
     * maxSize is ignored, and the limit passed on is always 1048576.
     */
    public static o0oOo0O0 OooO00o(int maxSize, zzs sizeCalculator) {
        return new o000O0o<>(1048576, sizeCalculator);
    }
}
