// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class o0O0O0o0 extends PlainFunction {
    o0O0O0o0() {
        super("o0O0O0o0");
    }
}
