/*
 * Static helpers that set up the Mobile Ads SDK and schedule callbacks. runAfterDelay and
 * runAfterTimer wait for the delay read from the config, then run an action on the main thread,
 * either directly or through NetworkUtils.checkInternet. runWhenNetworkReady runs an action at
 * once or after that internet check. The nested AppOpenManager holds at most one app-open ad and
 * tracks the current activity through activity lifecycle callbacks. On ON_START it shows the ad if
 * the ad is fresh and none is showing; otherwise it starts a load, and after a dismissal it clears
 * the ad and loads the next one.
 */
package com.ralvovio.demo.utils.adv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralvovio.connect.VpnController;
import com.ralvovio.demo.AppConfig;
import rx.functions.Action0;
import com.ralvovio.demo.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import com.ralvovio.demo.utils.NetworkUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AdsHelper {


    /**
     * Initializes the SDK with the app id string and sets ad audio to 0.2 on the SDK's 0-to-1
     * volume scale.
     */
    public static void initAds(Context context) {
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        MobileAds.setAppVolume(0.2f);
    }

    /**
     * Same as runAfterTimer with networkCheck false. Action is called without a null check, so it
     * must be non-null here.
     */
    public static void runAfterDelay(final Action0 action) {
        runAfterTimer(action, false);
    }

    public static void runWhenNetworkReady(final Action0 action) {
        // The callback runs at once when the VPN reports a connection or the network test is
        // turned off. Otherwise it waits for NetworkUtils.checkInternet to call back. A null action
        // is allowed on both paths.
        if (VpnController.INSTANCE.isConnected() || !AppConfig.ConfigHolder.getInstance().isNetworkTestEnabled()) {
            if (action != null) {
                action.call();
            }
        } else {
            NetworkUtils.checkInternet(() -> {
                Logger.info("外网测试成功，开始加载广告");
                if (action != null) {
                    action.call();
                }
            });
        }
    }

    /**
     * The delay is read from the config on every call. When networkCheck is true, action goes to
     * checkInternet instead of being called directly.
     */
    public static void runAfterTimer(final Action0 action, final boolean networkCheck) {
        // Observable.timer emits one tick after the delay on Rx's computation scheduler, and
        // observeOn moves the callback to the Android main thread. For example, a configured delay
        // of 3000 runs the action about three seconds later. The subscription is not kept, so
        // nothing here can cancel it.
        Observable
                .timer(AppConfig.ConfigHolder.getInstance().getAdDelayMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (networkCheck) {
                        NetworkUtils.checkInternet(action);
                    } else {
                        action.call();
                    }
                });
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void prepare(Context context) {
    }

    /**
     * Loads and shows application open ads.
     */
    static class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

        /**
         * Static, so it is shared by every AppOpenManager instance. It is set true only when the
         * SDK reports the ad shown and false on dismissal, and showAd refuses to show while it is
         * true.
         */
        private static boolean isShowing = false;
        /**
         * The single loaded ad. It is null until onAdLoaded and is nulled after dismissal, which
         * makes isAdAvailable false.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * Replaced with a new callback on each loadAd call that gets past the availability check.
         */
        private AppOpenAd.AppOpenAdLoadCallback loadCallback;


        /**
         * The last activity started or resumed. showAd passes it to AppOpenAd.show.
         */
        private Activity currentActivity;


        /**
         * Epoch milliseconds when the current ad loaded; 0 before any load.
         */
        private long loadTime = 0;

        private Application application;

        AppOpenManager(Application application) {
            this.application = application;
        }

        /**
         * Request an ad.
         */
        private AdRequest createAdRequest() {
            return new AdRequest.Builder().build();
        }

        /**
         * Compares elapsed milliseconds with hours times 3,600,000. With hours 4 the limit is
         * 14,400,000 ms: an ad loaded 3 h 59 min ago passes, and one loaded exactly 4 h ago fails
         * because the test is strictly less-than.
         */
        private boolean isLoadedWithin(long hours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * hours));
        }

        /**
         * Nothing records a load in flight, so each call made while no fresh ad exists sends a new
         * request. The result arrives later through loadCallback.
         */
        public void loadAd() {
            // Do not load ad if there is an unused ad.
            if (isAdAvailable()) {
                return;
            }
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // Starts the four-hour freshness window checked by isAdAvailable.
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    };
            AdRequest request = createAdRequest();
            // Loads with the Application context in portrait orientation, so the request does not
            // depend on the current activity.
            AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        public void showAd() {
            // Only show ad if there is not already an app open ad currently showing
            // and an ad is available.
            if (isShowing || !isAdAvailable()) {
                Logger.debug("AppOpenManager", "Can not show ad.");
                // While an ad is showing, appOpenAd stays set, so loadAd returns at once if that
                // ad is under four hours old. When no fresh ad exists, this call begins loading
                // one for the next start.
                loadAd();
                return;
            }

            Logger.debug("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowing = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowing = true;
                        }
                    };

            // Uses the activity recorded by onActivityStarted or onActivityResumed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        }

        /**
         * Check if ad exists and can be shown.
         */
        public boolean isAdAvailable() {
            // True only for a loaded ad less than four hours old.
            return appOpenAd != null && isLoadedWithin(4);
        }

        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
        }

        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
        }

        public void onActivityPaused(@NonNull Activity activity) {

        }

        public void onActivityStopped(@NonNull Activity activity) {

        }

        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        public void onActivityDestroyed(@NonNull Activity activity) {
            // Clears the reference when any activity is destroyed, not only the recorded one.
            currentActivity = null;
        }

        /**
         * Runs each time the observed lifecycle reaches ON_START. It either shows an ad or starts
         * a load.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            showAd();
            Logger.debug("AppOpenManager", "onStart");
        }

    }
}
