// Stand-in for Play Services' server-error exception (not served).
package com.google.android.gms.internal.gtm;

import java.io.IOException;

public final class zzpe extends IOException {
    public zzpe(String message) {
        super(message);
    }
}
