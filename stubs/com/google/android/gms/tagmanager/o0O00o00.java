// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class o0O00o00 extends PlainFunction {
    o0O00o00() {
        super("o0O00o00");
    }
}
