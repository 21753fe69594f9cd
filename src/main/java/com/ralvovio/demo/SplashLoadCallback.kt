package com.ralvovio.demo

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import rx.Subscriber
import java.util.Date

class SplashLoadCallback(private val emitter: Subscriber<in AppOpenAd?>) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A load failure is reported as NullPointerException. The LoadAdError itself is only
        // logged.
        emitter.onError(NullPointerException())
        Logger.i(AdProvider.TAG, "loadSplash err $loadAdError")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Stores the ad in the shared cache, then emits it.
        SplashAd.loadedAd = ad
        emitter.onNext(SplashAd.loadedAd)
        emitter.onCompleted()
        SplashAd.loadTime = Date().time
        Logger.i(AdProvider.TAG, "loadSplash success")
    }
}
