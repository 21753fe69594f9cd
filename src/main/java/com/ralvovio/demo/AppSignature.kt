package com.ralvovio.demo

import android.content.Context
import android.content.pm.PackageManager

object AppSignature {
    /** The app's first signing certificate, as hex; "" when the package shows none. */
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull()?.toCharsString() ?: ""
}
