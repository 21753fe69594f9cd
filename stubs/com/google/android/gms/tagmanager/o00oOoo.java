// Stand-in for Play Services' Tag Manager debug-info builder (not served): it records nothing.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class o00oOoo implements RuleSet {
    @Override
    public void OooO0O0(zzl value) {
    }

    @Override
    public ValueConverter OooO00o(String name) {
        return new o00O000();
    }
}
