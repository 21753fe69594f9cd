package com.google.android.gms.tagmanager;

/**
 * Every method returns a new object. Each zzdv is given this instance.
 */
final class o00O000o implements o00OO0O0 {

    @Override
    public o00OO000 OooO0O0() {
        return new zzdv(this);
    }

    @Override
    public o00O OooO00o() {
        return new o00oOoo();
    }

    @Override
    public o00OO000 OooO0OO() {
        return new zzdv(this);
    }

    @Override
    public o00O zzin() {
        return new o00oOoo();
    }

    @Override
    public o00OO000 zzio() {
        return new zzdv(this);
    }

    @Override
    public o00OO000 zzip() {
        return new zzdv(this);
    }
}
