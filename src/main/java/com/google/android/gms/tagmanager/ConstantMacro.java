/*
 * Tag Manager macro that returns a fixed value. It is registered under the CONSTANT function id
 * with VALUE as an argument name, and evaluation hands that argument back unchanged.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class ConstantMacro extends MacroFunction {
    private static final String FUNCTION_ID = zza.CONSTANT.toString();
    private static final String VALUE = zzb.VALUE.toString();

    public ConstantMacro() {
        super(FUNCTION_ID, VALUE);
    }

    public static String getFunctionName() {
        return FUNCTION_ID;
    }

    public static String getValueName() {
        return VALUE;
    }

    /**
     * Reports itself cacheable, since its result depends only on the given argument.
     */
    @Override
    public final boolean isCacheable() {
        return true;
    }

    /**
     * Returns the VALUE argument with no conversion. A missing argument gives null from the map.
     */
    @Override
    public final zzl evaluate(Map<String, zzl> parameters) {
        return parameters.get(VALUE);
    }
}
