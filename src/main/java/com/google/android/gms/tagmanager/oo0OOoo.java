package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class oo0OOoo extends MacroFunction {
    private static final String OooO0Oo = zzb.ARG0.toString();
    private static final String OooO0OO = zza.UPPERCASE_STRING.toString();

    public oo0OOoo() {
        super(OooO0OO, OooO0Oo);
    }

    @Override
    public final zzl evaluate(Map<String, zzl> map) {
        // Converts arg0 to a string and upper-cases it using the default locale, as
        // String.toUpperCase() does.
        return ValueUtil.objectToValue(ValueUtil.valueToString(map.get(OooO0Oo)).toUpperCase());
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
