/*
 * Runs tasks on one background thread. queueToThread and sendHit put Runnables on an unbounded
 * blocking queue, and run takes them in arrival order and runs each one on this thread. The thread
 * starts as soon as the single instance is built, so tasks can be queued any time after
 * getInstance. An exception from a task sets disabled, and after that tasks are still taken off
 * the queue but dropped.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzpf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A singleton thread that runs queued tasks one after another.
 * After an unexpected error it keeps taking tasks but no longer runs them.
 */
final class TagManagerThread extends Thread implements TaskThread {
    private static TagManagerThread instance;

    final Context context;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    // Set once an unexpected error occurred; queued tasks are dropped from then on.
    private volatile boolean disabled = false;
    private volatile boolean OooOO0 = false;
    volatile HitStore hitStore;

    private TagManagerThread(Context context) {
        super("GAThread");
        // Keeps the application context rather than the caller's context, and a null context is
        // stored as null.
        if (context != null)
            this.context = context.getApplicationContext();
        else
            this.context = context;
        start();
    }

    static TagManagerThread getInstance(Context context) {
        if (instance == null) {
            instance = new TagManagerThread(context);
        }
        return instance;
    }

    @Override
    public void queueToThread(Runnable task) {
        queue.add(task);
    }

    @Override
    public void sendHit(String hitUrl) {
        long scheduleTime = System.currentTimeMillis();
        // The schedule time is taken when the hit is queued, not when the task runs.
        PutHitTask task = new PutHitTask(this, this, scheduleTime, hitUrl);
        queueToThread(task);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Runnable r = queue.take();
                // Once disabled, each task is removed and discarded, so the queue keeps draining.
                if (!disabled)
                    r.run();
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop goes on waiting for the next task.
                GtmDebugLog.debug(e.toString());
            } catch (Exception e) {
                // Shut down too on an exception, but log special information.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                zzpf.zza(e, ps);
                ps.flush();
                String console = new String(baos.toByteArray());

                String s = String.valueOf(console);
                GtmDebugLog.error(s.length() != 0 ? "Error on Google TagManager Thread: " + s
                        : new String("Error on Google TagManager Thread: "));
                GtmDebugLog.error("Google TagManager is shutting down.");
                disabled = true;
            }
        }
    }
}
