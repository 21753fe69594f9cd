/*
 * Lazily creates and caches one ad adapter per ad type and unit id, and forwards preload, load,
 * readiness and show calls to it. getOrCreateAd resolves a location to a unit id through the
 * adapter class for that type. It returns null when the id is empty, so every public method
 * quietly does nothing or returns false or null for unconfigured placements. Passing a null
 * location makes the interstitial and native methods walk a fixed location list instead of a
 * single one.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ralvovio.demo.utils.adv.AppOpenAdAdapter
import rx.functions.Action0
import com.ralvovio.demo.utils.adv.ConnectAdAdapter
import com.ralvovio.demo.utils.adv.InterstitialAdAdapter
import com.ralvovio.demo.utils.adv.NativeAdAdapter
import rx.Observable
import com.ralvovio.demo.SplashAd

object AdManager {
    /**
     * Maps type to unit id to adapter. Reusing the same adapter keeps its loaded state between
     * preload and show calls.
     */
    private val adCache = HashMap<AdType, MutableMap<String, AdProvider<*>>>()
    private val nativeUnits = arrayListOf(AdLocation.Connect, AdLocation.ConnectTest, AdLocation.Lines)
    /**
     * The list order sets priority: Connect is checked before Splash by showAd and isReady.
     */
    private val interstitialUnits = arrayListOf(AdLocation.Connect, AdLocation.Splash)
    private val linesUnits = arrayListOf(AdLocation.Lines)

    /**
     * The cast to T is unchecked. Callers must ask for the adapter class that matches the type, or
     * the mismatch surfaces where the result is used.
     */
    private fun <T : AdProvider<*>> getOrCreateAd(type: AdType, unit: AdLocation): T? {
        val units = adCache.getOrPut(type) { HashMap() }

        val unitId = when (type) {
            AdType.Banner -> ConnectAdAdapter.unitFor(unit)
            AdType.Incentive -> AppOpenAdAdapter.unitFor(unit)
            AdType.Initialized -> InterstitialAdAdapter.unitFor(unit)
            AdType.Native -> NativeAdAdapter.unitFor(unit)
            AdType.Splash -> SplashAd.getAdUnitId(unit)
        }
        // An empty unit id means this placement has no ad configured
        if (unitId != null && unitId.isEmpty()) return null

        // unitId must be non-null here; otherwise the non-null assertion throws
        // NullPointerException.
        if (units[unitId] == null) {
            // The adapter is built from the location, not the unit id, and only once per id.
            units[unitId!!] = when (type) {
                AdType.Banner -> ConnectAdAdapter(unit)
                AdType.Incentive -> AppOpenAdAdapter(unit)
                AdType.Initialized -> InterstitialAdAdapter(unit)
                AdType.Native -> NativeAdAdapter(unit)
                AdType.Splash -> SplashAd(unit)
            }
        }

        return units[unitId] as T
    }

    /**
     * With a null unit, each native location is preloaded. Locations without a unit id are skipped
     * through the null result.
     */
    fun preloadNativeAds(context: Context, unit: AdLocation?) {
        if (unit != null) {
            getOrCreateAd<NativeAdAdapter>(AdType.Native, unit)?.preload(context)
        } else {
            nativeUnits.forEach {
                getOrCreateAd<NativeAdAdapter>(AdType.Native, it)?.preload(context)
            }
        }
    }

    /**
     * Returns null for a placement without a unit id.
     */
    fun getInterstitialAd(context: Context, unit: AdLocation): Observable<InterstitialAd>? {
        return getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, unit)?.loadInterstitial(context)
    }

    /**
     * With a null unit, only the first ready location in interstitialUnits order is shown. Its
     * result is returned, and later locations are not tried.
     */
    fun showAd(activity: Activity, unit: AdLocation?): Boolean {
        if (unit != null) {
            return if (isReady(unit)) {
                // The adapter found here is the same cached instance that isReady checked.
                getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, unit)?.showAd(activity) == true
            } else false
        } else {
            interstitialUnits.forEach { location ->
                getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, location)?.let {
                    if (it.isReady()) {
                        // The return exits showAd from inside the inline forEach, so later
                        // locations are never shown.
                        return getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, location)?.showAd(activity) == true
                    }
                }
            }
        }

        return false
    }

    /**
     * Returns false when the splash placement has no unit id. dismissAction is passed unchanged to
     * SplashAd.
     */
    fun showSplashAd(context: Activity, unit: AdLocation = AdLocation.Splash, dismissAction: Action0): Boolean {
        return getOrCreateAd<SplashAd>(AdType.Splash, unit)?.showAd(context, dismissAction) == true
    }

    /**
     * A null unit means any ready location in interstitialUnits.
     */
    fun isReady(unit: AdLocation?): Boolean {
        if (unit != null) {
            return getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, unit)?.isReady() == true
        } else {
            interstitialUnits.forEach { location ->
                getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, location)?.let {
                    // A non-local return ends the whole check at the first ready location.
                    if (it.isReady()) return true
                }
            }
        }

        return false
    }

    /**
     * Returns null when the placement has no unit id.
     */
    fun populateNativeAd(activity: Activity, unit: AdLocation, adView: UnifiedNativeAdView): NativeAdAdapter.Populated? {
        return getOrCreateAd<NativeAdAdapter>(AdType.Native, unit)?.populate(activity, adView)
    }

    /**
     * A null unit preloads every location in interstitialUnits.
     */
    fun preloadInterstitialAds(context: Context, unit: AdLocation?) {
        if (unit != null) {
            getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, unit)?.preload(context)
        } else {
            interstitialUnits.forEach {
                getOrCreateAd<InterstitialAdAdapter>(AdType.Initialized, it)?.preload(context)
            }
        }
    }
}
