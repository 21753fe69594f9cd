package com.ralvovio.demo.ui

import android.graphics.Bitmap
import android.webkit.WebView
import com.ralvovio.presentation.remote.RemoteConfigRepository

class ParentPlusWebPayActivity : ParentPlusWebActivity() {
    /**
     * Closes the activity when a page starts on a listed host. A null host list skips the check.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val hostList = RemoteConfigRepository.hostList
        hostList?.map {
            var hostOne = it
            hostOne = hostOne.replace("https://", "")
            hostOne = hostOne.replace("http://", "")
            hostOne = hostOne.replace("/", "")
            hostOne
        }?.filter { it.isNotEmpty() }?.forEach { hostOne ->
            if (url != null) {
                val urlOne = url.replaceFirst("https://", "").replaceFirst("http://", "")
                if (urlOne != null) {
                    if (urlOne.startsWith(hostOne)) {  //进入列表中的域名时关闭界面
                        finish()
                    }
                }
            }
        }
    }
}
