// Stand-in for one of Play Services' known-certificate classes (not served): it holds the
// certificate bytes it is given.
package com.google.android.gms.common;

class OooOO0 extends LazyCertificateData {
    private final byte[] certificate;

    OooOO0(byte[] certificate) {
        super(certificate);
        this.certificate = certificate;
    }

    @Override
    protected byte[] createBytes() {
        return certificate;
    }
}
