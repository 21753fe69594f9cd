/*
 * Hosts a web page inside a pull-to-refresh container and takes its title, URL, request headers
 * and inline HTML from the launching intent. The web view's loading listener drives the progress
 * bar and the refresh view's load and error states, then forwards each event to an overridable
 * hook of the same name. The stored url is the single source for pull refresh and error retries,
 * so every reload goes back through loadUrl. The layout is set in onCreate before onCreateContent
 * touches the synthetic view properties.
 */
package com.ralvovio.demo.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.common.widget.plus.OnPullStateListener
import com.ralvovio.common.widget.plus.OnRefreshListener
import com.ralvovio.demo.R
import com.ralvovio.demo.widget.webview.CustomWebView
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * 传入数据：title = 页面标题
 * url = 页面url
 * header = 头信息
 * data = html内容
 */
open class ParentPlusWebActivity : ParentActivity() {
    // Holds the last URL accepted by loadUrl, already prefixed with a scheme; it stays null when
    // only inline HTML was loaded, and then the refresh and error reloads return without doing
    // anything.
    private var url: String? = null
    private val showProgress = true

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        // The error page is inflated without a parent and given to the refresh view, which shows
        // it through showError; its button reloads the web view's current page rather than going
        // through loadUrl.
        plus_refresh_view.errorView = LayoutInflater.from(baseActivity()).inflate(R.layout.plus_page_error, null)
        plus_refresh_view.errorView.visibility = View.GONE
        plus_refresh_view.errorView.findViewById<View>(R.id.btnRefresh).setOnClickListener {  //加载失败时的刷新按钮
            plus_content_view.reload()
        }
        plus_content_view.setOnSafeSslError(true)
        plus_content_view.attachHost(this)
        // Each callback first updates the progress bar or the refresh view and then calls this
        // activity's hook, so subclasses see the event after the shared UI has changed.
        plus_content_view.setOnLoadingListener(object : CustomWebView.OnLoadingListener() {
            override fun onHideProgress() {
                web_progress.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                this@ParentPlusWebActivity.onPageFinished(view, url)
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                super.onShowCustomView(view, callback)
                this@ParentPlusWebActivity.onShowCustomView(view, callback)
            }

            override fun onLoadFailed() {
                // finishLoad here and in onLoadFinished ends the refresh state that onStart
                // opened, whichever way the load ends.
                plus_refresh_view.finishLoad()
                this@ParentPlusWebActivity.onLoadFailed()
            }

            override fun onLoadFinished() {
                super.onLoadFinished()
                plus_refresh_view.finishLoad()
                this@ParentPlusWebActivity.onLoadFinished()
            }

            override fun onProgressChanged(newProgress: Int) {
                web_progress.progress = newProgress
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@ParentPlusWebActivity.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(resId: Int) {
                web_progress.visibility = View.GONE
                // INVISIBLE keeps the web view's layout space while the error view is shown;
                // onStart sets it back to VISIBLE on the next load.
                plus_content_view.visibility = View.INVISIBLE
                plus_refresh_view.showError()
            }

            override fun onStart() {
                if (showProgress) {
                    web_progress.visibility = View.VISIBLE
                }
                // Every new load puts the refresh view into its refresh state, even though pull
                // refresh is disabled below.
                plus_refresh_view.startLoad(LoadType.Refresh)

                plus_content_view.visibility = View.VISIBLE
            }
        })

        // Both pull gestures are off; the refresh and error listeners still reload the stored url
        // through loadUrl.
        plus_refresh_view.setLoadMoreEnabled(false)
        plus_refresh_view.setRefreshEnabled(false)
        plus_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() { //下拉刷新
                loadUrl(url)
            }
        })
        plus_refresh_view.setOnErrorListener(object : OnPullStateListener {
            override fun onError() {
                loadUrl(url)
            }
        })

        if (intent.hasExtra("title")) {
            setTitleText(intent.getStringExtra("title"))
        }
        // When both url and data are given, loadData runs after loadUrl.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url")
            val bundle = intent.getBundleExtra("header")
            // A header bundle such as {"Token" to "abc"} becomes a map with the same entries, and
            // keys without a String value map to ""; with no bundle the map is null and loadUrl
            // sends an empty map.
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
        if (intent.hasExtra("data")) {
            loadData(intent.getStringExtra("data"))
        }
    }

    // onCreate inflates this layout, so an override must still contain plus_refresh_view,
    // plus_content_view and web_progress.
    protected open fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    protected open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    protected open fun onLoadFailed() {

    }

    protected fun onLoadFinished() {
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

    fun loadData(data: String?) {
        // A null argument loads an empty HTML document.
        plus_content_view.loadData(data?:"","text/html","UTF-8")
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the views are used, because the synthetic properties look them up in
        // the content view.
        setContentView(getLayoutId())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed after the activity's own teardown.
        plus_content_view.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back walks the web history first and only reaches the activity once there is nothing to
        // go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && plus_content_view.canGoBack()) {
            plus_content_view.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    protected fun onPageFinished(view: WebView, url: String) {

    }

    protected fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }
}
