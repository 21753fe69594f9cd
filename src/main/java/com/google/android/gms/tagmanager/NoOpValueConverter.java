/*
 * Ignores the value, including null, and returns a new NoOpRangeBuilder each call.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class NoOpValueConverter implements ValueConverter {

    @Override
    public RangeBuilder convert(zzl composite) {
        return new NoOpRangeBuilder();
    }
}
