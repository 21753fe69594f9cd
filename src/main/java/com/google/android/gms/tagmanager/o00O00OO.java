package com.google.android.gms.tagmanager;

/**
 * Immutable pairing of a value with a boolean flag. The value may be null.
 */
final class o00O00OO<T> {
    private final T OooO00o;
    private final boolean OooO0O0;

    o00O00OO(T value, boolean flagged) {
        this.OooO00o = value;
        this.OooO0O0 = flagged;
    }

    public T OooO00o() {
        return OooO00o;
    }

    public boolean OooO0O0() {
        return OooO0O0;
    }
}
