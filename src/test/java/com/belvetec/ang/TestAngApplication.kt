package com.belvetec.ang

/**
 * Robolectric's application for the tests (found by its name). Android's runtime always installs
 * a default uncaught-exception handler, which CrashHandler chains to; a JVM has none, so this
 * installs one that prints, as a JVM does without one.
 */
class TestAngApplication : AngApplication() {
    override fun onCreate() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        super.onCreate()
    }
}
