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
final class OooO implements Runnable {
    private final Tracker OooOOO;
    private final Map OooO0oO;
    private final boolean OooO0oo;
    private final String OooO;
    private final long OooOO0;
    private final boolean OooOO0O;
    private final boolean OooOO0o;
    private final String OooOOO0;
    
    OooO(Tracker tracker, Map params, boolean useAdId, String hitType, long fallbackEventId,
            boolean dryRun, boolean newSession, String url) {
        this.OooOOO = tracker;
        this.OooO0oO = params;
        this.OooO0oo = useAdId;
        this.OooO = hitType;
        this.OooOO0 = fallbackEventId;
        this.OooOO0O = dryRun;
        this.OooOO0o = newSession;
        this.OooOOO0 = url;
    }

    @Override
    public void run() {
        // Marks the hit with "start" when the tracker's flag is set
        if (this.OooOOO.OooO0o0.OooO0O0()) {
            this.OooO0oO.put("", "start");
        }
        // Client id, which must not be fetched on the main thread
        Map params = this.OooO0oO;
        zza analytics = this.OooOOO.zzcr();
        Preconditions.checkNotMainThread("getClientId can not be called from the main thread");
        zzcz.zzc(params, "", analytics.OooO0oO().zzdh().zzeh());
        
        // If sampling applies, drop hits that are sampled out
        String clientIdStr = (String) this.OooO0oO.get("");
        if (clientIdStr != null) {
            double sampleRate = zzcz.zza(clientIdStr, 100.0);
            if (zzcz.zza(sampleRate, (String) this.OooO0oO.get(""))) {
                this.OooOOO.zzb("Sampling enabled. Hit sampled out. sample rate", Double.valueOf(sampleRate));
                return;
            }
        }
        
        // Advertising id: Use if enabled or remove
        zzad adInfo = this.OooOOO.zzcx();
        if (this.OooO0oo) {
            zzcz.zzb(this.OooO0oO, "", adInfo.zzbw());
            zzcz.zzb(this.OooO0oO, "adid", adInfo.zzcd());
        } else {
            this.OooO0oO.remove("");
            this.OooO0oO.remove("adid");
        }
        
        // Application info
        zzq appInfo = this.OooOOO.zzcy().zzdv();
        zzcz.zzb(this.OooO0oO, "", appInfo.zzaz());
        zzcz.zzb(this.OooO0oO, "", appInfo.zzba());
        zzcz.zzb(this.OooO0oO, "", appInfo.zzbb());
        zzcz.zzb(this.OooO0oO, "aiid", appInfo.zzbc());

        this.OooO0oO.put("", "1");
        this.OooO0oO.put("", zzao.zzwe);
        zzcz.zzb(this.OooO0oO, "", this.OooOOO.zzcz().zzfa().getLanguage());
        zzcz.zzb(this.OooO0oO, "", this.OooOOO.zzcz().zzfb());
        
        // Check rate limits
        boolean isTransactionOrItem = (this.OooO.equals("transaction") || this.OooO.equals("item"));

        if (!isTransactionOrItem && !this.OooOOO.OooO0Oo.zzfm()) {
            this.OooOOO.zzco().zza(this.OooO0oO, "Too many hits sent too quickly, rate limiting invoked");
            return;
        }
        
        long hitTimestamp = zzcz.zzag((String) this.OooO0oO.get(""));
        long eventTime = hitTimestamp != 0 ? hitTimestamp : this.OooOO0;
        
        if (this.OooOO0O) {
            zzcd hit = new zzcd(this.OooOOO, this.OooO0oO, eventTime, this.OooOO0o);
            this.OooOOO.zzco().zzc("Dry run enabled. Would have sent hit", hit);
            return;
        }

        String hitUrl = (String) this.OooO0oO.get("");
        Map<String,String> deprecatedParams = new HashMap<>();
        zzcz.zza(deprecatedParams, "uid", this.OooO0oO);
        zzcz.zza(deprecatedParams, "", this.OooO0oO);
        zzcz.zza(deprecatedParams, "", this.OooO0oO);
        zzcz.zza(deprecatedParams, "", this.OooO0oO);
        zzcz.zza(deprecatedParams, "aiid", this.OooO0oO);
        zzas dbHit = new zzas(0, hitUrl, this.OooOOO0, !TextUtils.isEmpty((CharSequence) this.OooO0oO.get("adid")), 0, deprecatedParams);

        long hitId = this.OooOOO.zzcs().zza(dbHit);
        this.OooO0oO.put("", String.valueOf(hitId));
        zzcd hit = new zzcd(this.OooOOO, this.OooO0oO, eventTime, this.OooOO0o);
        this.OooOOO.zzcs().zza(hit);
    }
}
