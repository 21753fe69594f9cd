package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.internal.gtm.zzdj;

final class o0OoO00O implements zzfq {
    private Handler OooO00o;
    final o0O000Oo OooO0O0;

    o0OoO00O(o0O000Oo dispatcher) {
        this.OooO0O0 = dispatcher;
        // Messages are handled on the main looper of the dispatcher's context, whichever thread
        // schedules them.
        this.OooO00o = new zzdj(dispatcher.OooO0OO.getMainLooper(), new o0O00O0o(this));
    }

    /**
     * The what value 1 together with the shared token object identifies these messages for
     * removal.
     */
    private final Message OooO0OO() {
        return this.OooO00o.obtainMessage(1, o0O000Oo.OooO00o);
    }

    @Override
    public final void cancel() {
        this.OooO00o.removeMessages(1, o0O000Oo.OooO00o);
    }

    @Override
    public final void OooO00o() {
        this.OooO00o.removeMessages(1, o0O000Oo.OooO00o);
        this.OooO00o.sendMessage(OooO0OO());
    }

    /**
     * Clearing pending messages first keeps at most one scheduled, so a new delay replaces the old
     * one instead of adding a second.
     */
    @Override
    public final void OooO0O0(long timeInMilliseconds) {
        this.OooO00o.removeMessages(1, o0O000Oo.OooO00o);
        this.OooO00o.sendMessageDelayed(OooO0OO(), timeInMilliseconds);
    }
}
