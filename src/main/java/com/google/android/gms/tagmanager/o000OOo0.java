package com.google.android.gms.tagmanager;

/**
 * Each call returns a new instance. Nothing is cached.
 */
final class o000OOo0 implements Oooo0 {

    @Override
    public o00O zzhr() {
        return new o00oOoo();
    }

    @Override
    public o00Oo00 zzhs() {
        return new o00O00();
    }
}
