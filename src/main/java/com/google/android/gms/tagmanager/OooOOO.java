package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class OooOOO extends o0O00oO0 {

    private static final String OooO0o0 = zza.CONTAINS.toString();

    public OooOOO() {
    	super(OooO0o0);
    }

    @Override
    protected final boolean OooO0oO(String value, String pattern, Map<String, zzl> collection) {
        // Case-sensitive substring test. An empty pattern always matches.
        return value.contains(pattern);
    }

}
