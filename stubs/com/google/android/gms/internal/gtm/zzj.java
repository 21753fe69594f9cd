// Stand-in for Play Services' Tag Manager supplemental message (not served).
package com.google.android.gms.internal.gtm;

public final class zzj {
    public String name;
    public zzh zzqi;
}
