package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

@VisibleForTesting
final class o000oOoO extends MacroFunction {
    private static final String OooO0OO =
            com.google.android.gms.internal.gtm.zza.CUSTOM_VAR.toString();
    private static final String OooO0Oo = zzb.NAME.toString();
    private static final String OooO0o0 = zzb.DEFAULT_VALUE.toString();

    private final DataLayer OooO0o;

    public o000oOoO(DataLayer dataLayer) {
        super(OooO0OO, OooO0Oo);
        this.OooO0o = dataLayer;
    }

    @Override
    public zzl evaluate(Map<String, zzl> params) {
        // The value is looked up in the DataLayer by the NAME parameter.
        Object value = OooO0o.get(ValueUtil.valueToString(params.get(OooO0Oo)));
        // Only null falls back to the default. Any other value is returned as it is.
        if (value == null) {
            zzl defaultValue = params.get(OooO0o0);
            if (defaultValue != null) {
                return defaultValue;
            }
            // With neither a value nor a default, the failure value is returned.
            return ValueUtil.getDefaultValue();
        } else {
            return ValueUtil.objectToValue(value);
        }
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
