/*
 * Each call returns a new no-op rule set or rule container; nothing is shared.
 */
package com.google.android.gms.tagmanager;

final class NoOpEventInfo implements EventInfo {

    @Override
    public RuleSet forTagCalls() {
        return new NoOpRuleSet();
    }

    @Override
    public RuleContainer forRules() {
        return new NoOpRuleContainer();
    }
}
