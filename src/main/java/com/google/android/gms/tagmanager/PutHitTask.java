package com.google.android.gms.tagmanager;

final class PutHitTask implements Runnable {

    private final TagManagerThread thread;
    private final TaskThread taskThread;
    private final long hitTime;
    private final String hitUrl;

    PutHitTask(TagManagerThread thread, TaskThread taskThread, long hitTime, String hitUrl) {
        this.thread = thread;
        this.taskThread = taskThread;
        this.hitTime = hitTime;
        this.hitUrl = hitUrl;
    }

    @Override
    public final void run() {

        // created lazily on the first run
        if (this.thread.hitStore == null) {
            HitDispatcher dispatcher = HitDispatcher.getInstance();

            // Later runs reuse the stored object, so the task thread passed here takes effect only
            // on the first run.
            dispatcher.initialize(this.thread.context, this.taskThread);
            this.thread.hitStore = dispatcher.getStore();
        }

        // Every run passes the same hit time and URL captured at construction.
        this.thread.hitStore.putHit(this.hitTime, this.hitUrl);

    }

}
