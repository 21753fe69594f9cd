/*
 * Base for ad loaders tied to one AdLocation, which is given at construction and returned by
 * getAdUnit. Subclasses get shared helpers: an AdRequest builder that adds test devices only in
 * test mode, and name strings built from a prefix and the context's class name. postClick posts an
 * Event of the loader's type and unit on the RxBus "ads_click" tag. loadAd runs requestAd on the
 * default scheduler and ignores its outcome.
 */
package com.ralvovio.demo

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.hwangjr.rxbus.RxBus
import com.ralvovio.demo.utils.adv.AdLoader
import com.ralvovio.demo.utils.adv.AdLocation
import com.ralvovio.demo.utils.adv.AdType

abstract class AdProvider<T>(unit: AdLocation) : AdLoader<T> {

    private val adUnit : AdLocation
    protected fun rewardName(context: Context?): String {
        // A null context gives "reward-null". Otherwise the runtime class's simple name is used,
        // so a MainActivity context gives "reward-MainActivity" and every instance of one class
        // shares a name.
        return "reward-" + (context?.javaClass?.simpleName ?: "null")
    }

    protected fun buildAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        // Test devices are registered only while test mode is enabled
        if (AppKeeper.getInstance().isTestDeviceEnabled) {
            builder.addTestDevice("68BA303C27DABA5D401DD2431B0ED353")
                .addTestDevice("EE45BD824B0AC7AE11198836A82A3E2E")
                .addTestDevice("2A2B7063E94DAFDAE6D5945E4125C00C")
                .addTestDevice("B40340B45A85D4ECA1D706003829FA99")
                .addTestDevice("4D9EDAEEF4E7D5F1FC780E9B1C4693D9")
                .addTestDevice("AD4D92DCAE3685A0873726CEC4D39767")
                .addTestDevice("E78935C46E27586C5C75767176A4CB08")
                .addTestDevice("737454FFD2F495AFF0876F82B0B0DB20")
                .addTestDevice("BBFC1E5EA37B9872E71073AC4D562669")
                .addTestDevice("8BA3A6956825BC47F5A4A79E1A4E89E6")
        }
        // Outside test mode the request carries no test devices.
        return builder.build()
    }

    protected fun bannerName(context: Context): String {
        // Unlike the other name helpers, this one takes a non-null context, so it never yields a
        // "null" suffix.
        return "banner-" + context.javaClass.simpleName
    }

    protected fun itsName(context: Context?): String {
        return "its-" + (context?.javaClass?.simpleName ?: "null")
    }

    protected fun adViewName(adView: AdView): String {
        return bannerName(adView.context)
    }

    protected fun nativeName(context: Context?): String {
        return "native-" + (context?.javaClass?.simpleName ?: "null")
    }

    protected fun postClick(context: Context) {
        RxBus.get().post("ads_click", Event(getType(), getAdUnit()))
    }

    override fun loadAd(context: Context) {
        // Success values are discarded, errors go to NoOpThrowableAction, and the returned
        // subscription is not kept.
        requestAd(context)
            .subscribeOn(AppSchedulers.defaultScheduler())
            .subscribe({ }, NoOpThrowableAction)
    }

    override fun getAdUnit(): AdLocation {
        return adUnit
    }

    override fun getPriority(): Int {
        return 1
    }

    init {
        adUnit = unit
    }

    class Event constructor(
        private val type: AdType,
        private val unit: AdLocation
    ) {
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is Event) {
                return false
            }
            return type == obj.type && unit.equals(obj.unit)
        }

        override fun hashCode(): Int {
            // Combines the same two fields that equals compares, so equal Events hash alike; a
            // type hash of 2 and a unit hash of 5 give 2*31+5 = 67.
            var i = type.hashCode() * 31
            i += unit.hashCode()
            return i
        }

        override fun toString(): String {
            return "Event(type=" + type + ", unit=" + unit + ")"
        }
    }

    companion object {
        val TAG = "AdmobProviders"
    }
}
