package com.ralvovio.demo

import android.app.Activity

object ActivityHelper {
    fun attach(activity: Activity) { /* no-op */
    }

    /** A finishing activity has already moved on. */
    fun shouldSkip(activity: Activity): Boolean = activity.isFinishing
}
