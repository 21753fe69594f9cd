// Stand-in for Play Services' Tag Manager hit dispatcher (not served): one per process; it keeps
// the hit store and sends the stored hits on the Tag Manager thread.
package com.google.android.gms.tagmanager;

import android.content.Context;

final class HitDispatcher implements HitStoreStateListener {
    /** The token of the dispatcher's handler messages. */
    static final Object DISPATCH_TOKEN = new Object();
    private static HitDispatcher instance;
    Context context;
    private TaskThread thread;
    private HitStore store;

    static synchronized HitDispatcher getInstance() {
        if (instance == null) {
            instance = new HitDispatcher();
        }
        return instance;
    }

    synchronized void initialize(Context context, TaskThread thread) {
        if (this.context == null) {
            this.context = context;
            this.thread = thread;
        }
    }

    synchronized HitStore getStore() {
        if (store == null) {
            store = new PersistentHitStore(this, context);
        }
        return store;
    }

    /** Sends the stored hits now. */
    synchronized void dispatch() {
        if (thread != null && store != null) {
            final HitStore hits = store;
            thread.queueToThread(hits::dispatch);
        }
    }

    /** Told whether the store is empty; this dispatcher sends only when asked. */
    @Override
    public void reportStoreIsEmpty(boolean isEmpty) {
    }
}
