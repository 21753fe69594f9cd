package com.ralvovio.demo

/**
 * This build's home screen and app mode (the VIP mode has the store and the paid features).
 */
object AppConfig2 {
    const val HOME_STYLE_DRAWER = 0
    const val HOME_STYLE_NEW = 1
    const val MODE_NORMAL = 0
    const val MODE_VIP = 1

    /** The system property "app.home.style" (1: MainNewActivity) picks the home, else the drawer. */
    val homeStyle get() = System.getProperty("app.home.style")?.toInt() ?: HOME_STYLE_DRAWER
    val APP_MODE = MODE_VIP
}
