// Stand-in for Play Services' Tag Manager loaded-resource result (not served).
package com.google.android.gms.internal.gtm;

public final class zzop {
    public zzk zzauy;
    public zzi zzqk;
    public zzov zzaux;
}
