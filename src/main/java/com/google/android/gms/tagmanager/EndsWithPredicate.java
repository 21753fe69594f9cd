/*
 * Predicate that holds when the first string ends with the second, as String.endsWith decides, so
 * an empty suffix always matches.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class EndsWithPredicate extends StringPredicate {
    private static final String FUNCTION_ID = zza.ENDS_WITH.toString();

    public EndsWithPredicate() {
        super(FUNCTION_ID);
    }

    @Override
    protected final boolean evaluateStrings(String value, String suffix, Map<String, zzl> map) {
        return value.endsWith(suffix);
    }
}
