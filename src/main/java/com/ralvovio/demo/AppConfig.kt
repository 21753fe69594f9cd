package com.ralvovio.demo

/**
 * This build's settings: the main screens' status-bar mode, the web store's toolbar, the launches
 * before the host is switched, and the ads' timing (ConfigHolder).
 */
object AppConfig {
    const val normalMode = 0

    /** The main screens draw under the status bar. */
    val immersiveMode = 1

    val useWebToolbar = false

    val retryCount = 3

    val configHolder = ConfigHolder()

    class ConfigHolder {
        /** Ads wait for the outside network test to pass. */
        val isNetworkTestEnabled = true

        val adDelayMillis = 1000L

        /** Seconds that a connect interstitial may take to load. */
        val adTimeout = 10L

        /** Seconds after connecting within which an interstitial may still be shown. */
        val connectedDelay = 5L

        companion object {
            @JvmStatic
            fun getInstance(): ConfigHolder = configHolder
        }
    }
}
