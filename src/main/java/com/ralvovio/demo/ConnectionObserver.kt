/*
 * Five hooks a fragment can call at its attach, start, resume, pause and detach steps; each has an
 * empty body, so calls in any order change nothing.
 */
package com.ralvovio.demo

import androidx.fragment.app.Fragment

object ConnectionObserver {
    fun attachObserver(fragment: Fragment) { /* no-op */
    }

    fun startObserving(fragment: Fragment) { /* no-op */
    }

    fun resumeObserver(fragment: Fragment) { /* no-op */
    }

    fun pauseObserver(fragment: Fragment) { /* no-op */
    }

    fun detachObserver(fragment: Fragment) { /* no-op */
    }
}
