package com.belvetec.ang

import android.app.Application
import android.app.PendingIntent
import androidx.appcompat.app.AppCompatDelegate
import com.ralvovio.connect.NotificationConfig
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.ConfigManager
import com.ralvovio.demo.MmkvPreferenceStore
import com.ralvovio.demo.R
import com.ralvovio.demo.ShadowsocksPlugin
import com.ralvovio.demo.utils.CrashHandler
import com.ralvovio.demo.utils.CrispHelper
import com.ralvovio.demo.utils.adv.AdsHelper

/**
 * The app's Application: sets up the stores and the crash log, and registers the VPN engine with
 * this as the config of its notification.
 */
open class AngApplication : Application(), NotificationConfig {
    override fun onCreate() {
        super.onCreate()
        AppKeeper.init(this)
        MmkvPreferenceStore.initialize(this)
        CrashHandler.obtainInstance()!!.init(this)
        AdsHelper.initAds(this)
        // With a chat key from an earlier start's remote config; the splash configures it again once the config loads.
        CrispHelper.configureCrisp(this)
        AppCompatDelegate.setDefaultNightMode(ConfigManager.getInstance().dayNightMode)
        val plugin = ShadowsocksPlugin()
        plugin.initialize(this)
        VpnController.setProvider(plugin)
        plugin.setNotificationConfig(this)
    }

    override fun getIconRes(): Int = R.drawable.ic_logo_new

    override fun getTitleRes(): Int = R.string.app_name

    /** Opens the app as its launcher icon does. */
    override fun getPendingIntent(): PendingIntent? = packageManager.getLaunchIntentForPackage(packageName)?.let {
        PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
    }
}
