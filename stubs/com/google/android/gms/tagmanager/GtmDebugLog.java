// Stand-in for Play Services' Tag Manager log (not served): writes to the Android log.
package com.google.android.gms.tagmanager;

import android.util.Log;

final class GtmDebugLog {
    private static final String TAG = "GoogleTagManager";

    private GtmDebugLog() {
    }

    static void error(String message) {
        Log.e(TAG, message);
    }

    static void warn(String message) {
        Log.w(TAG, message);
    }

    static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    static void debug(String message) {
        Log.d(TAG, message);
    }

    static void verbose(String message) {
        Log.v(TAG, message);
    }
}
