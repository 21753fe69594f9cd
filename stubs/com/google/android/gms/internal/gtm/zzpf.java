// Stand-in for Play Services' stack-trace printer (not served).
package com.google.android.gms.internal.gtm;

import java.io.PrintStream;

public final class zzpf {
    private zzpf() {
    }

    public static void zza(Throwable throwable, PrintStream stream) {
        throwable.printStackTrace(stream);
    }
}
