// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class oo0oOO0 extends PlainFunction {
    oo0oOO0() {
        super("oo0oOO0");
    }
}
