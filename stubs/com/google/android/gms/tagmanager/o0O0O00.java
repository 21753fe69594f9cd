// Stand-in for Play Services' Tag Manager evaluation debug-info source (not served).
package com.google.android.gms.tagmanager;

interface o0O0O00 {
    Oooo0 OooO00o();

    o000O OooO0O0();
}
