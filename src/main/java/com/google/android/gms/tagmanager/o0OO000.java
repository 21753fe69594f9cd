package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class o0OO000 extends MacroFunction {
    private static final String OooO0OO = zza.CONSTANT.toString();
    private static final String OooO0Oo = zzb.VALUE.toString();

    public o0OO000() {
        super(OooO0OO, OooO0Oo);
    }

    public static String OooO0o() {
        return OooO0OO;
    }

    public static String OooO0oO() {
        return OooO0Oo;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    /**
     * Returns the VALUE argument with no conversion. A missing argument gives null from the map.
     */
    @Override
    public final zzl evaluate(Map<String, zzl> parameters) {
        return parameters.get(OooO0Oo);
    }
}
