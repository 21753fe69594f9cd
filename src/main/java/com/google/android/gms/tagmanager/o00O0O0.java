package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class o00O0O0 extends o000000O {
    private static final String OooO0OO = com.google.android.gms.internal.gtm.zza.PLATFORM
            .toString();
    /**
     * Built once and shared. Every call returns this same value, whatever the parameters.
     */
    private static final zzl OooO0Oo = zzgj.OooOO0("Android");

    public o00O0O0() {
        super(OooO0OO);
    }

    @Override
    public zzl OooO0O0(Map<String, zzl> params) {
        return OooO0Oo;
    }

    @Override
    public boolean OooO0OO() {
        return true;
    }
}
