// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

import android.content.Context;

final class zzm extends PlainFunction {
    zzm(Context context) {
        super("zzm");
    }

    /** Gives the advertising-info client. */
    interface zza {
        zzbx OooO00o();
    }
}
