package com.ralvovio.demo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * Facts about the app, its build and the device.
 */
object AppUtils {
    private val context: Context get() = AppKeeper.getInstance().context

    @Suppress("DEPRECATION")
    @JvmStatic
    fun versionCode(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun versionName(): String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    fun isAppInstalled(context: Context?, packageName: String): Boolean = try {
        context?.packageManager?.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** True while the installed app has not been updated since its first install. */
    val isFirstLaunch: Boolean
        get() = context.packageManager.getPackageInfo(context.packageName, 0)
            .let { it.firstInstallTime == it.lastUpdateTime }

    /** The VIP mode's paid features (store, balance, orders, invites) are in this build. */
    fun isVipAllowed(): Boolean = AppConfig.APP_MODE == AppConfig.MODE_VIP

    fun isChinese(): Boolean = Locale.getDefault().language == "zh"
}
