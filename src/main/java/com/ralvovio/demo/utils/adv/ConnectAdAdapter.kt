/*
 * Wraps a banner load in an Observable. Each subscription creates a new AdView, sets the
 * location's unit id and requests an ad. The view is emitted only once it is filled, and the
 * stream then completes. A failed load ends the stream with an error holding the LoadAdError text.
 */
package com.ralvovio.demo.utils.adv

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ralvovio.demo.AdProvider
import com.ralvovio.demo.SplashAd
import rx.Observable

/**
 * The banner of one location: emits its AdView once an ad fills it.
 */
class ConnectAdAdapter(unit: AdLocation) : AdProvider<AdView>(unit) {

    override fun getType(): AdType = AdType.Banner

    override fun loadAd(context: Context, vararg params: Any?): Observable<AdView> = Observable.create { emitter ->
        val view = AdView(context)
        view.setAdUnitId(unitFor(adUnit))
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                emitter.onNext(view)
                emitter.onCompleted()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                emitter.onError(IllegalStateException(error.toString()))
            }
        })
        // The listener is attached before loadAd, so the loaded or failed callback has somewhere
        // to go.
        view.loadAd(buildAdRequest())
    }

    companion object {
        fun unitFor(unit: AdLocation): String? = SplashAd.getAdUnitId(unit)
    }
}
