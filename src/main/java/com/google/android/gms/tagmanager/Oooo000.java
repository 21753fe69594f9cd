package com.google.android.gms.tagmanager;

import java.util.List;

final class Oooo000 implements zzaq {

	private final DataLayer OooO00o;

	Oooo000(DataLayer dataLayer) {
		this.OooO00o = dataLayer;
	}

	@Override
	public final void zzc(List<DataLayer.OooO00o> events) {

		for (DataLayer.OooO00o newEvent : events) {
			this.OooO00o.OooOOO(DataLayer.OooOOOO(newEvent.OooO00o, newEvent.OooO0O0));
		}

		// Counts down only after every event is stored, so waiters see all of them.
		this.OooO00o.OooO.countDown();
	}

}
