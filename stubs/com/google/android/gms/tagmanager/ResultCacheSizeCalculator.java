// Stand-in for Play Services' Tag Manager result-cache weigher (not served): a cached result
// weighs the length of its value's text.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.internal.gtm.zzot;

final class ResultCacheSizeCalculator implements CacheSizeCalculator<zzot, CacheableResult<zzl>> {
    ResultCacheSizeCalculator(ContainerEvaluator evaluator) {
    }

    @Override
    public int sizeOf(zzot key, CacheableResult<zzl> value) {
        return String.valueOf(value.getValue()).length();
    }
}
