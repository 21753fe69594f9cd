package com.google.android.gms.tagmanager;

final class o00 implements o0O0O00 {

    /**
     * Each call builds a new instance. Nothing is cached or shared.
     */
    @Override
    public final Oooo0 OooO00o() {
        return new o000OOo0();
    }

    @Override
    public final o000O OooO0O0() {
        return new o0O0ooO();
    }

}
