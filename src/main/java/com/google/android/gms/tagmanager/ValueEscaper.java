/*
 * Applies a sequence of escaping codes to a value, each code acting on the result of the previous
 * one. Only code 12 (URI escaping) changes the value; it returns a new result that keeps the
 * input's cacheable flag. Non-string values and unknown codes are logged and passed through
 * unchanged.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ValueEscaper {
    private static CacheableResult<zzl> escapeUri(CacheableResult<zzl> value) {
        try {
            return new CacheableResult<>(ValueUtil.objectToValue(urlEncode(ValueUtil.valueToString(value.getValue()))), value.isCacheable());
        } catch (UnsupportedEncodingException e) {
            GtmDebugLog.warn("Escape URI: unsupported encoding", e);
            // When UTF-8 is unavailable, the value is returned unescaped rather than failing.
            return value;
        }
    }

    static CacheableResult<zzl> applyEscapings(CacheableResult<zzl> value, int... escapeType) {
        for (int i : escapeType) {
            if (!(ValueUtil.valueToObject(value.getValue()) instanceof String)) {
                GtmDebugLog.error("Escaping can only be applied to strings.");
            } else if (i == 12) {
                // 12 selects URI escaping
                value = escapeUri(value);
            } else {
                StringBuilder stringBuilder = new StringBuilder(39);
                stringBuilder.append("Unsupported Value Escaping: ");
                stringBuilder.append(i);
                GtmDebugLog.error(stringBuilder.toString());
            }
        }
        return value;
    }

    static String urlEncode(String str) throws UnsupportedEncodingException {
        // URLEncoder writes spaces as "+", which are turned into "%20", so "a b" gives "a%20b"; a
        // literal "+" is already encoded as "%2B" and is unaffected.
        return URLEncoder.encode(str, "UTF-8").replaceAll("\\+", "%20");
    }
}
