package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class o00000OO extends MacroFunction {

    private static final String OooO0OO = zza.GTM_VERSION.toString();

    public o00000OO() {
    	super(OooO0OO);
    }

    @Override
    public final boolean isCacheable() {
    	return true;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> collection) {
        // Always the same fixed string. The argument map is ignored, and no arguments are
        // required.
        return ValueUtil.objectToValue("4.00");
    }

}
