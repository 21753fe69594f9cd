/*
 * Keeps a number in exact long form when possible, falling back to a double. Two longs compare in
 * long order, and any other pair compares as doubles. Equality and hashing follow that comparison.
 * The narrowing accessors all go through longValue.
 */
package com.google.android.gms.tagmanager;

/**
 * Holds either an exact long or a double; holdsLong is true for the long form and selects which field
 * every accessor reads.
 */
final class TypedNumber extends Number implements Comparable {
    private double doubleNumber;
    private boolean holdsLong;
    private long longNumber;

    private TypedNumber(double value) {
        doubleNumber = value;
        holdsLong = false;
    }

    public static TypedNumber fromDouble(Double d) {
        return new TypedNumber(d.doubleValue());
    }

    /**
     * Long parsing is tried first, so "42" becomes a long while "4.2" or "1e3" becomes a double;
     * text that neither parser accepts raises NumberFormatException naming the input.
     */
    public static TypedNumber fromString(String str) throws NumberFormatException {
        try {
            return new TypedNumber(Long.parseLong(str));
        } catch (NumberFormatException ignored) {
            try {
                return new TypedNumber(Double.parseDouble(str));
            } catch (NumberFormatException ignored2) {
                String valueOf = String.valueOf(str);
                throw new NumberFormatException(valueOf.length() != 0 ? valueOf.concat(" is not a valid TypedNumber") : new String(" is not a valid TypedNumber"));
            }
        }
    }

    public static TypedNumber fromLong(long v) {
        return new TypedNumber(v);
    }

    private TypedNumber(long l) {
        longNumber = l;
        holdsLong = true;
    }

    public final int compareTo(TypedNumber typedNumber) {
        // Comparing two longs directly keeps precision that converting both to double would lose
        // above 2^53.
        if (holdsLong && typedNumber.holdsLong) {
            return new Long(longNumber).compareTo(typedNumber.longNumber);
        }
        return Double.compare(doubleValue(), typedNumber.doubleValue());
    }

    @Override
    public final double doubleValue() {
        return holdsLong ? (double) longNumber : doubleNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality follows compareTo, so the long 3 equals the double 3.0.
        return (obj instanceof TypedNumber) && compareTo((TypedNumber) obj) == 0;
    }

    @Override
    public final float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public final int hashCode() {
        // Hashing through longValue gives equal numbers such as 3 and 3.0 the same hash; the
        // doubles 3.2 and 3.7 also share one.
        return new Long(longValue()).hashCode();
    }

    public final boolean isDouble() {
        return !holdsLong;
    }

    public final boolean isLong() {
        return holdsLong;
    }

    @Override
    public final int intValue() {
        return (int) longValue();
    }

    @Override
    public final long longValue() {
        // Casting a double truncates toward zero, e.g. -2.7 gives -2, and NaN gives 0.
        return holdsLong ? longNumber : (long) doubleNumber;
    }

    @Override
    public final String toString() {
        return holdsLong ? Long.toString(longNumber) : Double.toString(doubleNumber);
    }

    @Override
    public final byte byteValue() {
        // Only the low bits survive the narrowing, e.g. 300 gives 44.
        return (byte) ((int) longValue());
    }

    @Override
    public final short shortValue() {
        return (short) ((int) longValue());
    }


    @Override
    public final int compareTo(Object obj) {
        return compareTo((TypedNumber) obj);
    }
}
