/*
 * Runs one tracker hit through a chain of checks and additions, changing the caller's params map
 * in place. The map first gets session and client-id fields, and sampling may then drop the hit.
 * Advertising, app, language and other fields are added next, and the rate limiter may drop hits
 * that are not transactions or items. A dry run only logs the built hit. Otherwise a record is
 * stored through the tracker's zzcs store, the id it returns is written back into params, and the
 * final zzcd hit goes to the same store.
 */
package com.google.android.gms.analytics;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.zzad;
import com.google.android.gms.internal.gtm.zzao;
import com.google.android.gms.internal.gtm.zzas;
import com.google.android.gms.internal.gtm.zzcd;
import com.google.android.gms.internal.gtm.zzcz;
import com.google.android.gms.internal.gtm.zzq;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores a single hit send operation
 */
final class SendHitTask implements Runnable {
    private final Tracker tracker;
    private final Map params;
    /**
     * When false, any advertising fields already in params are removed rather than filled.
     */
    private final boolean useAdId;
    private final String hitType;
    /**
     * Used as the hit's time only when the params hold no nonzero timestamp (see eventTime in
     * run).
     */
    private final long fallbackHitTime;
    private final boolean dryRun;
    private final boolean newSession;
    private final String url;
    
    SendHitTask(Tracker tracker, Map params, boolean useAdId, String hitType, long fallbackHitTime,
            boolean dryRun, boolean newSession, String url) {
        this.tracker = tracker;
        this.params = params;
        this.useAdId = useAdId;
        this.hitType = hitType;
        this.fallbackHitTime = fallbackHitTime;
        this.dryRun = dryRun;
        this.newSession = newSession;
        this.url = url;
    }

    @Override
    public void run() {
        // Marks the hit with "start" when the tracker's flag is set
        if (this.tracker.sessionStart.isSet()) {
            this.params.put("", "start");
        }
        // Client id, which must not be fetched on the main thread
        zza analytics = this.tracker.zzcr();
        Preconditions.checkNotMainThread("getClientId can not be called from the main thread");
        zzcz.zzc(this.params, "", analytics.OooO0oO().zzdh().zzeh());
        
        // If sampling applies, drop hits that are sampled out
        String clientIdStr = (String) this.params.get("");
        if (clientIdStr != null) {
            double sampleRate = zzcz.zza(clientIdStr, 100.0);
            if (zzcz.zza(sampleRate, (String) this.params.get(""))) {
                this.tracker.zzb("Sampling enabled. Hit sampled out. sample rate", sampleRate);
                // Returning here leaves params already changed by the steps above, and nothing is
                // stored.
                return;
            }
        }
        
        // Advertising id: Use if enabled or remove
        zzad adInfo = this.tracker.zzcx();
        if (this.useAdId) {
            zzcz.zzb(this.params, "", adInfo.zzbw());
            zzcz.zzb(this.params, "adid", adInfo.zzcd());
        } else {
            this.params.remove("");
            this.params.remove("adid");
        }
        
        // Application info
        zzq appInfo = this.tracker.zzcy().zzdv();
        zzcz.zzb(this.params, "", appInfo.zzaz());
        zzcz.zzb(this.params, "", appInfo.zzba());
        zzcz.zzb(this.params, "", appInfo.zzbb());
        zzcz.zzb(this.params, "aiid", appInfo.zzbc());

        this.params.put("", "1");
        this.params.put("", zzao.zzwe);
        zzcz.zzb(this.params, "", this.tracker.zzcz().zzfa().getLanguage());
        zzcz.zzb(this.params, "", this.tracker.zzcz().zzfb());
        
        // Check rate limits
        boolean isTransactionOrItem = (this.hitType.equals("transaction") || this.hitType.equals("item"));

        // Transaction and item hits skip the rate limiter entirely. For any other hit, a false
        // from zzfm logs the params and drops the hit.
        if (!isTransactionOrItem && !this.tracker.rateLimiter.zzfm()) {
            this.tracker.zzco().zza(this.params, "Too many hits sent too quickly, rate limiting invoked");
            return;
        }
        
        long hitTimestamp = zzcz.zzag((String) this.params.get(""));
        // A result of 0 counts as no timestamp: 0 gives fallbackHitTime, while any other value,
        // such as 5000, is used as it is.
        long eventTime = hitTimestamp != 0 ? hitTimestamp : this.fallbackHitTime;
        
        if (this.dryRun) {
            zzcd hit = new zzcd(this.tracker, this.params, eventTime, this.newSession);
            this.tracker.zzco().zzc("Dry run enabled. Would have sent hit", hit);
            return;
        }

        String hitUrl = (String) this.params.get("");
        Map<String,String> deprecatedParams = new HashMap<>();
        zzcz.zza(deprecatedParams, "uid", this.params);
        zzcz.zza(deprecatedParams, "", this.params);
        zzcz.zza(deprecatedParams, "", this.params);
        zzcz.zza(deprecatedParams, "", this.params);
        zzcz.zza(deprecatedParams, "aiid", this.params);
        // The flag is true only when a non-empty adid is still in params, which the useAdId branch
        // above decides.
        zzas dbHit = new zzas(0, hitUrl, this.url, !TextUtils.isEmpty((CharSequence) this.params.get("adid")), 0, deprecatedParams);

        // The id for the stored record comes back from the store and is put into params before the
        // zzcd hit is built, so the hit carries it.
        long hitId = this.tracker.zzcs().zza(dbHit);
        this.params.put("", String.valueOf(hitId));
        zzcd hit = new zzcd(this.tracker, this.params, eventTime, this.newSession);
        this.tracker.zzcs().zza(hit);
    }
}
