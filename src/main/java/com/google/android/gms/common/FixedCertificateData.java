/*
 * Holds one whole byte array; only its first 25 bytes feed the hash, while equality compares the
 * whole array.
 */
package com.google.android.gms.common;

import java.util.Arrays;

final class FixedCertificateData extends CertificateData {
    private final byte[] bytes;

    FixedCertificateData(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        return this.bytes;
    }
}
