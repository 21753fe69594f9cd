/*
 * Macro that forwards a named call, plus an optional parameter map, to a CustomCallHandler and
 * converts the handler's return value into a zzl. The function name is the one required key. Bad
 * parameters or a throwing handler both end in the default value.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.HashMap;
import java.util.Map;

@VisibleForTesting
final class FunctionCallMacro extends MacroFunction {

    private static final String FUNCTION_ID = zza.FUNCTION_CALL.toString();
    private static final String FUNCTION_CALL_NAME = zzb.FUNCTION_CALL_NAME.toString();
    private static final String ADDITIONAL_PARAMS = zzb.ADDITIONAL_PARAMS.toString();

    private final CustomCallHandler handler;

    public FunctionCallMacro(CustomCallHandler handler) {
        super(FUNCTION_ID, FUNCTION_CALL_NAME);

        this.handler = handler;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> collection) {
        // The name is read unchecked here; the constructor only records it as a required key.
        String functionName = ValueUtil.valueToString(collection.get(FUNCTION_CALL_NAME));
        Map<String, Object> params = new HashMap<String, Object>();

        zzl paramObject = collection.get(ADDITIONAL_PARAMS);

        if (paramObject != null) {

            // ADDITIONAL_PARAMS is optional, but if it is present it must convert to a Map, or the
            // whole call gives the default value without reaching the handler.
            Object map = ValueUtil.valueToObject(paramObject);

            if (!(map instanceof Map)) {
                GtmDebugLog.warn("FunctionCallMacro: expected ADDITIONAL_PARAMS to be a map.");
                return ValueUtil.getDefaultValue();
            }

            Map<Object, Object> rawMap = (Map<Object, Object>) map;

            // Keys are flattened to their toString form, so two keys with the same string form
            // collide and the later one seen wins.
            for (Object key : rawMap.keySet()) {
                params.put(key.toString(), rawMap.get(key));
            }

        }

        try {
            Object functionValue = this.handler.call(functionName, params);
            return ValueUtil.objectToValue(functionValue);
        }
        catch (Exception e) {
            String message = e.getMessage();
            // 34 is the combined length of the two fixed pieces "Custom macro/tag " and " threw
            // exception " (17 each), so the builder never has to grow.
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
