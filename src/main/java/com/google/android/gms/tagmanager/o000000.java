package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

@VisibleForTesting
final class o000000 extends o000000O {

	private static final String OooO0OO = zza.EVENT.toString();

	private final o0oOO OooO0Oo;

	public o000000(o0oOO evaluator) {
		super(OooO0OO);

		this.OooO0Oo = evaluator;
	}

	@Override
	public final boolean OooO0OO() {
		return false;
	}

	@Override
	public final zzl OooO0O0(Map<String, zzl> collection) {

		// The event name is read on every evaluation, so the value follows the evaluator's current
		// event. Null becomes the default value.
		String eventName = OooO0Oo.OooOOo0();

		zzl value;

		if (eventName == null) {
			value = zzgj.OooOOo();
		}
		else {
			value = zzgj.OooOO0(eventName);
		}

		return value;
	}

}
