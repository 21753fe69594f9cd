// Stand-in for Play Services' Tag Manager advertising-info source (not served).
package com.google.android.gms.tagmanager;

import android.content.Context;

final class zzbb {
    private zzbb() {
    }

    static zzbx OooO0O0(Context context) {
        return new zzbx();
    }
}
