// Stand-in for Google Mobile Ads' MobileAds (not served): nothing to start, no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static float appVolume = 1f;

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
