// Stand-in for Play Services' Tag Manager debug-info builder (not served): it records nothing.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class NoOpRuleSet implements RuleSet {
    @Override
    public void recordResult(zzl value) {
    }

    @Override
    public ValueConverter forProperty(String name) {
        return new NoOpValueConverter();
    }
}
