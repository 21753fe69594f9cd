// Stand-in for Play Services' Tag Manager loader executor source (not served).
package com.google.android.gms.tagmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class LoadExecutorProvider implements SchedulerProvider {
    LoadExecutorProvider(ContainerLoadSchedulerImpl loader) {
    }

    @Override
    public ScheduledExecutorService getScheduler() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
