package com.google.android.gms.tagmanager;

/**
 * Holds either an exact long or a double; OooO is true for the long form and selects which field
 * every accessor reads.
 */
final class o0O0OOOo extends Number implements Comparable {
    private double OooO0oO;
    private boolean OooO;
    private long OooO0oo;

    private o0O0OOOo(double value) {
        OooO0oO = value;
        OooO = false;
    }

    public static o0O0OOOo OooO0O0(Double d) {
        return new o0O0OOOo(d.doubleValue());
    }

    /**
     * Tries long first so integer text stays exact: "5" becomes a long, while "5.0" and "1e3"
     * become doubles. If neither parse succeeds, it throws.
     */
    public static o0O0OOOo OooO0o(String str) throws NumberFormatException {
        try {
            return new o0O0OOOo(Long.parseLong(str));
        } catch (NumberFormatException ignored) {
            try {
                return new o0O0OOOo(Double.parseDouble(str));
            } catch (NumberFormatException ignored2) {
                String valueOf = String.valueOf(str);
                throw new NumberFormatException(valueOf.length() != 0 ? valueOf.concat(" is not a valid TypedNumber") : new String(" is not a valid TypedNumber"));
            }
        }
    }

    public static o0O0OOOo OooOOO0(long v) {
        return new o0O0OOOo(v);
    }

    private o0O0OOOo(long l) {
        OooO0oo = l;
        OooO = true;
    }

    /**
     * Two longs compare exactly. Any mix of forms compares as doubles, so 5 and 5.0 compare as
     * equal.
     */
    public final int OooO00o(o0O0OOOo typedNumber) {
        if (OooO && typedNumber.OooO) {
            return new Long(OooO0oo).compareTo(typedNumber.OooO0oo);
        }
        return Double.compare(doubleValue(), typedNumber.doubleValue());
    }

    @Override
    public final double doubleValue() {
        return OooO ? (double) OooO0oo : OooO0oO;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof o0O0OOOo) && OooO00o((o0O0OOOo) obj) == 0;
    }

    @Override
    public final float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public final int hashCode() {
        // Hashes the truncated long so values that compare as equal, such as 5 and 5.0, hash
        // alike. 5.7 hashes as 5.
        return new Long(longValue()).hashCode();
    }

    public final boolean OooO0oO() {
        return !OooO;
    }

    public final boolean OooOO0O() {
        return OooO;
    }

    @Override
    public final int intValue() {
        return (int) longValue();
    }

    @Override
    public final long longValue() {
        // A double is cast toward zero, so -2.9 gives -2.
        return OooO ? OooO0oo : (long) OooO0oO;
    }

    @Override
    public final String toString() {
        return OooO ? Long.toString(OooO0oo) : Double.toString(OooO0oO);
    }

    @Override
    public final byte byteValue() {
        return (byte) ((int) longValue());
    }

    @Override
    public final short shortValue() {
        return (short) ((int) longValue());
    }


    @Override
    public final int compareTo(Object obj) {
        return OooO00o((o0O0OOOo) obj);
    }
}
