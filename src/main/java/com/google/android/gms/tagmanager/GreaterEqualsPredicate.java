/*
 * Comparison predicate that holds when the left number is greater than or equal to the right one;
 * the argument map is not used.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class GreaterEqualsPredicate extends NumberPredicate {

	private static final String FUNCTION_ID = zza.GREATER_EQUALS.toString();

	public GreaterEqualsPredicate() {
		super(FUNCTION_ID);
	}

	@Override
	protected final boolean evaluateNumbers(TypedNumber left, TypedNumber right, Map<String, zzl> collection) {
		// For example, left 5 and right 5 compare to 0, which yields true.
		return left.compareTo(right) >= 0;
	}
}
