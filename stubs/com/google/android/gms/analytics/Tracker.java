// Stand-in for Play Services' analytics Tracker (not served): Play Services builds the tracker;
// this declares only what the hit runnable reads from it.
package com.google.android.gms.analytics;

import com.google.android.gms.internal.gtm.zzad;
import com.google.android.gms.internal.gtm.zzas;
import com.google.android.gms.internal.gtm.zzcd;
import com.google.android.gms.internal.gtm.zzq;

import java.util.Locale;
import java.util.Map;

public abstract class Tracker {
    /** Whether the next hit starts a session. */
    Flag sessionStart;
    /** The hit rate limiter. */
    RateLimiter rateLimiter;

    abstract zza zzcr();

    /** Logs a message with one value. */
    abstract void zzb(String message, Object value);

    abstract zzad zzcx();

    abstract AppInfoSource zzcy();

    abstract DeviceInfo zzcz();

    abstract HitLog zzco();

    abstract HitStore zzcs();

    interface Flag {
        boolean isSet();
    }

    interface RateLimiter {
        boolean zzfm();
    }

    interface AppInfoSource {
        zzq zzdv();
    }

    interface DeviceInfo {
        Locale zzfa();

        String zzfb();
    }

    interface HitLog {
        void zza(Map params, String message);

        void zzc(String message, Object value);
    }

    interface HitStore {
        long zza(zzas hit);

        void zza(zzcd hit);
    }
}
