package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class oo0o0O0 extends o000000O {
    private static final String OooO0OO = zza.RANDOM.toString();
    private static final String OooO0o0 = zzb.MAX.toString();
    private static final String OooO0Oo = zzb.MIN.toString();

    public oo0o0O0() {
        super(OooO0OO);
    }

    @Override
    public final zzl OooO0O0(Map<String, zzl> map) {
        zzl minValue = map.get(OooO0Oo);
        zzl maxValue = map.get(OooO0o0);
        double min;
        double max;
        // Missing, non-numeric or inverted bounds fall back to [0, Integer.MAX_VALUE].
        if (minValue != null && minValue != zzgj.OooOOo() && maxValue != null && maxValue != zzgj.OooOOo()) {
            o0O0OOOo minNumber = zzgj.OooO0o0(minValue);
            o0O0OOOo maxNumber = zzgj.OooO0o0(maxValue);
            if (minNumber != zzgj.OooOOOo() && maxNumber != zzgj.OooOOOo()) {
                min = minNumber.doubleValue();
                max = maxNumber.doubleValue();
                // Written as !(min <= max) so that a NaN bound also falls back to the default
                // range.
                if (!(min <= max)) {
                    min = 0.0d;
                    max = 2.147483647E9d;
                }
            } else {
                min = 0.0d;
                max = 2.147483647E9d;
            }
        } else {
            min = 0.0d;
            max = 2.147483647E9d;
        }
        // Math.round yields a whole number within [min, max]. For example, min 1 and max 3 give 1,
        // 2 or 3, and the two ends are half as likely as 2.
        return zzgj.OooOO0(Math.round(Math.random() * (max - min) + min));
    }

    @Override
    public final boolean OooO0OO() {
        return false;
    }
}
