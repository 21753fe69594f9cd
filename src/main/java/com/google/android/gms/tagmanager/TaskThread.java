package com.google.android.gms.tagmanager;

/**
 * Accepts Runnable tasks through queueToThread and hit URLs through sendHit.
 */
interface TaskThread {

	void queueToThread(Runnable task);

	void sendHit(String hitUrl);

}
