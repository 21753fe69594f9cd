/*
 * Copies a rule's tags from zzly into tags and its tags from zzlz into blockedTags, both sets
 * owned by the caller; the constructor keeps nothing.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.Set;

final class RuleTagCollector implements TagCollector {
    RuleTagCollector(ContainerEvaluator containerEvaluator) {
    }

    @Override
    public final void collect(zzox rule, Set<zzot> tags, Set<zzot> blockedTags, ServiceProvider provider) {
        // Because these are sets, a tag reached through several rules is held only once.
        tags.addAll(rule.zzly());
        blockedTags.addAll(rule.zzlz());
        provider.getMacroSet();
        provider.getRuleSet();
    }
}
