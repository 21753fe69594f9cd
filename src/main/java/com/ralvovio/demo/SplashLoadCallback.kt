/*
 * Connects the app-open SDK load callback to an Rx subscriber. On success it stores the ad and its
 * timestamp in SplashAd's shared cache, then emits the ad once and completes; on failure it sends
 * an error.
 */
package com.ralvovio.demo

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import rx.Subscriber
import java.util.Date

class SplashLoadCallback(private val emitter: Subscriber<in AppOpenAd?>) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Every load failure reaches the subscriber as a NullPointerException; the LoadAdError
        // itself is only logged.
        emitter.onError(NullPointerException())
        Logger.i(AdProvider.TAG, "loadSplash err $loadAdError")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Stores the ad and its load time in the shared cache, then emits it.
        SplashAd.loadedAd = ad
        SplashAd.loadTime = Date().time
        emitter.onNext(SplashAd.loadedAd)
        emitter.onCompleted()
        Logger.i(AdProvider.TAG, "loadSplash success")
    }
}
