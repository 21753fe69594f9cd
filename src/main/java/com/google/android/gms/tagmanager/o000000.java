package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

@VisibleForTesting
final class o000000 extends MacroFunction {

	private static final String OooO0OO = zza.EVENT.toString();

	private final ContainerEvaluator OooO0Oo;

	public o000000(ContainerEvaluator evaluator) {
		super(OooO0OO);

		this.OooO0Oo = evaluator;
	}

	@Override
	public final boolean isCacheable() {
		return false;
	}

	@Override
	public final zzl evaluate(Map<String, zzl> collection) {

		// The event name is read on every evaluation, so the value follows the evaluator's current
		// event. Null becomes the default value.
		String eventName = OooO0Oo.getCurrentEventName();

		zzl value;

		if (eventName == null) {
			value = ValueUtil.getDefaultValue();
		}
		else {
			value = ValueUtil.objectToValue(eventName);
		}

		return value;
	}

}
