package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzk;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules container loads on its own executor. After release, every method throws
 * IllegalStateException.
 */
final class ContainerLoader2 implements OooOO0 {
    private ResultCallback<zzk> OooOOOO;
    private boolean OooOO0o;
    final Context context;
    final String containerId;
    private ServiceUrlHolder OooOOO0;
    private String OooOOO;
    private final ContainerLoaderFactory OooOO0;
    private final ScheduledExecutorService OooO;
    private ScheduledFuture<?> OooOO0O;

    public ContainerLoader2(Context context, String containerId, ServiceUrlHolder loaderSource) {
        this(context, containerId, loaderSource, null, null);
    }

    @Override
    public final synchronized void OooO00o(ResultCallback<zzk> resultCallback) {
        OooOO0();
        this.OooOOOO = resultCallback;
    }

    @Override
    public final synchronized void OooO0o0(long delay, String previousVersion) {
        String containerId = this.containerId;
        GtmDebugLog.verbose(new StringBuilder(String.valueOf(containerId).length() + 55).append("loadAfterDelay: containerId=").append(containerId).append(" delay=").append(delay).toString());
        OooOO0();
        // The result callback from OooO00o must be set before a load can be scheduled.
        if (this.OooOOOO == null) {
            throw new IllegalStateException("callback must be set before loadAfterDelay() is called.");
        }
        // Only the latest load stays scheduled. A pending earlier load is canceled, but one
        // already running is not interrupted.
        if (this.OooOO0O != null) {
            this.OooOO0O.cancel(false);
        }
        ScheduledExecutorService scheduledExecutorService = this.OooO;
        ContainerLoader loader = this.OooOO0.create(this.OooOOO0);
        loader.setCallback(this.OooOOOO);
        // Passes the version last set through OooO0oO, which may still be null, along with the
        // caller's previousVersion.
        loader.setPath(this.OooOOO);
        loader.setPreviousVersion(previousVersion);
        this.OooOO0O = scheduledExecutorService.schedule(loader, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public final synchronized void OooO0oO(String version) {
        OooOO0();
        this.OooOOO = version;
    }

    private final synchronized void OooOO0() {
        if (this.OooOO0o) {
            throw new IllegalStateException("called method after closed");
        }
    }

    /**
     * Cancels any pending load, shuts the executor down and marks this closed. A second call
     * throws.
     */
    @Override
    public final synchronized void release() {
        OooOO0();
        if (this.OooOO0O != null) {
            this.OooOO0O.cancel(false);
        }
        this.OooO.shutdown();
        this.OooOO0o = true;
    }

    @VisibleForTesting
    private ContainerLoader2(Context context, String containerId, ServiceUrlHolder loaderSource, SchedulerProvider schedulerSource, ContainerLoaderFactory loaderFactory) {
        this.OooOOO0 = loaderSource;
        this.context = context;
        this.containerId = containerId;
        this.OooO = new o00OO(this).getScheduler();
        this.OooOO0 = new ContainerLoaderFactoryImpl(this);
    }
}
