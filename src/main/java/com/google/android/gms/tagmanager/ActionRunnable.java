/*
 * Runnable that passes its stored string to the given QueuedHit's process method when run.
 */
package com.google.android.gms.tagmanager;

final class ActionRunnable implements Runnable {

	private final QueuedHit target;
	private final String value;

	ActionRunnable(QueuedHit queuedHit, String value) {
		this.target = queuedHit;
		this.value = value;
	}

	@Override
	public final void run() {
		this.target.process(this.value);
	}

}
