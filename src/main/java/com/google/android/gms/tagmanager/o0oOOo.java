package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Looks up the rule lists stored under one key and merges them into the caller's positive and
 * negative sets.
 */
final class o0oOOo implements o0 {
    private final Map OooO00o;
    private final Map OooO0O0;
    private final Map OooO0OO;
    private final Map OooO0Oo;

    o0oOOo(ContainerEvaluator containerEvaluator, Map positiveRulesByKey, Map positiveRuleMacros, Map negativeRulesByKey, Map negativeRuleMacros) {
        this.OooO00o = positiveRulesByKey;
        this.OooO0O0 = positiveRuleMacros;
        this.OooO0OO = negativeRulesByKey;
        this.OooO0Oo = negativeRuleMacros;
    }

    @Override
    public final void OooO00o(zzox rulesOrMacrosKey, Set<zzot> positiveRules, Set<zzot> negativeRules, ServiceProvider trace) {
        List positiveRuleList = (List) this.OooO00o.get(rulesOrMacrosKey);
        this.OooO0O0.get(rulesOrMacrosKey);
        // The trace is told only when the map has an entry for the key, even if that entry is an
        // empty list.
        if (positiveRuleList != null) {
            positiveRules.addAll(positiveRuleList);
            trace.getPredicates();
        }
        List negativeRuleList = (List) this.OooO0OO.get(rulesOrMacrosKey);
        this.OooO0Oo.get(rulesOrMacrosKey);
        if (negativeRuleList != null) {
            negativeRules.addAll(negativeRuleList);
            trace.getAppliers();
        }
    }
}
