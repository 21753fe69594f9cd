// Stand-in for Play Services' Tag Manager dispatch handler callback (not served).
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

final class DispatchHandlerCallback implements Handler.Callback {
    private final HandlerDispatchScheduler scheduler;

    DispatchHandlerCallback(HandlerDispatchScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1 && message.obj == HitDispatcher.DISPATCH_TOKEN) {
            scheduler.dispatcher.dispatch();
        }
        return true;
    }
}
