/*
 * Loads and shows an app-open ad. The one loaded ad, its load time and a showing flag live in the
 * companion, so every instance shares them. loadAd wraps the SDK load in an Observable, and
 * SplashLoadCallback fills the shared cache. showAd shows the cached ad while it is fresh;
 * otherwise it calls requestAd and tries to show again once a new ad arrives. When the ad is
 * dismissed, the cache is cleared and a replacement is requested.
 */
package com.ralvovio.demo

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ralvovio.demo.utils.adv.AdLocation
import com.ralvovio.demo.utils.adv.AdType
import rx.Observable
import rx.functions.Action0
import java.util.Date

class SplashAd(unit: AdLocation) : AdProvider<AppOpenAd?>(unit) {

    private fun isAdAvailable(): Boolean {
        // An ad is usable only if one is cached and it was loaded less than 4 hours ago.
        return loadedAd != null && isLoadedWithinHours(4)
    }

    override fun loadAd(context: Context, vararg params: Any?): Observable<AppOpenAd?> {
        // Nothing loads until the Observable is subscribed; SplashLoadCallback, not this lambda,
        // emits the ad or the error.
        return Observable.create(Observable.OnSubscribe<AppOpenAd?> { emitter ->
            val loadCallback: AppOpenAd.AppOpenAdLoadCallback = SplashLoadCallback(emitter)
            AppOpenAd.load(
                AppKeeper.getInstance().context.applicationContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
            )
            Logger.i(
                AdProvider.TAG,
                "loadSplash start"
            )
        })
    }

    fun showAd(activity: Activity, vararg params: Any): Boolean {
        if (!isAdAvailable()) {
            // No fresh ad: request one, and if the activity is still alive when it arrives, call
            // showAd again with the same params; load errors are dropped.
            requestAd(activity).subscribe(
                { ad -> if (!activity.isDestroyed && !activity.isFinishing) showAd(activity, *params) },
                NoOpErrorAction
            )
            return false
        }

        // Refuses while the shared flag says an ad is already on screen.
        if (showing) return false

        // An optional Action0 in the first param runs after dismissal; a missing param or any
        // other type there is ignored.
        val callback = params.getOrNull(0) as? Action0

        val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dismissal empties the cache and clears the flag, then requests the next ad
                // before running the caller's callback.
                loadedAd = null
                SplashAdCache.setShowing(false)
                requestAd(activity).subscribe(NoOpAdAction, NoOpThrowableAction)
                callback?.call()
            }

            override fun onAdShowedFullScreenContent() {
                SplashAdCache.setShowing(true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
        }

        loadedAd?.show(activity, fullScreenCallback)
        // true means a show was requested, not that the ad actually appeared.
        return true
    }

    override fun getType(): AdType {
        return AdType.Splash
    }

    companion object SplashAdCache {
        private var showing: Boolean = false
        /**
         * Set by SplashLoadCallback.onAdLoaded; loadTime stays -1 until the first load succeeds.
         */
        internal var loadedAd: AppOpenAd? = null
        internal var loadTime = -1L

        val isShowing: Boolean
            get() = showing

        fun setShowing(isShowing: Boolean) {
            showing = isShowing
        }

        // 广告加载时间距离现在是否不超过 x 小时
        private fun isLoadedWithinHours(hour: Long): Boolean {
            // Example: with hour 4 the limit is 4 * 1000 * 3600 = 14,400,000 ms; while loadTime is
            // -1 the difference is the full current time, so the ad reads as stale.
            return Date().time - loadTime < hour * 1000 * 3600
        }

        /**
         * Returns the same id whatever location is passed.
         */
        fun getAdUnitId(unitId: AdLocation): String {
            return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }
    }
}
