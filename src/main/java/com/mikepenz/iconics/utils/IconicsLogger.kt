package com.mikepenz.iconics.utils

/**
 * Main interface for performing logging
 */
interface IconicsLogger {
    /**
     * Writes a log using the received data
     *
     * @param priority  The priority/type of the log message
     * @param tag       Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg       The message you would like logged.
     */
    fun log(priority: Int, tag: String, msg: String, t: Throwable?)

    /**
     * A shared default instance. The Android implementation's constructor is internal, so code
     * outside the module gets the logger here.
     */
    companion object {
        /**
         * Return the default logger provided by Android.
         *
         * @return A [IconicsLogger] instance.
         */
        @JvmField
        val DEFAULT: IconicsLogger = AndroidIconicsLogger()
    }
}
