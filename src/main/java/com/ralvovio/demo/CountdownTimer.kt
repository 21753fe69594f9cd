package com.ralvovio.demo

import android.os.Handler
import android.os.Looper

/**
 * Counts down from the given seconds on the main thread: onStart, then onTick with the seconds
 * left, once a second, then onFinish. It begins on the main thread's next turn, so the callbacks
 * set right after start are all called.
 */
class CountdownTimer private constructor(seconds: Int) {
    private val handler = Handler(Looper.getMainLooper())
    private var startAction: () -> Unit = {}
    private var tickAction: (Int) -> Unit = {}
    private var finishAction: () -> Unit = {}

    init {
        handler.post {
            startAction()
            count(seconds)
        }
    }

    private fun count(left: Int) {
        if (left <= 0) {
            finishAction()
            return
        }
        tickAction(left)
        handler.postDelayed({ count(left - 1) }, 1000)
    }

    fun onStart(action: () -> Unit) = apply { startAction = action }

    fun onTick(action: (Int) -> Unit) = apply { tickAction = action }

    fun onFinish(action: () -> Unit) = apply { finishAction = action }

    companion object {
        fun start(seconds: Int) = CountdownTimer(seconds)
    }
}
