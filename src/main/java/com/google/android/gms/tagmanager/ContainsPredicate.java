/*
 * Checks whether one string contains another, as the predicate function for the CONTAINS id.
 * evaluateStrings receives both operands as strings and never reads the argument map.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class ContainsPredicate extends StringPredicate {

    private static final String FUNCTION_ID = zza.CONTAINS.toString();

    public ContainsPredicate() {
    	super(FUNCTION_ID);
    }

    @Override
    protected final boolean evaluateStrings(String value, String pattern, Map<String, zzl> collection) {
        // Case-sensitive substring test. An empty pattern always matches.
        return value.contains(pattern);
    }

}
