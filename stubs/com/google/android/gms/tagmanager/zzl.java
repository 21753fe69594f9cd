// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

import android.content.Context;

final class zzl extends PlainFunction {
    zzl(Context context) {
        super("zzl");
    }
}
