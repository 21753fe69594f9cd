/*
 * Closes the payment web page as soon as navigation starts toward any host listed in
 * RemoteConfigRepository.hostList, by hooking onPageStarted.
 */
package com.ralvovio.demo.ui

import android.graphics.Bitmap
import android.webkit.WebView
import com.ralvovio.presentation.remote.RemoteConfigRepository

class ParentPlusWebPayActivity : ParentPlusWebActivity() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val hostList = RemoteConfigRepository.hostList
        hostList?.map {
            var host = it
            host = host.replace("https://", "")
            host = host.replace("http://", "")
            host = host.replace("/", "")
            host
        }?.filter { it.isNotEmpty() }?.forEach { host ->
            if (url != null) {
                val bareUrl = url.replaceFirst("https://", "").replaceFirst("http://", "")
                if (bareUrl != null) {
                    if (bareUrl.startsWith(host)) {  //进入列表中的域名时关闭界面
                        finish()
                    }
                }
            }
        }
    }
}
