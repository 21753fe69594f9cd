// Stand-in for Play Services' Tag Manager rule (not served).
package com.google.android.gms.internal.gtm;

import java.util.List;

public interface zzox {
    /** Positive predicates. */
    List<zzot> zzlw();

    /** Negative predicates. */
    List<zzot> zzlx();

    /** Tags added and blocked. */
    List<zzot> zzly();

    List<zzot> zzlz();

    /** Macros added and blocked. */
    List<zzot> zzmq();

    List<zzot> zzmr();
}
