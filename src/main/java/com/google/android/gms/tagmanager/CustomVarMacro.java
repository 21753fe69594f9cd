/*
 * Resolves a data layer value on each call: the NAME parameter, as a string, is the key looked up
 * in the DataLayer given to the constructor, and the object found is converted to a value.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

@VisibleForTesting
final class CustomVarMacro extends MacroFunction {
    private static final String FUNCTION_ID =
            com.google.android.gms.internal.gtm.zza.CUSTOM_VAR.toString();
    private static final String NAME = zzb.NAME.toString();
    private static final String DEFAULT_VALUE = zzb.DEFAULT_VALUE.toString();

    private final DataLayer dataLayer;

    public CustomVarMacro(DataLayer dataLayer) {
        super(FUNCTION_ID, NAME);
        this.dataLayer = dataLayer;
    }

    @Override
    public zzl evaluate(Map<String, zzl> params) {
        Object value = dataLayer.get(ValueUtil.valueToString(params.get(NAME)));
        // A missing key (null) yields the DEFAULT_VALUE parameter when one is supplied, otherwise
        // ValueUtil's default value.
        if (value == null) {
            zzl defaultValue = params.get(DEFAULT_VALUE);
            if (defaultValue != null) {
                return defaultValue;
            }
            return ValueUtil.getDefaultValue();
        } else {
            return ValueUtil.objectToValue(value);
        }
    }

    @Override
    public boolean isCacheable() {
        // Not cacheable, since the same params can give a different result once the data layer
        // changes.
        return false;
    }
}
