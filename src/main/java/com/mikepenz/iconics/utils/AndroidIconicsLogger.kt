/*
 * Sends each log call to android.util.Log at the given priority and tag, and prints any
 * throwable's stack trace as a second entry.
 */
package com.mikepenz.iconics.utils

class AndroidIconicsLogger internal constructor() : IconicsLogger {
    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        android.util.Log.println(priority, tag, message)
        if (t != null) {
            val stackTraceString = android.util.Log.getStackTraceString(t)
            android.util.Log.println(priority, tag, stackTraceString)
        }
    }
}
