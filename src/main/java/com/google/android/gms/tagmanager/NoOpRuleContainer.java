/*
 * Accepts rules without storing them and returns a new NoOpServiceProvider from each getProvider
 * call.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;

import java.util.Set;

final class NoOpRuleContainer implements RuleContainer {

    /**
     * Any input, including null, is ignored.
     */
    @Override
    public void setRules(Set<zzot> ruleSet) {}

    @Override
    public ServiceProvider getProvider() {
        return new NoOpServiceProvider();
    }
}
