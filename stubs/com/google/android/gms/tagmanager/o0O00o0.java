// Stand-in for Play Services' Tag Manager result-cache weigher (not served): a cached result
// weighs the length of its value's text.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.internal.gtm.zzot;

final class o0O00o0 implements zzs<zzot, CacheableResult<zzl>> {
    o0O00o0(ContainerEvaluator evaluator) {
    }

    @Override
    public int OooO00o(zzot key, CacheableResult<zzl> value) {
        return String.valueOf(value.getValue()).length();
    }
}
