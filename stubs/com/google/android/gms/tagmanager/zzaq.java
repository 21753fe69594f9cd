// Stand-in for Play Services' Tag Manager stored-entries receiver (not served).
package com.google.android.gms.tagmanager;

import java.util.List;

interface zzaq {
    void zzc(List<DataLayer.OooO00o> entries);
}
