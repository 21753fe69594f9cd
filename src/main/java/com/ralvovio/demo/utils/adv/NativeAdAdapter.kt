/*
 * Loads unified native ads through an Observable and binds them to a UnifiedNativeAdView through
 * Populated. Populated keeps at most one load subscription and the ad currently set on the view.
 * start cancels any running load, subscribes again and, on success, destroys the previous ad
 * before setting the new one. resume starts a load only while no ad has been shown. stop cancels
 * the pending load but leaves the shown ad on the view.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ralvovio.demo.AdProvider
import com.ralvovio.demo.SplashAd
import rx.Observable
import rx.Subscription

/**
 * The native ad of one location, shown in a UnifiedNativeAdView by a Populated controller.
 */
class NativeAdAdapter(unit: AdLocation) : AdProvider<UnifiedNativeAd>(unit) {

    override fun getType(): AdType = AdType.Native

    override fun loadAd(context: Context, vararg params: Any?): Observable<UnifiedNativeAd> = Observable.create { emitter ->
        com.google.android.gms.ads.AdLoader.Builder(context, unitFor(adUnit))
            .forUnifiedNativeAd { ad ->
                emitter.onNext(ad)
                // Completing right after the ad arrives limits each subscription to one ad.
                emitter.onCompleted()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    emitter.onError(IllegalStateException(error.toString()))
                }
            })
            .build()
            .loadAd(buildAdRequest())
    }

    fun preload(context: Context) = loadAd(context)

    fun populate(activity: Activity, adView: UnifiedNativeAdView): Populated = Populated(activity, adView)

    /**
     * Loads an ad into adView on start (and on resume when none is shown); onFinished runs once
     * each load ends, filled or not.
     */
    inner class Populated(private val activity: Activity, private val adView: UnifiedNativeAdView) {
        private var onFinished: (() -> Unit)? = null
        private var loading: Subscription? = null
        private var shown: UnifiedNativeAd? = null

        fun setOnFinished(action: () -> Unit) {
            onFinished = action
        }

        fun start() {
            stop()
            // requestAd belongs to the outer provider; because stop ran first, only the newest
            // load can reach the view.
            loading = requestAd(activity).subscribe({ ad ->
                shown?.destroy()
                shown = ad
                adView.setNativeAd(ad)
                // onFinished is read when the load ends, so setting it after start still applies
                // to a pending load.
                onFinished?.invoke()
            }, { onFinished?.invoke() })
        }

        fun resume() {
            // A failed load leaves shown null, so the next resume tries again.
            if (shown == null) start()
        }

        fun stop() {
            loading?.unsubscribe()
            // Clearing the field makes a repeated stop a no-op.
            loading = null
        }
    }

    companion object {
        fun unitFor(unit: AdLocation): String? = SplashAd.getAdUnitId(unit)
    }
}
