/*
 * FutureTask for the zzk measurement executor. When a job fails, its failure hook passes the
 * exception to the service's uncaught-exception handler if one is set, then records it as the
 * task's outcome.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.concurrent.FutureTask;

final class MeasurementFutureTask extends FutureTask {
    private final zzk.MeasurementExecutor executor;

    MeasurementFutureTask(zzk.MeasurementExecutor executor, Runnable runnable, Object result) {
        super(runnable, result);
        this.executor = executor;
    }

    @Override
    protected final void setException(Throwable th) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.executor.service.uncaughtExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        } else if (Log.isLoggable("", 6)) {
            StringBuilder stringBuilder = new StringBuilder("MeasurementExecutor: job failed with ");
            stringBuilder.append(String.valueOf(th));
            stringBuilder.toString();
        }
        // This runs after the handler branch as well, so get() on this task still throws an
        // ExecutionException wrapping th either way.
        super.setException(th);
    }
}
