// Stand-in for Play Services' Tag Manager cached macro (not served): the result and the value
// pushed with it.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class o0O00000 {
    private final CacheableResult<zzl> result;
    private final zzl pushValue;

    o0O00000(CacheableResult<zzl> result, zzl pushValue) {
        this.result = result;
        this.pushValue = pushValue;
    }

    CacheableResult<zzl> OooO0O0() {
        return result;
    }

    zzl OooO0OO() {
        return pushValue;
    }

    /** The entry's weight: the length of its values' text. */
    int OooO00o() {
        return String.valueOf(result.getValue()).length() + String.valueOf(pushValue).length();
    }
}
