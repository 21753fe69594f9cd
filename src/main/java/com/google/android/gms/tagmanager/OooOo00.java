package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.HashMap;
import java.util.Map;

@VisibleForTesting
final class OooOo00 extends MacroFunction {

    private static final String OooO0OO = zza.FUNCTION_CALL.toString();
    private static final String OooO0Oo = zzb.FUNCTION_CALL_NAME.toString();
    private static final String OooO0o0 = zzb.ADDITIONAL_PARAMS.toString();

    private final zzan OooO0o;

    public OooOo00(zzan executor) {
        // FUNCTION_CALL_NAME is a required argument. ADDITIONAL_PARAMS is optional.
        super(OooO0OO, OooO0Oo);

        this.OooO0o = executor;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> collection) {
        String functionName = ValueUtil.valueToString(collection.get(OooO0Oo));
        Map<String, Object> params = new HashMap<String, Object>();

        zzl paramObject = collection.get(OooO0o0);

        if (paramObject != null) {

            Object map = ValueUtil.valueToObject(paramObject);

            // Params that are not a map abort the call and return the default value without
            // invoking the function.
            if (!(map instanceof Map)) {
                GtmDebugLog.warn("FunctionCallMacro: expected ADDITIONAL_PARAMS to be a map.");
                return ValueUtil.getDefaultValue();
            }

            Map<Object, Object> rawMap = (Map<Object, Object>) map;

            // Keys are converted with toString(), so two keys with equal text collide and one
            // value overwrites the other.
            for (Object key : rawMap.keySet()) {
                params.put(key.toString(), rawMap.get(key));
            }

        }

        // Any exception from the custom function is logged and turned into the default value
        // instead of propagating.
        try {
            Object functionValue = this.OooO0o.zza(functionName, params);
            return ValueUtil.objectToValue(functionValue);
        }
        catch (Exception e) {
            String message = e.getMessage();
            // 34 is the combined length of the two fixed text parts. String.valueOf handles a null
            // name or message.
            StringBuilder sb = new StringBuilder(34 + String.valueOf(functionName).length() + String.valueOf(message).length());

            sb.append("Custom macro/tag ");
            sb.append(functionName);
            sb.append(" threw exception ");
            sb.append(message);

            GtmDebugLog.warn(sb.toString());
        }

        return ValueUtil.getDefaultValue();
    }

}
