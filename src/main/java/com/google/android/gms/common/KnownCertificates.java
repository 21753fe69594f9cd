/*
 * Static table of two CertificateData entries, each built from a string encoded as Latin-1.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
final class KnownCertificates {
    static final CertificateData[] CERTIFICATES = new CertificateData[]{new OooOO0(CertificateData.latin1Bytes("")), new OooOOO0(CertificateData.latin1Bytes(""))};
}
