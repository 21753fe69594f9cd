/*
 * Macro that returns a random whole number between its MIN and MAX arguments, falling back to a
 * default range when the bounds are unusable; it reports itself as not cacheable.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class RandomMacro extends MacroFunction {
    private static final String FUNCTION_ID = zza.RANDOM.toString();
    private static final String MAX = zzb.MAX.toString();
    private static final String MIN = zzb.MIN.toString();

    public RandomMacro() {
        super(FUNCTION_ID);
    }

    @Override
    public final zzl evaluate(Map<String, zzl> map) {
        zzl minValue = map.get(MIN);
        zzl maxValue = map.get(MAX);
        double min;
        double max;
        // Missing, non-numeric or inverted bounds fall back to [0, Integer.MAX_VALUE].
        if (minValue != null && minValue != ValueUtil.getDefaultValue() && maxValue != null && maxValue != ValueUtil.getDefaultValue()) {
            TypedNumber minNumber = ValueUtil.valueToNumber(minValue);
            TypedNumber maxNumber = ValueUtil.valueToNumber(maxValue);
            if (minNumber != ValueUtil.getDefaultNumber() && maxNumber != ValueUtil.getDefaultNumber()) {
                min = minNumber.doubleValue();
                max = maxNumber.doubleValue();
                // Also true when either bound is NaN, so NaN bounds fall back as well.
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
        // Scales a draw in [0, 1) to [min, max) and rounds half up to a long. With min 1 and max
        // 6, results run from 1 to 6, and the two end values are half as likely as the rest.
        return ValueUtil.objectToValue(Math.round(Math.random() * (max - min) + min));
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
