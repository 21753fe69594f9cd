/*
 * Each getInstance call wraps the default SharedPreferences of the context that AppKeeper holds;
 * getBoolean returns defValue when the key is absent.
 */
package com.ralvovio.demo

import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The settings screen's values, read from the default SharedPreferences. */
class StatsManager private constructor(private val prefs: SharedPreferences) {
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    companion object {
        @JvmStatic
        fun getInstance() = StatsManager(PreferenceManager.getDefaultSharedPreferences(AppKeeper.getInstance().context))
    }
}
