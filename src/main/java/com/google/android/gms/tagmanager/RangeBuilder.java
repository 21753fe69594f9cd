package com.google.android.gms.tagmanager;

/**
 * The methods taking an int return an o0O0o000, so calls can be chained on the result.
 */
interface o0O0o000 {
    o000O OooO0OO();

    o0O0o000 OooO00o(int i);

    o0O0o000 OooO0O0(int i);

    o0O0o000 OooO0Oo(int i);

    o0O0o000 zzx(int i);
}
