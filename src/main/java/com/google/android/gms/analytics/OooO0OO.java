package com.google.android.gms.analytics;

final class OooO0OO implements Runnable {
    private final zzg OooO0oO;
    private final zzk OooO0oo;
    
    OooO0OO(zzk owner, zzg hit) {
        this.OooO0oo = owner;
        this.OooO0oO = hit;
    }

    @Override
    public final void run() {
        this.OooO0oO.OooOO0O().OooO00o(this.OooO0oO);
        for (Object listener : this.OooO0oo.OooO0OO) {
            ((zzn) listener).OooO00o(this.OooO0oO);
        }
        zzk.access$2700(this.OooO0oo, this.OooO0oO);
    }
}
