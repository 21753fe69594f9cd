// Stand-in for a Play Services Tag Manager function (not served); see PlainFunction.
package com.google.android.gms.tagmanager;

final class o00oO0o extends PlainFunction {
    o00oO0o(DataLayer dataLayer) {
        super("o00oO0o");
    }
}
