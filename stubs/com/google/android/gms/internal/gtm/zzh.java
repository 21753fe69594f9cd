// Stand-in for Play Services' Tag Manager experiment supplemental message (not served).
package com.google.android.gms.internal.gtm;

public final class zzh {
    /** Keys to clear. */
    public zzl[] zzpf = new zzl[0];
    /** Values to push. */
    public zzl[] zzpe = new zzl[0];
    /** Random values to roll or keep. */
    public zzc.GaExperimentRandom[] zzpg = new zzc.GaExperimentRandom[0];
}
