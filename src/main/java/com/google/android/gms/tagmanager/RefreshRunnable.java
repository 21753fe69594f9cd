/*
 * Runnable that calls refresh on its ContainerRefresher, so a refresh can be handed to an
 * executor.
 */
package com.google.android.gms.tagmanager;

final class RefreshRunnable implements Runnable {

	private final ContainerRefresher target;

	RefreshRunnable(ContainerRefresher refresher) {
		this.target = refresher;
	}

	@Override
	public final void run() {
		this.target.refresh();
	}

}
