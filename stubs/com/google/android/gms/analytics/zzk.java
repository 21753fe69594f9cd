// Stand-in for Play Services' analytics measurement service (not served): the listeners and the
// uncaught-exception handler its tasks read, and the method through which a task hands a
// measurement back to it.
package com.google.android.gms.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class zzk {
    final List<zzn> listeners = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /** Completes the dispatch of a measurement. */
    abstract void completeDispatch(zzg measurement);

    /** The measurement executor, with the field through which its tasks reach the service. */
    static class MeasurementExecutor {
        zzk service;
    }
}
