// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class o00O0OOO extends PlainFunction {
    o00O0OOO() {
        super("o00O0OOO");
    }
}
