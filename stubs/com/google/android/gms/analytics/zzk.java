// Stand-in for Play Services' analytics measurement service (not served): the listeners and the
// uncaught-exception handler its tasks read, and the accessor through which a task hands a hit
// back to it.
package com.google.android.gms.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class zzk {
    final List<zzn> OooO0OO = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler OooO0oO;

    /** Completes the dispatch of a hit. */
    abstract void zzb(zzg hit);

    static void access$2700(zzk owner, zzg hit) {
        owner.zzb(hit);
    }

    /** The measurement executor, with the field through which its tasks reach the service. */
    static class OooO00o {
        zzk this$0;
    }
}
