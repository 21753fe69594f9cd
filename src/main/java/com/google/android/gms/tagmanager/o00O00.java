package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;

import java.util.Set;

final class o00O00 implements RuleContainer {

    @Override
    public void setRules(Set<zzot> ruleSet) {}

    @Override
    public ServiceProvider getProvider() {
        return new o00O000o();
    }
}
