// Stand-in for Play Services' common.internal.Preconditions (not served).
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotMainThread(String errorMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
