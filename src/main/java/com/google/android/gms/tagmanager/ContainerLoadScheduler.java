/*
 * Declares a releasable scheduler that loads after a given delay, keyed by path and previous
 * version, reporting zzk results to a callback.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.internal.gtm.zzk;

interface ContainerLoadScheduler extends Releasable {

	void setCallback(ResultCallback<zzk> callback);

	void loadAfterDelay(long delayMillis, String previousVersion);

	void setPath(String path);

}
