package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class o00O0O0 extends MacroFunction {
    private static final String OooO0OO = com.google.android.gms.internal.gtm.zza.PLATFORM
            .toString();
    /**
     * Built once and shared. Every call returns this same value, whatever the parameters.
     */
    private static final zzl OooO0Oo = ValueUtil.objectToValue("Android");

    public o00O0O0() {
        super(OooO0OO);
    }

    @Override
    public zzl evaluate(Map<String, zzl> params) {
        return OooO0Oo;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
