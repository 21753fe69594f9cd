package com.google.android.gms.common;

import java.util.Arrays;

final class OooO extends OooO0O0 {
    private final byte[] OooO0oo;

    OooO(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.OooO0oo = bArr;
    }

    @Override
    final byte[] o00000O() {
        return this.OooO0oo;
    }
}
