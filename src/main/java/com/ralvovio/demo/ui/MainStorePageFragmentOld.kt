/*
 * Shows the remote shop page in a web view, sending the signed-in user's session cookie and token
 * with the request. The page reloads from the reload button, from pull-to-refresh when the web
 * toolbar is off, and on sign-in events. loadPageWithCookies is the single load path, and it does
 * nothing while no user is logged in. When the shop URL finishes loading, injected script hides
 * the page's sidebars. RxBus registration follows the view lifecycle, from onViewCreated to
 * onDestroyView.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.demo.AppConfig
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.remote.RemoteConfigRepository
import kotlinx.android.synthetic.main.fragment_main_store_page.*

// web
class MainStorePageFragmentOld : ParentPlusWebFragment() {

    companion object

    // Clears the web view cache, then loads shopUrl twice: once through the web view with the
    // token, and once through the fragment's loadUrl with the cookie headers.
    private fun loadPageWithCookies() {
        val user = UserSession.getInstance()
        if (!user.isLoggedIn())
            return
        val cookie = user.cookie
        // The session cookie is sent with the shop page request
        val headers = hashMapOf<String, String>().apply {
            // The same cookie is sent under both spellings of the header name.
            put("cookie", cookie)
            put("Cookie", cookie)
        }
        getWebView().clearCache()
        getWebView().loadUrl(RemoteConfigRepository.shopUrl, user.token)
        loadUrl(RemoteConfigRepository.shopUrl, headers)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_store_page
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The URL is matched by exact string equality, so a final URL with a redirect or an added
        // query does not get the script.
        if (url == RemoteConfigRepository.shopUrl) {
            // The script calls the page's own $ function to hide the sidebar elements.
            view.loadUrl("javascript:" + "$('.main-sidebar').hide()")
            view.loadUrl("javascript:" + "$('#sidebar-wrapper').hide()")
        }
    }

    @Subscribe(
        tags = [Tag("sign_in_status_changed")],
            thread = EventThread.MAIN_THREAD
    )
    fun onSignStatusChanged(status: SignStatus) {
        if (status == SignStatus.User) {
            loadPageWithCookies()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnReload.setOnClickListener {
            loadPageWithCookies()
        }

        // Initial load on view creation. Later reloads come from the button, pull-to-refresh or a
        // sign-in event, which arrives while the view exists (unregistered in onDestroyView).
        loadPageWithCookies()
        RxBus.get().register(this)

        // Without the web toolbar, the toolbar and reload button are hidden, and pull-to-refresh
        // handles reloading instead.
        if (!AppConfig.useWebToolbar) {
            toolbar2.visibility = View.GONE
            btnReload.visibility = View.GONE
            setRefreshEnabled(true)
            setOnRefreshListener {
                loadPageWithCookies()
            }
        }

    }

    override fun onDestroyView() {
        // Unregistering before super means no sign-in event reaches the fragment once its view is
        // being torn down.
        RxBus.get().unregister(this)
        super.onDestroyView()
    }

}
