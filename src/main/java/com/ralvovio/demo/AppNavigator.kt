/*
 * Builds explicit and implicit Intents and starts screens for sign-in, sign-up, password reset,
 * home, the store listing, a Telegram group and in-app web pages. The home screen class comes from
 * AppConfig.homeStyle, and unknown values fall back to MainNewActivity. Web pages open one of two
 * web activities, passing the extras "title", then "url" or "data", and optionally "header".
 * External links first try a specific app, then a generic view Intent. The object keeps no state
 * of its own.
 */
package com.ralvovio.demo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralvovio.demo.ui.ForgetActivity
import com.ralvovio.demo.ui.MainBaseActivity
import com.ralvovio.demo.ui.MainDrawerActivity
import com.ralvovio.demo.ui.MainNewActivity
import com.ralvovio.demo.ui.ParentActivity
import com.ralvovio.demo.ui.ParentPlusWebActivity
import com.ralvovio.demo.ui.ParentPlusWebPayActivity
import com.ralvovio.demo.ui.SignInActivity
import com.ralvovio.demo.ui.SignUpActivity
import com.ralvovio.presentation.remote.RemoteConfigRepository

@Suppress("unused", "MemberVisibilityCanBePrivate")
object AppNavigator {

    /**
     * Shared by openSignIn and openForgetPassword; it adds no extras or flags.
     */
    private fun launchActivity(context: Context, activityClass: Class<out Activity>) {
        context.startActivity(Intent(context, activityClass))
    }

    /**
     * The outcome returns to this Activity's onActivityResult with the same requestCode.
     */
    fun openSignUpForResult(context: Activity, requestCode: Int) {
        val intent = Intent(context, SignUpActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Must stay in step with the when in openHome, which maps the same styles to the same classes;
     * any other homeStyle yields MainNewActivity.
     */
    fun getHomeActivityClass(): Class<out MainBaseActivity> =
        when (AppConfig.homeStyle) {
            AppConfig.HOME_STYLE_DRAWER -> MainDrawerActivity::class.java
            AppConfig.HOME_STYLE_NEW -> MainNewActivity::class.java
            else -> MainNewActivity::class.java
        }

    fun openMarketListing(context: Context, packageName: String) {
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Restricting the package makes resolveActivity return null when that store app is
            // absent, which selects the https branch.
            intent.setPackage("com.android.vending")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    context.startActivity(intent)
                    Logger.debug("do nothing~")
                }
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The analytics event is recorded after the launch attempt, even when openMarketListing caught
     * a failure.
     */
    fun rateApp(context: Context) {
        openMarketListing(context, context.packageName)
        Analytics.getInstance().onAppRated()
    }

    /**
     * When clearStack is true the Intent starts with no added flags; when false it goes through
     * ParentActivity.navigateTo, and any other context starts nothing.
     */
    fun openHome(context: Context, clearStack: Boolean = true) {
        val homeIntent = Intent(
            context, when (AppConfig.homeStyle) {
                AppConfig.HOME_STYLE_DRAWER -> MainDrawerActivity::class.java
                AppConfig.HOME_STYLE_NEW -> MainNewActivity::class.java
                else -> MainNewActivity::class.java
            }
        )

        if (clearStack) {
            context.startActivity(homeIntent)
        } else {
            if (context is ParentActivity) context.navigateTo(homeIntent)
        }
    }

    /**
     * Uses no headers and pay false, so ParentPlusWebActivity opens.
     */
    fun openPrivacyPolicy(context: Context) {
        val title = context.getString(com.ralvovio.demo.R.string.about_privacy)
        val url = "https://"
        openWebPageWithHeaders(context, title, url = url)
    }

    fun openSignIn(context: Context) = launchActivity(context, SignInActivity::class.java)

    // Prefers the Telegram app, then Challegram, otherwise any app that can view the link.
    fun openTelegramGroup(context: Context?) {
        val groupLink = RemoteConfigRepository.tg
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(groupLink))
        // Only one branch runs: if Telegram is installed but its launch throws, Challegram and the
        // generic viewer are not tried, and control falls through to the toast.
        if (AppUtils.isAppInstalled(context, "org.telegram.messenger")) {
            try {
                intent.setPackage("org.telegram.messenger")
                context?.startActivity(intent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (AppUtils.isAppInstalled(context, "org.thunderdog.challegram")) {
            try {
                intent.setPackage("org.thunderdog.challegram")
                context?.startActivity(intent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (context != null) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(groupLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else return
        // Reached only after a caught launch failure; the toast appears only when the context is a
        // ParentActivity.
        if (context is ParentActivity) context.showToast(com.ralvovio.demo.R.string.error_telegram_group)
    }

    fun openForgetPassword(context: Context) = launchActivity(context, ForgetActivity::class.java)

    /**
     * Only pay == true selects the payment activity; null and false both open
     * ParentPlusWebActivity, and a null data is still put under "data".
     */
    fun openWebPageWithData(context: Context, title: String, data: String?, pay: Boolean?) {
        val intent = Intent(
            context, if (pay == true) {
                ParentPlusWebPayActivity::class.java
            } else ParentPlusWebActivity::class.java
        ).apply {
            putExtra("title", title)
            putExtra("data", data)
        }
        context.startActivity(intent)
    }

    fun openWebPageWithHeaders(
        context: Context,
        title: String,
        url: String,
        headers: Map<String, String>? = null,
        pay: Boolean? = false
    ) {
        val intent = Intent(
            context, if (pay == true) {
                ParentPlusWebPayActivity::class.java
            } else ParentPlusWebActivity::class.java
        ).apply {
            putExtra("title", title)
            putExtra("url", url)
            // Headers are copied into a Bundle keyed by header name; null or empty maps omit
            // "header" entirely, so the receiver must handle its absence.
            if (headers != null && headers.isNotEmpty()) {
                val bundle = Bundle().apply {
                    headers.keys.forEach { key -> putString(key, headers[key]) }
                }
                putExtra("header", bundle)
            }
        }
        context.startActivity(intent)
    }

}
