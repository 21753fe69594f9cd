// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

import android.content.Context;

final class zzgk extends PlainFunction {
    zzgk(Context context, DataLayer dataLayer) {
        super("zzgk");
    }
}
