package com.ralvovio.demo

/**
 * Stands where the code reads text that it keeps hidden. This project decodes none of it, so the
 * text comes back as it is given.
 */
object StringCipher {
    fun decode(text: String): String = text
}
