// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class o0O000 extends PlainFunction {
    o0O000() {
        super("o0O000");
    }
}
