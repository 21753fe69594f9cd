package com.ralvovio.demo

import java.security.MessageDigest

object MD5 {
    /** The MD5 digest of the text's UTF-8 bytes, in lower-case hex. */
    @JvmStatic
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
