// Stand-in for the SSR library's base64 helper: decode decodes text in the standard or the
// URL-safe alphabet, with or without padding and line breaks, as subscriptions and ssr:// links
// carry it.
package com.bravilin.shadowsocksr.utils

import android.util.Base64

object Base64Text {
    fun decode(text: String): String {
        val urlSafe = text.replace(Regex("\\s"), "").replace('+', '-').replace('/', '_').trimEnd('=')
        return String(Base64.decode(urlSafe, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
    }
}
