package com.google.android.gms.analytics;

import android.util.Log;

import java.util.concurrent.FutureTask;

final class OooO0o extends FutureTask {
    private final zzk.OooO00o OooO0oO;

    OooO0o(zzk.OooO00o owner, Runnable runnable, Object result) {
        super(runnable, result);
        this.OooO0oO = owner;
    }

    @Override
    protected final void setException(Throwable th) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.OooO0oO.this$0.OooO0oO;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        } else if (Log.isLoggable("", 6)) {
            StringBuilder stringBuilder = new StringBuilder("MeasurementExecutor: job failed with ");
            stringBuilder.append(String.valueOf(th));
            stringBuilder.toString();
        }
        super.setException(th);
    }
}
