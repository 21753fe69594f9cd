// Stand-in for Play Services' Tag Manager dispatch handler callback (not served).
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

final class o0O00O0o implements Handler.Callback {
    private final o0OoO00O scheduler;

    o0O00O0o(o0OoO00O scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1 && message.obj == o0O000Oo.OooO00o) {
            scheduler.OooO0O0.OooO00o();
        }
        return true;
    }
}
