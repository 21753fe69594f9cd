package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class oo0o0Oo extends o0O00oO0 {
    private static final String OooO0o0 = zza.ENDS_WITH.toString();

    public oo0o0Oo() {
        super(OooO0o0);
    }

    @Override
    protected final boolean OooO0oO(String value, String suffix, Map<String, zzl> map) {
        // The match is case-sensitive, and an empty suffix matches every value.
        return value.endsWith(suffix);
    }
}
