// Stand-in for Play Services' Tag Manager string predicate base (not served): it compares the
// arguments' text, and a default value on either side never matches.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

abstract class StringPredicate extends BinaryPredicate {
    StringPredicate(String functionId) {
        super(functionId);
    }

    protected abstract boolean evaluateStrings(String left, String right, Map<String, zzl> parameters);

    @Override
    protected final boolean evaluateArgs(zzl left, zzl right, Map<String, zzl> parameters) {
        if (left == ValueUtil.getDefaultValue() || right == ValueUtil.getDefaultValue()) {
            return false;
        }
        return evaluateStrings(ValueUtil.valueToString(left), ValueUtil.valueToString(right), parameters);
    }
}
