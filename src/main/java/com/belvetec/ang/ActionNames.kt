/*
 * Builds intent action strings by appending fixed suffixes to the app's package name, which comes
 * from the context held by AppKeeper when the object is first used.
 */
package com.belvetec.ang

import com.ralvovio.demo.AppKeeper

object ActionNames {
    val serviceAction: String = getAppPackageName() + ".action.service"

    val activityAction: String = getAppPackageName() + ".action.activity"

    private val widgetClickAction: String = getAppPackageName() + ".action.widget.click"

    fun getAppPackageName(): String {
        val applicationContext = AppKeeper.getInstance().getContext()
        return applicationContext.packageName
    }
}
