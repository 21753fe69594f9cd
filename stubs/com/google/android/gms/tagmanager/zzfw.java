// Stand-in for Play Services' Tag Manager hit send listener (not served).
package com.google.android.gms.tagmanager;

interface zzfw {
    /** A send that failed. */
    void OooO00o(o0000 hit);

    /** A send that failed for good. */
    void OooO0O0(o0000 hit);

    /** A send that succeeded. */
    void OooO0OO(o0000 hit);
}
