// Stand-in for Play Services' Tag Manager joiner escape types (not served).
package com.google.android.gms.tagmanager;

final class zzcz {
    static final int OooO00o = 1;
    static final int OooO0O0 = 2;
    static final int OooO0OO = 3;

    private zzcz() {
    }
}
