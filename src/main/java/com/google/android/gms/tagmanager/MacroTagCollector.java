package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Looks up the tag lists stored for one rule and merges them into the caller's tag and
 * blocked-tag sets.
 */
final class MacroTagCollector implements TagCollector {
    private final Map addedTagsByRule;
    private final Map addedNamesByRule;
    private final Map blockedTagsByRule;
    private final Map blockedNamesByRule;

    MacroTagCollector(ContainerEvaluator containerEvaluator, Map addedTagsByRule, Map addedNamesByRule, Map blockedTagsByRule, Map blockedNamesByRule) {
        this.addedTagsByRule = addedTagsByRule;
        this.addedNamesByRule = addedNamesByRule;
        this.blockedTagsByRule = blockedTagsByRule;
        this.blockedNamesByRule = blockedNamesByRule;
    }

    @Override
    public final void collect(zzox rule, Set<zzot> tags, Set<zzot> blockedTags, ServiceProvider provider) {
        List addedTagList = (List) this.addedTagsByRule.get(rule);
        this.addedNamesByRule.get(rule);
        // The provider is told only when the map has an entry for the rule, even if that entry is an
        // empty list.
        if (addedTagList != null) {
            tags.addAll(addedTagList);
            provider.getPredicates();
        }
        List blockedTagList = (List) this.blockedTagsByRule.get(rule);
        this.blockedNamesByRule.get(rule);
        if (blockedTagList != null) {
            blockedTags.addAll(blockedTagList);
            provider.getAppliers();
        }
    }
}
