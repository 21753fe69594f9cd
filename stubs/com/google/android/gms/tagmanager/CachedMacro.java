// Stand-in for Play Services' Tag Manager cached macro (not served): the result and the value
// pushed with it.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class CachedMacro {
    private final CacheableResult<zzl> result;
    private final zzl pushValue;

    CachedMacro(CacheableResult<zzl> result, zzl pushValue) {
        this.result = result;
        this.pushValue = pushValue;
    }

    CacheableResult<zzl> getResult() {
        return result;
    }

    zzl getPushValue() {
        return pushValue;
    }

    /** The entry's weight: the length of its values' text. */
    int getSize() {
        return String.valueOf(result.getValue()).length() + String.valueOf(pushValue).length();
    }
}
