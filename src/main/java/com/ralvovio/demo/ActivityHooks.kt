/*
 * Holds five activity lifecycle hooks, onLoaded through onDestroy; each body is empty, so calling
 * them changes nothing.
 */
package com.ralvovio.demo

import android.app.Activity

object ActivityHooks {
    fun onLoaded(activity: Activity) { /* no-op */
    }

    fun onContentCreated(activity: Activity) { /* no-op */
    }

    fun onResume(activity: Activity) { /* no-op */
    }

    fun onPause(activity: Activity) { /* no-op */
    }

    fun onDestroy(activity: Activity) { /* no-op */
    }
}
