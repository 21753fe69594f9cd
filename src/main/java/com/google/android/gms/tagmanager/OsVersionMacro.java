/*
 * Macro with no parameters that returns the Android release string of the device it runs on.
 */
package com.google.android.gms.tagmanager;

import android.os.Build;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class OsVersionMacro extends MacroFunction {
    private static final String FUNCTION_ID = com.google.android.gms.internal.gtm.zza.OS_VERSION
            .toString();

    public OsVersionMacro() {
        super(FUNCTION_ID);
    }

    @Override
    public zzl evaluate(Map<String, zzl> params) {
        return ValueUtil.objectToValue(Build.VERSION.RELEASE);
    }

    @Override
    public boolean isCacheable() {
        // Cacheable because the release string stays the same while the process runs.
        return true;
    }
}
