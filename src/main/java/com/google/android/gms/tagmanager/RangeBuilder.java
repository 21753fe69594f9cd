package com.google.android.gms.tagmanager;

/**
 * The methods taking an int return a RangeBuilder, so calls can be chained on the result.
 */
interface RangeBuilder {
    o000O OooO0OO();

    RangeBuilder OooO00o(int i);

    RangeBuilder OooO0O0(int i);

    RangeBuilder OooO0Oo(int i);

    RangeBuilder zzx(int i);
}
