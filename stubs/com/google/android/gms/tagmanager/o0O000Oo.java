// Stand-in for Play Services' Tag Manager hit dispatcher (not served): one per process; it keeps
// the hit store and sends the stored hits on the Tag Manager thread.
package com.google.android.gms.tagmanager;

import android.content.Context;

final class o0O000Oo implements o0000O {
    /** The token of the dispatcher's handler messages. */
    static final Object OooO00o = new Object();
    private static o0O000Oo instance;
    Context OooO0OO;
    private o0000O00 thread;
    private o000OO store;

    static synchronized o0O000Oo OooOO0o() {
        if (instance == null) {
            instance = new o0O000Oo();
        }
        return instance;
    }

    synchronized void OooO0o(Context context, o0000O00 thread) {
        if (this.OooO0OO == null) {
            this.OooO0OO = context;
            this.thread = thread;
        }
    }

    synchronized o000OO OooOOO0() {
        if (store == null) {
            store = new oo00o(this, OooO0OO);
        }
        return store;
    }

    /** Sends the stored hits now. */
    synchronized void OooO00o() {
        if (thread != null && store != null) {
            final o000OO hits = store;
            thread.OooO00o(hits::OooO0O0);
        }
    }

    /** Told whether the store is empty; this dispatcher sends only when asked. */
    @Override
    public void OooO00o(boolean empty) {
    }
}
