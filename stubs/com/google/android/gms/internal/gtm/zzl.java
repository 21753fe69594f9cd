// Stand-in for Play Services' Tag Manager value message (not served).
package com.google.android.gms.internal.gtm;

import java.util.Arrays;

public final class zzl {
    /** 2 list, 3 map, 4 macro reference, 7 template; the value helpers add the others. */
    public int type;
    /** List items. */
    public zzl[] zzqn = new zzl[0];
    /** Map keys and, at the same index, map values. */
    public zzl[] zzqo = new zzl[0];
    public zzl[] zzqp = new zzl[0];
    /** Macro name of a macro reference. */
    public String zzqq;
    /** String form of a plain value, or a function id. */
    public String zzqr;
    /** Template parts. */
    public zzl[] zzqu = new zzl[0];
    /** Escapings applied to a macro reference. */
    public int[] zzqv = new int[0];
    /** Whether the value holds macro references. */
    public boolean zzqw;

    @Override
    public String toString() {
        switch (type) {
            case 2:
                return Arrays.toString(zzqn);
            case 3:
                return "{keys=" + Arrays.toString(zzqo) + ", values=" + Arrays.toString(zzqp) + "}";
            case 4:
                return "{{" + zzqq + "}}";
            case 7:
                return "template" + Arrays.toString(zzqu);
            default:
                return String.valueOf(zzqr);
        }
    }
}
