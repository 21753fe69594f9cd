package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class o00000O extends oOO00O {

    private static final String OooO0o0 = zza.GREATER_THAN.toString();

    public o00000O() {
    	super(OooO0o0);
    }

    @Override
    protected final boolean OooO0oO(TypedNumber left, TypedNumber right, Map<String, zzl> collection) {
        // Strictly greater: a comparison result of 0 (equal values) gives false.
        return left.compareTo(right) > 0;
    }
}
