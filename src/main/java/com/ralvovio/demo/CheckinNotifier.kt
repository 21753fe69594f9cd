/*
 * A check-in hook whose only call ignores the given activity and returns at once.
 */
package com.ralvovio.demo

import android.app.Activity

object CheckinNotifier {
    fun notifyCheckin(activity: Activity) { /* no-op */
    }
}
