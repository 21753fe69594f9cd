package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class o00O000 implements o00OO00O {

    @Override
    public o0O0o000 OooO00o(zzl composite) {
        return new o00O00O();
    }
}
