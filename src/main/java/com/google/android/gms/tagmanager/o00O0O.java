package com.google.android.gms.tagmanager;

final class o00O0O implements Runnable {
    private final zzaq OooO0oO;
    private final zzat OooO0oo;

    o00O0O(zzat hit, zzaq dispatcher) {
        this.OooO0oo = hit;
        this.OooO0oO = dispatcher;
    }

    @Override
    public void run() {
        // OooOOO0 is read when the task runs, not when it is created.
        OooO0oO.zzc(OooO0oo.OooOOO0());
    }
}
