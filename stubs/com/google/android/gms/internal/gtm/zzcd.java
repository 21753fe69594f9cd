// Stand-in for Play Services' analytics hit to dispatch (not served).
package com.google.android.gms.internal.gtm;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public final class zzcd {
    public final Tracker tracker;
    public final Map params;
    public final long hitTime;
    public final boolean newSession;

    public zzcd(Tracker tracker, Map params, long hitTime, boolean newSession) {
        this.tracker = tracker;
        this.params = params;
        this.hitTime = hitTime;
        this.newSession = newSession;
    }
}
