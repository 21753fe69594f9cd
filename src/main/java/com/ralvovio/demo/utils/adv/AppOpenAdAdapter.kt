/*
 * Wraps an app-open ad load in an Observable. Each subscription starts its own portrait load for
 * the location's unit id. On success it emits the ad and completes. On failure it errors with the
 * load error's text.
 */
package com.ralvovio.demo.utils.adv

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ralvovio.demo.AdProvider
import com.ralvovio.demo.SplashAd
import rx.Observable

/**
 * The app-open ad of one location (kept under AdType.Incentive): emits the ad once it loads.
 */
class AppOpenAdAdapter(unit: AdLocation) : AdProvider<AppOpenAd>(unit) {

    override fun getType(): AdType = AdType.Incentive

    override fun loadAd(context: Context, vararg params: Any?): Observable<AppOpenAd> = Observable.create { emitter ->
        AppOpenAd.load(context, unitFor(adUnit), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    emitter.onNext(ad)
                    emitter.onCompleted()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load emits no ad; the IllegalStateException carries only the
                    // LoadAdError's string form.
                    emitter.onError(IllegalStateException(error.toString()))
                }
            })
    }

    companion object {
        fun unitFor(unit: AdLocation): String? = SplashAd.getAdUnitId(unit)
    }
}
