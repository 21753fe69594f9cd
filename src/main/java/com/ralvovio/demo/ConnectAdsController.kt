package com.ralvovio.demo

import android.view.View
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.ui.MainConnectFragment3
import com.ralvovio.demo.utils.adv.AdLocation
import com.ralvovio.demo.utils.adv.AdManager
import com.ralvovio.demo.utils.adv.AdsHelper
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import com.ralvovio.demo.utils.adv.NativeAdAdapter
import java.util.concurrent.TimeUnit

/**
 * Ads controller for MainConnectFragment3.
 * Manages native ads, interstitial ads, and subscription for delayed ad display.
 */
object ConnectAdsController {
    private val TAG = "ads-conn"
    /**
     * Created once on first use and reused until destroy clears it.
     */
    private var nativeController: NativeAdAdapter.Populated? = null

    /**
     * Check if ads are allowed.
     */
    private val isAdsAllowed: Boolean get() = AdsPolicy.isEnabled()

    /**
     * Check if native ads are allowed. Always true.
     */
    private val isNativeAdAllowed: Boolean
        get() = true

    /**
     * Destroy ads and cleanup resources.
     */
    fun destroy(fragment: MainConnectFragment3) {
        // Stops the controller before dropping it, so the next getNativeController builds a new
        // one against the current view, and ends the repeating show attempt.
        pause(fragment)
        nativeController = null
        subscription?.unsubscribe()
    }

    /**
     * Update native ad state.
     */
    private fun updateNativeAd(fragment: MainConnectFragment3, isResume: Boolean) {
        if (!AdsPolicy.isEnabled()) return

        val controller = getNativeController(fragment)

        if (isResume) {
            controller?.resume()
        } else {
            controller?.start()
        }
    }

    /**
     * Get or create native ad controller.
     */
    fun getNativeController(fragment: MainConnectFragment3): NativeAdAdapter.Populated? {
        // The fragment must have an activity and a view containing R.id.layoutAds. If either is
        // missing, the !! or the cast throws.
        if (nativeController == null) {
            nativeController = AdManager.populateNativeAd(
                fragment.activity!!,
                AdLocation.Connect,
                fragment.view?.findViewById<View>(R.id.layoutAds) as UnifiedNativeAdView,
            )
        }
        return nativeController
    }

    /**
     * Pause native ad updates.
     */
    fun pause(fragment: MainConnectFragment3) {
        nativeController?.stop()
    }

    /**
     * Prepare ads when VPN connection is established.
     */
    fun prepareConnected(fragment: MainConnectFragment3) {
        if (!AdsPolicy.isEnabled()) return

        Logger.i(TAG, "prepareConnected--- start")

        // Try to display cached ad immediately
        if (AdsPolicy.isAllowed()) {
            if (AdManager.isReady(AdLocation.Connect) &&
                AdManager.showAd(fragment.activity!!, AdLocation.Connect)
            ) {
                Logger.i(TAG, "prepareConnected--- ready and displayed")
                return
            }
        }

        // From the second connection on, the display runs after the helper's delay and a repeating
        // show attempt is also started.
        if (VpnController.instance.getConnectedCount() > 1) {
            AdsHelper.runAfterDelay {
                displayAds(fragment)
                updateNativeAd(fragment, false)
            }
            Logger.i(TAG, "prepareConnected--- connected > 1 and try to display")
            scheduleConnectedAd(fragment)
            return
        }

        AdsHelper.runAfterTimer({
            val configTimeout = AppConfig.configHolder.adTimeout
            if (isAdsAllowed) {
                // If ads are allowed, the display waits until the native controller finishes.
                // Otherwise it runs at once.
                getNativeController(fragment)?.setOnFinished {
                    displayAds(fragment)
                }
                getNativeController(fragment)?.start()
            } else {
                displayAds(fragment)
            }

            // Load an interstitial and show it if it arrives within the connected delay
            if (AdsPolicy.isEnabled()) {
                Logger.i(TAG, "prepareConnected--- connected == 1 and try to display")
                val start = System.currentTimeMillis()
                AdManager
                    .getInterstitialAd(fragment.context!!, AdLocation.Connect)
                    ?.timeout(configTimeout, TimeUnit.SECONDS)
                    ?.subscribe(
                        {
                            // Elapsed whole seconds, truncated. For example, 2500 ms gives 2, so
                            // the ad is shown only if connectedDelay is at least 2.
                            val elapsedSeconds = (System.currentTimeMillis() - start) / 1000
                            if (elapsedSeconds <= AppConfig.configHolder.connectedDelay && AdsPolicy.isAllowed()) {
                                AdManager
                                    .showAd(fragment.activity!!, AdLocation.Connect)
                                Logger.i(TAG, "prepareConnected--- connected == 1 and displayed")
                            }
                        },
                        ConnectAdsErrorPrinter
                    )
            }
        }, true)
    }

    /**
     * Stop native ad updates, then display ads.
     */
    fun prepare(fragment: MainConnectFragment3) {
        // The native controller is stopped before waiting for the network, so it does not keep
        // running meanwhile.
        nativeController?.stop()

        AdsHelper.runWhenNetworkReady {
            displayAds(fragment)
        }
    }

    /**
     * Set up delayed interstitial ad display after connection.
     */
    private fun scheduleConnectedAd(fragment: MainConnectFragment3) {
        if (!AdsPolicy.isEnabled()) return

        // Cancels any earlier chain so only one repeating show attempt is active at a time.
        subscription?.unsubscribe()
        if (AdsPolicy.isAllowed()) {
            Logger.d("displayConnectedAd delay ${AppConfig.configHolder.connectedDelay}")

            // Ticks every second after connectedDelay and calls showAd on each tick. It
            // unsubscribes after the first successful show.
            subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .delay(AppConfig.configHolder.connectedDelay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger.d("displayConnectedAd $it")
                    if (AdManager.showAd(fragment.activity!!, AdLocation.Connect)) {
                        Logger.i(TAG, "prepareConnected--- connected > 1 and displayed")
                        subscription?.unsubscribe()
                    }
                }, ConnectAdsErrorPrinterAlt)
        }
    }

    // Subscription for delayed ad display
    private var subscription: Subscription? = null

    /**
     * Display ads immediately.
     */
    private fun displayAds(fragment: MainConnectFragment3) {
        if (!AdsPolicy.isEnabled()) return

        // isNativeAdAllowed is always true, so this runs whenever ads are enabled.
        if (isNativeAdAllowed) {
            AdManager.preloadInterstitialAds(fragment.context!!, AdLocation.Connect)
        }

        if (isAdsAllowed) {
            AdManager.preloadNativeAds(fragment.context!!, AdLocation.Connect)
        }
    }

    /**
     * Resume ad loading when app resumes.
     */
    fun resume(fragment: MainConnectFragment3) {
        displayAds(fragment)
        updateNativeAd(fragment, true)
    }
}
