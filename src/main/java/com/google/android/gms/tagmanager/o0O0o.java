package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.Set;

final class o0O0o implements o0 {
    o0O0o(ContainerEvaluator containerEvaluator) {
    }

    /**
     * Adds into the caller's sets rather than replacing them, so entries already present are kept.
     */
    @Override
    public final void OooO00o(zzox rule, Set<zzot> tags, Set<zzot> applicableTags, ServiceProvider evaluationContext) {
        tags.addAll(rule.zzly());
        applicableTags.addAll(rule.zzlz());
        evaluationContext.getMacroSet();
        evaluationContext.getRuleSet();
    }
}
