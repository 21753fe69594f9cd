/*
 * Supplies the device-name macro value from the build manufacturer and model, marking the result
 * cacheable because it does not depend on the parameters passed in.
 */
package com.google.android.gms.tagmanager;

import android.os.Build;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class DeviceNameMacro extends MacroFunction {
    private static final String FUNCTION_ID = zza.DEVICE_NAME.toString();

    public DeviceNameMacro() {
        super(FUNCTION_ID);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> parameters) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The model alone is used when it already starts with the manufacturer or the manufacturer
        // is "unknown"; e.g. manufacturer "M" with model "M 5" gives "M 5", not "M M 5".
        if (model.startsWith(manufacturer) || manufacturer.equals("unknown")) {
            manufacturer = model;
        } else {
            StringBuilder stringBuilder = new StringBuilder((String.valueOf(manufacturer).length() + 1) + String.valueOf(model).length());
            stringBuilder.append(manufacturer);
            stringBuilder.append(" ");
            stringBuilder.append(model);
            manufacturer = stringBuilder.toString();
        }
        return ValueUtil.objectToValue(manufacturer);
    }
}
