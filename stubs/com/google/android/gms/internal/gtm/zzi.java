// Stand-in for Play Services' Tag Manager resource message (not served).
package com.google.android.gms.internal.gtm;

public final class zzi {
    public String version;
}
