// Stand-in for Play Services' stored analytics hit (not served).
package com.google.android.gms.internal.gtm;

import java.util.Map;

public final class zzas {
    public final long hitId;
    public final String hitUrl;
    public final String appUid;
    public final boolean hasAdId;
    public final long dispatchTime;
    public final Map<String, String> params;

    public zzas(long hitId, String hitUrl, String appUid, boolean hasAdId, long dispatchTime,
            Map<String, String> params) {
        this.hitId = hitId;
        this.hitUrl = hitUrl;
        this.appUid = appUid;
        this.hasAdId = hasAdId;
        this.dispatchTime = dispatchTime;
        this.params = params;
    }
}
