// Stand-in for Play Services' Tag Manager experiment messages (not served).
package com.google.android.gms.internal.gtm;

public final class zzc {
    private zzc() {
    }

    /** A random value to keep in, or roll into, the range from zzg to zzh. */
    public interface GaExperimentRandom {
        boolean hasKey();

        String getKey();

        long zzg();

        long zzh();

        /** Whether a value already in range is kept. */
        boolean zzi();

        /** The value's lifetime, when positive. */
        long zzj();
    }
}
