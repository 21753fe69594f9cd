/*
 * Macro that takes an arg0 parameter and returns it as an upper-cased string value.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class UppercaseStringMacro extends MacroFunction {
    private static final String ARG0 = zzb.ARG0.toString();
    private static final String FUNCTION_ID = zza.UPPERCASE_STRING.toString();

    public UppercaseStringMacro() {
        // Besides the function id, the base class also receives the ARG0 key.
        super(FUNCTION_ID, ARG0);
    }

    @Override
    public final zzl evaluate(Map<String, zzl> map) {
        // Converts arg0 to a string and upper-cases it using the default locale, as
        // String.toUpperCase() does.
        return ValueUtil.objectToValue(ValueUtil.valueToString(map.get(ARG0)).toUpperCase());
    }

    /**
     * Cacheable since equal arg0 values give equal results, as long as the default locale used by
     * toUpperCase does not change.
     */
    @Override
    public final boolean isCacheable() {
        return true;
    }
}
