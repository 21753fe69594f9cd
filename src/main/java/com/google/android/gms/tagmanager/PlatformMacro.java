/*
 * Macro with no parameters that always returns the fixed platform name.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class PlatformMacro extends MacroFunction {
    private static final String FUNCTION_ID = com.google.android.gms.internal.gtm.zza.PLATFORM
            .toString();
    /**
     * Built once when the class loads, and every evaluate call returns this same value object.
     */
    private static final zzl PLATFORM = ValueUtil.objectToValue("Android");

    public PlatformMacro() {
        super(FUNCTION_ID);
    }

    @Override
    public zzl evaluate(Map<String, zzl> params) {
        return PLATFORM;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
