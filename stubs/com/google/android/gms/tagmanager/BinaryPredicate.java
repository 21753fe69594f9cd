// Stand-in for Play Services' Tag Manager two-argument predicate base (not served): the
// predicate holds when both ARG0 and ARG1 are given and the comparison holds.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

abstract class BinaryPredicate extends MacroFunction {
    private static final String ARG0 = zzb.ARG0.toString();
    private static final String ARG1 = zzb.ARG1.toString();

    BinaryPredicate(String functionId) {
        super(functionId, ARG0, ARG1);
    }

    protected abstract boolean evaluateArgs(zzl left, zzl right, Map<String, zzl> parameters);

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public zzl evaluate(Map<String, zzl> parameters) {
        zzl left = parameters.get(ARG0);
        zzl right = parameters.get(ARG1);
        return ValueUtil.objectToValue(left != null && right != null && evaluateArgs(left, right, parameters));
    }
}
