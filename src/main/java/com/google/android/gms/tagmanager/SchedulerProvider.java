/*
 * Supplies a ScheduledExecutorService for running delayed or periodic work.
 */
package com.google.android.gms.tagmanager;

import java.util.concurrent.ScheduledExecutorService;

interface SchedulerProvider {

	ScheduledExecutorService getScheduler();
}
