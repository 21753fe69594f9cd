/*
 * Schedules container loads: setCallback, and setPath if needed, must come first; each
 * loadAfterDelay then builds a fresh loader from the factory, gives it the callback, path and
 * previous version, and schedules it on the executor, replacing any load still pending. release
 * ends the object for good. Every method is synchronized on the instance and throws
 * IllegalStateException once release has run, so a second release throws too.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzk;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class ContainerLoadSchedulerImpl implements ContainerLoadScheduler {
    private ResultCallback<zzk> callback;
    private boolean closed;
    final Context context;
    final String containerId;
    private ServiceUrlHolder urlHolder;
    private String path;
    private final ContainerLoaderFactory loaderFactory;
    private final ScheduledExecutorService executor;
    /**
     * Only the most recently scheduled load; an earlier one is cancelled when a new one is
     * scheduled or on release.
     */
    private ScheduledFuture<?> pendingLoad;

    /**
     * The nulls are passed on, but the private constructor builds its own executor and loader
     * factory from this instance.
     */
    public ContainerLoadSchedulerImpl(Context context, String containerId, ServiceUrlHolder urlHolder) {
        this(context, containerId, urlHolder, null, null);
    }

    @Override
    public final synchronized void setCallback(ResultCallback<zzk> callback) {
        ensureNotClosed();
        this.callback = callback;
    }

    @Override
    public final synchronized void loadAfterDelay(long delayMillis, String previousVersion) {
        String containerId = this.containerId;
        GtmDebugLog.verbose(new StringBuilder(String.valueOf(containerId).length() + 55).append("loadAfterDelay: containerId=").append(containerId).append(" delay=").append(delayMillis).toString());
        ensureNotClosed();
        // The result callback from setCallback must be set before a load can be scheduled.
        if (this.callback == null) {
            throw new IllegalStateException("callback must be set before loadAfterDelay() is called.");
        }
        // cancel(false) does not interrupt a load already running; it only stops one that has not
        // started. Example: loadAfterDelay(5000) followed a second later by loadAfterDelay(0) runs
        // only the second.
        if (this.pendingLoad != null) {
            this.pendingLoad.cancel(false);
        }
        ScheduledExecutorService scheduledExecutorService = this.executor;
        ContainerLoader loader = this.loaderFactory.create(this.urlHolder);
        loader.setCallback(this.callback);
        // Passes the path last set through setPath, which may still be null, along with the
        // caller's previousVersion.
        loader.setPath(this.path);
        loader.setPreviousVersion(previousVersion);
        this.pendingLoad = scheduledExecutorService.schedule(loader, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public final synchronized void setPath(String path) {
        ensureNotClosed();
        this.path = path;
    }

    private final synchronized void ensureNotClosed() {
        if (this.closed) {
            throw new IllegalStateException("called method after closed");
        }
    }

    @Override
    public final synchronized void release() {
        ensureNotClosed();
        if (this.pendingLoad != null) {
            this.pendingLoad.cancel(false);
        }
        // After shutdown the executor accepts no new tasks, and closed makes every later call
        // throw.
        this.executor.shutdown();
        this.closed = true;
    }

    @VisibleForTesting
    private ContainerLoadSchedulerImpl(Context context, String containerId, ServiceUrlHolder urlHolder, SchedulerProvider schedulerProvider, ContainerLoaderFactory loaderFactory) {
        this.urlHolder = urlHolder;
        this.context = context;
        this.containerId = containerId;
        this.executor = new LoadExecutorProvider(this).getScheduler();
        this.loaderFactory = new ContainerLoaderFactoryImpl(this);
    }
}
