/*
 * Loads full-screen ads through an Observable and keeps the last successful one in loaded. isReady
 * checks that kept ad and showAd consumes it. Each subscription creates its own InterstitialAd,
 * and a later successful load replaces the kept one. preload only returns loadAd's Observable, so
 * its load starts when that Observable is subscribed.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.ralvovio.demo.AdProvider
import com.ralvovio.demo.SplashAd
import rx.Observable

/**
 * The full-screen ad of one location: the last loaded ad is kept until it is shown.
 */
class InterstitialAdAdapter(unit: AdLocation) : AdProvider<InterstitialAd>(unit) {
    private var loaded: InterstitialAd? = null

    override fun getType(): AdType = AdType.Initialized

    override fun loadAd(context: Context, vararg params: Any?): Observable<InterstitialAd> = Observable.create { emitter ->
        val ad = InterstitialAd(context)
        ad.setAdUnitId(unitFor(adUnit))
        ad.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Kept before emitting, so a subscriber reacting to onNext already finds isReady
                // true.
                loaded = ad
                emitter.onNext(ad)
                emitter.onCompleted()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A failed load leaves any earlier kept ad in place.
                emitter.onError(IllegalStateException(error.toString()))
            }
        })
        ad.loadAd(buildAdRequest())
    }

    fun loadInterstitial(context: Context): Observable<InterstitialAd> = requestAd(context)

    fun preload(context: Context) = loadAd(context)

    fun isReady(): Boolean = loaded?.isLoaded == true

    /** Shows the kept ad once; false when none is ready. */
    fun showAd(activity: Activity): Boolean {
        val ad = loaded?.takeIf { it.isLoaded } ?: return false
        // Cleared before show, so one ad is shown at most once, and the next showAd needs a new
        // load.
        loaded = null
        ad.show()
        return true
    }

    companion object {
        fun unitFor(unit: AdLocation): String? = SplashAd.getAdUnitId(unit)
    }
}
