/*
 * Runnable that hands its stored zzop result to ContainerRefresher.handleResult, so the result can
 * be processed on whichever executor runs it.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzop;

final class ResultRunnable implements Runnable {

	private final ContainerRefresher target;
	private final zzop result;

	ResultRunnable(ContainerRefresher refresher, zzop result) {
		this.target = refresher;
		this.result = result;
	}

	@Override
	public final void run() {
		this.target.handleResult(this.result);
	}

}
