// Stand-in for Play Services' Tag Manager HTTP client factory (not served).
package com.google.android.gms.internal.gtm;

public final class zzpd {
    public static zzpc zzmt() {
        return new zzpc();
    }
}
