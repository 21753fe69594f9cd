// Stand-in for Play Services' Tag Manager loader executor source (not served).
package com.google.android.gms.tagmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class o00OO implements SchedulerProvider {
    o00OO(ContainerLoader2 loader) {
    }

    @Override
    public ScheduledExecutorService getScheduler() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
