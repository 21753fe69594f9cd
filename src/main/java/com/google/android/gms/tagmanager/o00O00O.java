package com.google.android.gms.tagmanager;

/**
 * Every method ignores its int argument and returns a new object. No state is kept between calls.
 */
final class o00O00O implements o0O0o000 {

    @Override
    public o000O OooO0OO() {
        return new o0O0ooO();
    }

    @Override
    public o0O0o000 OooO00o(int i) {
        return new o00O00O();
    }

    @Override
    public o0O0o000 OooO0O0(int i) {
        return new o00O00O();
    }

    @Override
    public o0O0o000 OooO0Oo(int i) {
        return new o00O00O();
    }

    @Override
    public o0O0o000 zzx(int i) {
        return new o00O00O();
    }
}
