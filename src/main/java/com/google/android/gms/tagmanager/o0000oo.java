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
final class o0000oo extends Thread implements o0000O00 {
    /**
     * Created on the first call and reused after that. The context passed to later calls is
     * ignored.
     */
    private static o0000oo OooO0oO;

    final Context OooOO0o;
    private final LinkedBlockingQueue<Runnable> OooO0oo = new LinkedBlockingQueue<Runnable>();

    // Set once an unexpected error occurred; queued tasks are dropped from then on.
    private volatile boolean OooO = false;
    private volatile boolean OooOO0 = false;
    volatile o000OO OooOO0O;

    private o0000oo(Context context) {
        super("GAThread");
        // Only the application context is kept. A null context is stored as null.
        if (context != null)
            OooOO0o = context.getApplicationContext();
        else
            OooOO0o = context;
        // The thread starts inside the constructor, so the instance takes tasks as soon as it
        // exists.
        start();
    }

    static o0000oo OooO0o(Context context) {
        if (OooO0oO == null) {
            OooO0oO = new o0000oo(context);
        }
        return OooO0oO;
    }

    @Override
    public void OooO00o(Runnable r) {
        // The queue is unbounded, so adding never blocks the caller.
        OooO0oo.add(r);
    }

    @Override
    public void OooO0O0(String container) {
        // The time is taken when the task is queued, not when it later runs.
        long scheduleTime = System.currentTimeMillis();
        o0000O0O task = new o0000O0O(this, this, scheduleTime, container);
        OooO00o(task);
    }

    @Override
    public void run() {
        // This loop never ends. An interruption is only logged. After an error, tasks are still
        // taken off the queue but discarded, so the queue does not grow.
        while (true) {
            try {
                Runnable r = OooO0oo.take();
                if (!OooO)
                    r.run();
            } catch (InterruptedException e) {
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
                // From here on the thread stays alive but skips every task it takes.
                OooO = true;
            }
        }
    }
}
