package com.google.android.gms.tagmanager;

final class RefreshTask implements Runnable {

	private final ContainerRefresher refresher;

	RefreshTask(ContainerRefresher refresher) {
		this.refresher = refresher;
	}

	@Override
	public final void run() {
		// Delegates the whole run to the refresher's refresh, on whichever thread runs this task.
		this.refresher.refresh();
	}
}
