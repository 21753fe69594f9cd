// Stand-in for Play Services' application info (not served).
package com.google.android.gms.internal.gtm;

public interface zzq {
    String zzaz();

    String zzba();

    String zzbb();

    String zzbc();
}
