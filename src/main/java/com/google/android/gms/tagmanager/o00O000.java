package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

final class o00O000 implements ValueConverter {

    @Override
    public RangeBuilder convert(zzl composite) {
        return new o00O00O();
    }
}
