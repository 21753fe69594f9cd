/*
 * Macro that ignores its arguments and always returns the fixed string "4.00", so it reports
 * itself as cacheable.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class GtmVersionMacro extends MacroFunction {

    private static final String FUNCTION_ID = zza.GTM_VERSION.toString();

    public GtmVersionMacro() {
    	super(FUNCTION_ID);
    }

    @Override
    public final boolean isCacheable() {
    	return true;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> collection) {
        return ValueUtil.objectToValue("4.00");
    }

}
