package com.ralvovio.demo

/**
 * This build's settings: the main screens' status-bar mode, the web store's toolbar, the launches
 * before the host is switched, the home screen, the app mode, and the ads' timing (ConfigHolder).
 */
object AppConfig {
    const val normalMode = 0

    /** The main screens draw under the status bar. */
    val immersiveMode = 1

    val useWebToolbar = false

    val retryCount = 3

    // This build's home screen and app mode (the VIP mode has the store and the paid features).
    const val HOME_STYLE_DRAWER = 0
    const val HOME_STYLE_NEW = 1
    const val MODE_NORMAL = 0
    const val MODE_VIP = 1

    /** The system property "app.home.style" (1: MainNewActivity) picks the home, else the drawer. */
    val homeStyle get() = System.getProperty("app.home.style")?.toInt() ?: HOME_STYLE_DRAWER
    val APP_MODE = MODE_VIP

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
