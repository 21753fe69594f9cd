/*
 * Certificate data whose full bytes come from createBytes on demand and are held only weakly, so
 * they can be collected and rebuilt later. The bytes given to the constructor only set the hash,
 * and the synchronized block stops two threads from rebuilding at once.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class LazyCertificateData extends CertificateData {
    private static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes = EMPTY;

    LazyCertificateData(byte[] bytes) {
        super(bytes);
    }

    @Override
    final byte[] getBytes() {
        byte[] bytes;
        synchronized (this) {
            bytes = this.cachedBytes.get();
            if (bytes == null) {
                bytes = createBytes();
                this.cachedBytes = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }

    protected abstract byte[] createBytes();
}
