// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class zzbm extends PlainFunction {
    zzbm() {
        super("zzbm");
    }
}
