package com.ralvovio.demo

import android.util.Log

/**
 * The app's log, over android.util.Log. Calls without a tag log under TAG.
 */
object Logger {
    private const val TAG = "VPN"

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) = d(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun info(msg: String?) = i(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String?) = d(tag, msg)

    @JvmStatic
    fun log(msg: String?) = d(TAG, msg)

    @JvmStatic
    fun logArray(msg: String?) = d(TAG, msg)

    /**
     * The forms of d that some callers use.
     */
    @JvmStatic
    fun debug(tag: String, msg: String?) = d(tag, msg)

    @JvmStatic
    fun debug(msg: String?) = d(msg)
}
