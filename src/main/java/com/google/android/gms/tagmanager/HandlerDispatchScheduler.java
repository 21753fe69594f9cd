/*
 * Schedules hit dispatches as message 1 carrying DISPATCH_TOKEN on a handler bound to the
 * dispatcher context's main looper, with DispatchHandlerCallback handling them. Each scheduling
 * call first removes pending messages of that kind, so at most one dispatch stays queued:
 * dispatchAfter(30000) then dispatchNow() leaves only the immediate one.
 */
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.internal.gtm.zzdj;

final class HandlerDispatchScheduler implements DispatchScheduler {
    private Handler handler;
    final HitDispatcher dispatcher;

    HandlerDispatchScheduler(HitDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.handler = new zzdj(dispatcher.context.getMainLooper(), new DispatchHandlerCallback(this));
    }

    private final Message obtainDispatchMessage() {
        return this.handler.obtainMessage(1, HitDispatcher.DISPATCH_TOKEN);
    }

    @Override
    public final void cancel() {
        this.handler.removeMessages(1, HitDispatcher.DISPATCH_TOKEN);
    }

    @Override
    public final void dispatchNow() {
        this.handler.removeMessages(1, HitDispatcher.DISPATCH_TOKEN);
        this.handler.sendMessage(obtainDispatchMessage());
    }

    @Override
    public final void dispatchAfter(long timeInMilliseconds) {
        this.handler.removeMessages(1, HitDispatcher.DISPATCH_TOKEN);
        this.handler.sendMessageDelayed(obtainDispatchMessage(), timeInMilliseconds);
    }
}
