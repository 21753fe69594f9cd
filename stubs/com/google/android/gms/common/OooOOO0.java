// Stand-in for one of Play Services' known-certificate classes (not served): like OooOO0, it holds
// the certificate bytes it is given.
package com.google.android.gms.common;

final class OooOOO0 extends OooOO0 {
    OooOOO0(byte[] certificate) {
        super(certificate);
    }
}
