package com.ralvovio.demo

import android.content.Context

object LocaleHelper {
    /** The app follows the system language, so the context is kept as it is. */
    fun wrap(context: Context): Context = context
}
