/*
 * Turns the captcha kind a subclass picks into an Observable that emits one token string. For the
 * two web kinds it builds a WebView inside a MessageDialog hosted by the bound activity and loads
 * a page whose URL comes from RemoteConfigRepository. That page calls a JavaScript interface
 * registered as "Android", which hands the token to the view's action. The action dismisses the
 * dialog, and the dismiss listener destroys the view. GeetestWebView also clears cookies before
 * loading, and it tracks measured heights during loading to decide whether to resize, reload or
 * record the height in a field shared by all instances.
 */
package com.ralvovio.presentation.vm.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralvovio.common.widget.dialog.MessageDialog
import rx.functions.Action1
import com.ralvovio.demo.Logger
import rx.Observable
import com.ralvovio.demo.R as AppR
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class CaptchaViewModel<T, R : Resource<out T>?>(
    application: Application
) : BaseViewModel<T, R>(application) {

    /**
     * The bound view if it is an AppCompatActivity, or the activity of a bound Fragment; else null.
     * Both captcha dialogs need one as their host.
     */
    private fun activity(): AppCompatActivity? {
        if (view is AppCompatActivity) return view as AppCompatActivity
        if (view is Fragment) return (view as Fragment).activity as? AppCompatActivity
        return null
    }


    /**
     * doCaptcha calls this only after its own activity() check has passed, so the default argument
     * finds the same host.
     */
    private fun showLoading(activity: Activity = activity()!!) {
        Toast.makeText(activity, AppR.string.captcha_loading, Toast.LENGTH_LONG).show()
    }

    /**
     * Subclasses return one of the companion codes. Any other value makes doCaptcha emit a
     * NullPointerException error.
     */
    abstract fun captcha(): Int

    /**
     * None emits an empty token at once. The toast appears as soon as doCaptcha is called, but the
     * WebView and dialog are built only when the returned Observable is subscribed.
     */
    fun doCaptcha(): Observable<String> {
        return when (captcha()) {
            None -> Observable.just("")
            ReCaptcha -> {
                // With no host activity this returns an error Observable before any toast is
                // shown.
                val activity = activity() ?: return Observable.error(NullPointerException())
                showLoading()
                Observable.create { subscriber ->
                    doAsync {
                        // WebView and dialog creation is deferred through doAsync and uiThread so
                        // that it happens on the main thread, after the subscribing call has
                        // returned.
                        uiThread {
                            val webView = CaptchaWebView(activity)
                            val dialog = MessageDialog.Builder(activity)
                                .setView(webView)
                                .create()
                            // This listener runs however the dialog closes. If the user dismisses
                            // it without solving, the view is still destroyed and the subscriber
                            // receives no value and no completion.
                            dialog.setOnDismissListener { webView.destroy() }
                            // Dismissing first tears the view down, then the token is emitted once
                            // and the stream completes.
                            webView.action = Action1<String> { token ->
                                dialog.dismiss()
                                subscriber.onNext(token)
                                subscriber.onCompleted()
                            }
                            dialog.show()
                        }
                    }
                }
            }
            // Same flow as ReCaptcha, except that GeetestWebView's page reports its token through
            // callback instead of reCaptchaCallback.
            Geetest -> {
                val activity = activity() ?: return Observable.error(NullPointerException())
                showLoading()
                Observable.create { subscriber ->
                    doAsync {
                        uiThread {
                            val webView = GeetestWebView(activity)
                            val dialog = MessageDialog.Builder(activity)
                                .setView(webView)
                                .create()
                            dialog.setOnDismissListener { webView.destroy() }
                            webView.action = Action1<String> { token ->
                                dialog.dismiss()
                                subscriber.onNext(token)
                                subscriber.onCompleted()
                            }
                            dialog.show()
                        }
                    }
                }
            }
            else -> Observable.error(NullPointerException())
        }
    }

    /**
     * JavaScript is enabled so the page can reach the bridge. Caching is turned off (no app cache,
     * LOAD_NO_CACHE) so every load fetches the page again, and file access is disabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    open class BaseWebView(context: Context) : WebView(context) {

        init {
            settings.apply {
                setSupportZoom(false)
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                setAppCacheEnabled(false)
                allowFileAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            isHorizontalScrollBarEnabled = false
        }

        /**
         * Enables cookies for this view, including third-party cookies, and then asks to remove
         * session cookies and all cookies. The removals finish asynchronously and report their
         * boolean results through the logging callbacks.
         */
        fun resetCookie() {
            val cookieManager = CookieManager.getInstance()
            CookieManager.setAcceptFileSchemeCookies(true)
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)
            cookieManager.removeSessionCookies { Logger.log("clear sc ---> $it") }
            cookieManager.removeAllCookies { Logger.log("clear ac ---> $it") }
        }
    }

    @SuppressLint("AddJavascriptInterface", "JavascriptInterface")
    class CaptchaWebView(context: Context) : BaseWebView(context) {
        /**
         * doCaptcha sets this after construction. While it is null, tokens from the page are
         * ignored.
         */
        var action: Action1<String>? = null

        init {
            // The bridge is registered before loadUrl so that the page script can find
            // window.Android when it runs.
            addJavascriptInterface(JsCaptchaCallback(), "Android")
            loadUrl(RemoteConfigRepository.reCaptchaUrl)
        }

        inner class JsCaptchaCallback {
            @JavascriptInterface
            @Suppress("UNUSED")
            fun reCaptchaCallback(token: String) {
                action?.call(token)
            }
        }
    }

    @SuppressLint("AddJavascriptInterface", "JavascriptInterface")
    class GeetestWebView(context: Context) : BaseWebView(context) {
        var action: Action1<String>? = null
        /**
         * Holds the measured height seen at the most recent progress update below 100. It is
         * nullable because view?.measuredHeight can be null.
         */
        var progressHeight: Int? = 0

        init {
            addJavascriptInterface(JsCaptchaCallback(), "Android")

            // Clearing cookies first means the captcha page does not start from earlier cookies.
            resetCookie()
            loadUrl(RemoteConfigRepository.geetestUrl)

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    Logger.log("__onPageFinished ${view?.measuredHeight}")
                    // When target is 2, the height is set to 1.2 × width, so a width of 900 gives
                    // 1080. Otherwise a null height counts as 0. With width 900, height 500 and
                    // progressHeight 500, both 500 ≤ 500 and 500 < 600 hold, so the page reloads.
                    // If either test fails, the height is stored in confirmHeight.
                    if (RemoteConfigRepository.target == 2) view?.apply {
                        layoutParams.height = (measuredWidth * 1.2).toInt()
                        requestLayout()
                    } else if (view?.measuredHeight ?: 0 <= (progressHeight ?: 0)
                        && view?.measuredHeight ?: 0 < (view?.measuredWidth ?: 0) / 1.5
                    ) {
                        // page not laid out yet: load it again
                        Logger.log("__onPageFinished reload")
                        // Posting runs the overridden reload after this callback has returned.
                        view?.post { reload() }
                    } else confirmHeight = view?.measuredHeight ?: 0
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    Logger.log("__onPageStarted ${view?.measuredHeight}")
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    Logger.log("__onReceivedError $error")
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Recording the height only while loading is incomplete lets onPageFinished
                    // tell whether the content grew once loading finished.
                    if (newProgress < 100) {
                        progressHeight = view?.measuredHeight
                    }
                    Logger.log("__onProgressChanged $newProgress ${view?.measuredHeight}")
                }
            }
        }

        /**
         * Rather than reloading the current page, this clears history and cache and loads
         * geetestUrl afresh.
         */
        override fun reload() {
            clearHistory()
            clearCache(true)
            loadUrl(RemoteConfigRepository.geetestUrl)
        }

        override fun destroy() {
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            freeMemory()
            // pauseTimers is process-wide and pauses JavaScript timers in every WebView, not just
            // this one.
            pauseTimers()
            // Detaching throws if the parent is not a ViewGroup, for example when the view is not
            // attached. Catching the exception lets super.destroy still run.
            try {
                settings.apply {
                    builtInZoomControls = true
                    displayZoomControls = false
                }
                (parent as ViewGroup).removeView(this)
                visibility = View.GONE
                removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.destroy()
        }

        inner class JsCaptchaCallback {
            @JavascriptInterface
            @Suppress("UNUSED")
            fun callback(token: String) {
                action?.call(token)
            }
        }

        companion object {
            /**
             * Because it sits in the companion object, every GeetestWebView shares this value, and
             * each accepted onPageFinished height overwrites it.
             */
            var confirmHeight: Int = 0
        }
    }

    /**
     * These codes are what captcha() returns and what doCaptcha matches against.
     */
    companion object {
        val None = 1
        val ReCaptcha = 2
        val Geetest = 3
    }
}
