// Stand-in for Play Services' Handler subclass (not served).
package com.google.android.gms.internal.gtm;

import android.os.Handler;
import android.os.Looper;

public class zzdj extends Handler {
    public zzdj(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
