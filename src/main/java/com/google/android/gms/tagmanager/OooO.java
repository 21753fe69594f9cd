package com.google.android.gms.tagmanager;

/**
 * Thin adapter that forwards each call to the zzy store it was built with.
 */
final class OooO implements zzw {
    private final zzy OooO00o;

    OooO(zzy store) {
        this.OooO00o = store;
    }

    @Override
    public final String OooO00o() {
        return OooO00o.OooOOo0();
    }

    @Override
    public final void OooO0O0() {
        // Resets to zero only when OooO0Oo.zzfm() reports true; otherwise nothing happens.
        if (OooO00o.OooO0Oo.zzfm()) {
            OooO00o.OooOo00(0L);
        }
    }

    @Override
    public final void OooO0OO(String version) {
        OooO00o.OooO0oo(version);
    }
}
