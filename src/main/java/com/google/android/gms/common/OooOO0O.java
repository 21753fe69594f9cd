package com.google.android.gms.common;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
final class OooOO0O {
    static final OooO0O0[] OooO00o = new OooO0O0[]{new OooOO0(OooO0O0.o00000OO("")), new OooOOO0(OooO0O0.o00000OO(""))};
}
