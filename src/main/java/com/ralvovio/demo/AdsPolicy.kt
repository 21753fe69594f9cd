package com.ralvovio.demo

/** The connect screen's ads are switched on (isEnabled) and may show now (isAllowed). */
object AdsPolicy {
    fun isEnabled(): Boolean = true

    fun isAllowed(): Boolean = true
}
