/*
 * Embeds the same pull-to-refresh web page as a fragment and reads only a URL and a header bundle
 * from its arguments. The view is inflated in onCreateView and wired up in onViewCreated, where
 * the loading listener updates the progress bar and refresh view and then calls overridable hooks.
 * Listener callbacks use safe calls because the synthetic lookups return null once the fragment's
 * view is gone. Back presses, refresh control and the web view are exposed so a host can drive
 * navigation and pull refresh.
 */
package com.ralvovio.demo.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.common.widget.plus.OnPullStateListener
import com.ralvovio.common.widget.plus.OnRefreshListener
import com.ralvovio.demo.R
import com.ralvovio.demo.widget.webview.CustomWebView
import kotlinx.android.synthetic.main.fragment_web_view.*

/**
 * 传入参数：url = 页面url
 * header = 头信息
 */
open class ParentPlusWebFragment : ParentFragment() {
    // The normalised URL from loadUrl, which both pull refresh and error retries load again.
    private var url: String? = null
    private val showProgress = true

    protected open fun getLayoutId(): Int {
        return R.layout.fragment_web_view
    }

    // Returns true when it moved back in the web history; false leaves the back press to the
    // caller.
    override fun handleBackPress(): Boolean {  //网页可后退时先后退
        if (plus_content_view.canGoBack()) {
            plus_content_view.goBack()
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, so the fragment manager adds the view
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroyed with the view, while the synthetic accessor still finds it.
        plus_content_view?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error page's button reloads the web view's current page, not the stored url.
        plus_refresh_view.errorView = LayoutInflater.from(context).inflate(R.layout.plus_page_error, null)
        plus_refresh_view.errorView.visibility = View.GONE
        plus_refresh_view.errorView.findViewById<View>(R.id.btnRefresh).setOnClickListener {  //加载失败时的刷新按钮
            plus_content_view.reload()
        }
        plus_content_view.setOnSafeSslError(true)
        plus_content_view.attachHost(this)
        plus_content_view.setOnLoadingListener(object : CustomWebView.OnLoadingListener() {
            // True between onPageFinished and the next onPageStarted, so it tells whether the
            // current page has finished loading.
            private var pageFinished = false

            override fun onHideProgress() {
                web_progress?.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                this@ParentPlusWebFragment.onPageFinished(view, url)
                // Set after the hook has run, so a subclass's onPageFinished still sees the
                // previous value.
                pageFinished = true
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                super.onShowCustomView(view, callback)
                this@ParentPlusWebFragment.onShowCustomView(view, callback)
            }

            override fun onLoadFailed() {
                plus_refresh_view?.finishLoad()
                this@ParentPlusWebFragment.onLoadFailed()
            }

            override fun onLoadFinished() {
                super.onLoadFinished()
                plus_refresh_view?.finishLoad()
                this@ParentPlusWebFragment.onLoadFinished()
            }

            override fun onProgressChanged(newProgress: Int) {
                web_progress?.progress = newProgress
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@ParentPlusWebFragment.onPageStarted(view, url, favicon)
                // Cleared when each new page starts, so a finish from an earlier page does not
                // carry over.
                pageFinished = false
            }

            override fun onReceivedError(resId: Int) {
                if (pageFinished) {
                }
            }

            override fun onStart() {
                if (showProgress) {
                    web_progress?.visibility = View.VISIBLE
                }
                // Every load start puts the refresh view into its refresh state; onLoadFinished or
                // onLoadFailed ends it with finishLoad.
                plus_refresh_view?.startLoad(LoadType.Refresh)

                plus_content_view?.visibility = View.VISIBLE
            }
        })

        // Pull gestures start disabled. setRefreshEnabled can turn pull refresh back on.
        plus_refresh_view?.setLoadMoreEnabled(false)
        plus_refresh_view?.setRefreshEnabled(false)
        plus_refresh_view?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() { //下拉刷新
                loadUrl(url)
            }
        })
        plus_refresh_view?.setOnErrorListener(object : OnPullStateListener {
            override fun onError() {
                loadUrl(url)
            }
        })

        // The header bundle is copied key by key into a map, and keys without a String value get
        // ""; with no "url" argument nothing is loaded.
        if (arguments != null && requireArguments().containsKey("url")) {
            url = arguments?.getString("url")
            val bundle = arguments?.getBundle("header")
            val headerMap: HashMap<String, String>? = if (bundle != null) {
                HashMap()
            } else {
                null
            }
            bundle?.keySet()?.forEach {
                headerMap!![it] = bundle.getString(it)?:""
            }
            loadUrl(url, headerMap)
        }
    }

    fun loadUrl(url: String?, header: Map<String, String>? = null) {
        if (TextUtils.isEmpty(url)) return
        //没有协议时补 http://
        this.url = if (!url!!.startsWith("http://") && !url.startsWith("https://")) {
            "http://$url"
        } else {
            url
        }
        plus_content_view.loadUrl(this.url?:"", header?: HashMap())
    }

    protected open fun onPageFinished(view: WebView, url: String) {
    }

    protected fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    protected open fun onLoadFailed() {
    }

    protected fun onLoadFinished() {
    }

    protected fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }

    // Gives subclasses the web view directly, for example to run scripts or change settings.
    protected fun getWebView(): CustomWebView {
        return plus_content_view
    }

    fun setRefreshEnabled(isRefreshEnable: Boolean) {
        // Forwards to the refresh view, so calling it before onViewCreated fails because the view
        // does not exist yet.
        plus_refresh_view.setRefreshEnabled(isRefreshEnable)
    }

    // Passed straight to the refresh view; the listener installed in onViewCreated reloads the
    // stored url.
    fun setOnRefreshListener(listener: OnRefreshListener) {
        plus_refresh_view.setOnRefreshListener(listener)
    }
}
