// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class zzdd extends PlainFunction {
    zzdd() {
        super("zzdd");
    }
}
