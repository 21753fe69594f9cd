/*
 * Macro that yields the name of the event the evaluator is currently processing, read fresh from
 * the evaluator on each evaluate call.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

@VisibleForTesting
final class EventMacro extends MacroFunction {

	private static final String FUNCTION_ID = zza.EVENT.toString();

	private final ContainerEvaluator evaluator;

	public EventMacro(ContainerEvaluator evaluator) {
		super(FUNCTION_ID);

		this.evaluator = evaluator;
	}

	@Override
	public final boolean isCacheable() {
		// The name changes from event to event, so unlike the fixed-output macros this one reports
		// itself as not cacheable.
		return false;
	}

	@Override
	public final zzl evaluate(Map<String, zzl> collection) {

		String eventName = evaluator.getCurrentEventName();

		zzl value;

		// With no current event, the default value is returned rather than a string.
		if (eventName == null) {
			value = ValueUtil.getDefaultValue();
		}
		else {
			value = ValueUtil.objectToValue(eventName);
		}

		return value;
	}

}
