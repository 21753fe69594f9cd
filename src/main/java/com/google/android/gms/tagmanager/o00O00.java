package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;

import java.util.Set;

final class o00O00 implements o00Oo00 {

    @Override
    public void OooO0O0(Set<zzot> ruleSet) {}

    @Override
    public o00OO0O0 OooO00o() {
        return new o00O000o();
    }
}
