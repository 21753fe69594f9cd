package com.belvetec.ang.util

import android.content.Context

object V2rayAssets {
    /** The folder where the V2Ray core looks for its data files. */
    fun getAssetDir(context: Context): String = context.getDir("assets", Context.MODE_PRIVATE).absolutePath
}
