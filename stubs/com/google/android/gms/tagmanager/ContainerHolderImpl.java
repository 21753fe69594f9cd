// Stand-in for Play Services' Tag Manager container holder (not served). Loading and refreshing
// the container are Play Services' own work; this keeps only the version these files read back.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.gtm.zzk;
import com.google.android.gms.internal.gtm.zzov;

final class ContainerHolderImpl {
    /** How long a loaded container stays fresh: this stand-in's own choice of twelve hours. */
    private static final long REFRESH_PERIOD_MILLIS = 12 * 60 * 60 * 1000L;

    final Clock clock = DefaultClock.getInstance();
    final RateLimiter rateLimiter = new MinGapRateLimiter(5, 1, 900000L, 5000L, "refreshing", clock);
    final RefreshPeriod refreshPeriod = () -> REFRESH_PERIOD_MILLIS;
    /** A state flag of Play Services' own; this stand-in never sets it. */
    boolean OooOOO0;
    private String version;

    ContainerHolderImpl(Context context, TagManager tagManager, Looper looper, String containerId,
            int defaultResourceId, ServiceUrlHolder urlHolder) {
    }

    synchronized String OooOOo0() {
        return version;
    }

    synchronized void setVersion(String version) {
        this.version = version;
    }

    /** Asks for a refresh after the delay; this stand-in schedules none. */
    void OooOo00(long delayMillis) {
    }

    /** Keeps the version of a loaded resource. */
    synchronized void storeResource(zzk resource, zzov evaluated, boolean fromNetwork) {
        this.version = resource.zzql;
    }

    interface RefreshPeriod {
        long getMillis();
    }
}
