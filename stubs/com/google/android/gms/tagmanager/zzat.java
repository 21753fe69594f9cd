// Stand-in for Play Services' Tag Manager persistent data-layer store (not served).
package com.google.android.gms.tagmanager;

import java.util.List;

interface zzat {
    List<DataLayer.OooO00o> OooOOO0();

    void OooOO0O(List<DataLayer.OooO00o> entries, long lifetimeMillis);
}
