package com.google.android.gms.tagmanager;

final class o0000O0O implements Runnable {

    private final o0000oo OooOO0;
    private final o0000O00 OooO0oO;
    private final long OooO0oo;
    private final String OooO;

    o0000O0O(o0000oo container, o0000O00 scheduler, long delay, String resourceId) {
        this.OooOO0 = container;
        this.OooO0oO = scheduler;
        this.OooO0oo = delay;
        this.OooO = resourceId;
    }

    @Override
    public final void run() {

        // created lazily on the first run
        if (this.OooOO0.OooOO0O == null) {
            o0O000Oo tagManager = o0O000Oo.OooOO0o();

            // Later runs reuse the stored object, so the scheduler passed here takes effect only
            // on the first run.
            tagManager.OooO0o(this.OooOO0.OooOO0o, this.OooO0oO);
            this.OooOO0.OooOO0O = tagManager.OooOOO0();
        }

        // Every run passes the same delay and resource id captured at construction.
        this.OooOO0.OooOO0O.OooO00o(this.OooO0oo, this.OooO);

    }

}
