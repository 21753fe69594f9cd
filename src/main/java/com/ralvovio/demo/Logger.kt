package com.ralvovio.demo

/**
 * The forms of Logger2 that some callers use.
 */
object Logger {
    @JvmStatic
    fun debug(tag: String, msg: String?) = Logger2.d(tag, msg)

    @JvmStatic
    fun debug(msg: String?) = Logger2.d(msg)

    @JvmStatic
    fun i(tag: String, msg: String?) = Logger2.i(tag, msg)

    @JvmStatic
    fun info(msg: String?) = Logger2.info(msg)

    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)
}
