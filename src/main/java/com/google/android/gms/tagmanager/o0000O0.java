package com.google.android.gms.tagmanager;

final class o0000O0 implements Runnable {

	private final ContainerRefresher OooO0oO;

	o0000O0(ContainerRefresher refresher) {
		this.OooO0oO = refresher;
	}

	@Override
	public final void run() {
		// Delegates the whole run to the refresher's refresh, on whichever thread runs this task.
		this.OooO0oO.refresh();
	}
}
