package com.google.android.gms.tagmanager;

/**
 * Every method ignores its int argument and returns a new object. No state is kept between calls.
 */
final class o00O00O implements RangeBuilder {

    @Override
    public o000O OooO0OO() {
        return new o0O0ooO();
    }

    @Override
    public RangeBuilder OooO00o(int i) {
        return new o00O00O();
    }

    @Override
    public RangeBuilder OooO0O0(int i) {
        return new o00O00O();
    }

    @Override
    public RangeBuilder OooO0Oo(int i) {
        return new o00O00O();
    }

    @Override
    public RangeBuilder zzx(int i) {
        return new o00O00O();
    }
}
