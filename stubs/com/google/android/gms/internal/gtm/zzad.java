// Stand-in for Play Services' advertising-id source (not served).
package com.google.android.gms.internal.gtm;

public interface zzad {
    /** Whether ad tracking is limited. */
    boolean zzbw();

    /** The advertising id. */
    String zzcd();
}
