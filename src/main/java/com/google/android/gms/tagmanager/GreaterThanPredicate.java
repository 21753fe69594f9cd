/*
 * Number predicate for the GREATER_THAN function id. evaluateNumbers uses compareTo to report
 * whether the left TypedNumber is above the right one, and never reads the argument map.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class GreaterThanPredicate extends NumberPredicate {

    private static final String FUNCTION_ID = zza.GREATER_THAN.toString();

    public GreaterThanPredicate() {
    	super(FUNCTION_ID);
    }

    @Override
    protected final boolean evaluateNumbers(TypedNumber left, TypedNumber right, Map<String, zzl> collection) {
        // Strictly greater: a comparison result of 0 (equal values) gives false.
        return left.compareTo(right) > 0;
    }
}
