// Stand-in for Play Services' analytics constants (not served).
package com.google.android.gms.internal.gtm;

public final class zzao {
    /** The client version sent with each hit: this stand-in's own. */
    public static final String zzwe = "stand-in";

    private zzao() {
    }
}
