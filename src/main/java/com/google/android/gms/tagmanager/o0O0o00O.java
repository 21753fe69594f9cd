package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class o0O0o00O {
    /**
     * If the encoding is unsupported, the input is returned as is, with its second component
     * unchanged.
     */
    private static o00O00OO<zzl> OooO00o(o00O00OO<zzl> arizonaResource) {
        try {
            return new o00O00OO<>(ValueUtil.objectToValue(OooO0OO(ValueUtil.valueToString(arizonaResource.OooO00o()))), arizonaResource.OooO0O0());
        } catch (UnsupportedEncodingException e) {
            GtmDebugLog.warn("Escape URI: unsupported encoding", e);
            return arizonaResource;
        }
    }

    /**
     * Applies the codes in the given order, and only 12 has an effect. A non-string value or an
     * unknown code is logged and the value is left unchanged. Later codes still run.
     */
    static o00O00OO<zzl> OooO0O0(o00O00OO<zzl> arizonaResource, int... escapeType) {
        for (int i : escapeType) {
            if (!(ValueUtil.valueToObject(arizonaResource.OooO00o()) instanceof String)) {
                GtmDebugLog.error("Escaping can only be applied to strings.");
            } else if (i == 12) {
                // 12 selects URI escaping
                arizonaResource = OooO00o(arizonaResource);
            } else {
                StringBuilder stringBuilder = new StringBuilder(39);
                stringBuilder.append("Unsupported Value Escaping: ");
                stringBuilder.append(i);
                GtmDebugLog.error(stringBuilder.toString());
            }
        }
        return arizonaResource;
    }

    static String OooO0OO(String str) throws UnsupportedEncodingException {
        // URLEncoder writes spaces as "+". Replacing them gives %20, so "a b" becomes "a%20b".
        return URLEncoder.encode(str, "UTF-8").replaceAll("\\+", "%20");
    }
}
