package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class OooO0o extends OooO0O0 {
    private static final WeakReference<byte[]> OooO0oo = new WeakReference<>(null);
    private WeakReference<byte[]> OooO = OooO0oo;

    OooO0o(byte[] bArr) {
        super(bArr);
    }

    @Override
    final byte[] o00000O() {
        byte[] bArr;
        synchronized (this) {
            bArr = this.OooO.get();
            if (bArr == null) {
                bArr = o00000Oo();
                this.OooO = new WeakReference<>(bArr);
            }
        }
        return bArr;
    }

    protected abstract byte[] o00000Oo();
}
