// Stand-in for Play Services' Tag Manager supplemented resource message (not served).
package com.google.android.gms.internal.gtm;

public final class zzk extends zzuw {
    public zzi zzqk;
    public zzj[] zzqj = new zzj[0];
    public String zzql;
}
