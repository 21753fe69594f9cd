package com.ralvovio.demo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats for what the screens show: prices, latencies, dates, durations, traffic and HTML text.
 */
object PriceFormatter {
    fun format(price: Double): String = String.format(Locale.US, "%.2f", price)

    /** A latency in ms; a failed test (-1) shows as "--". */
    fun format(millis: Long): String = if (millis < 0) "--" else "$millis ms"

    /** A price given as a number or as its text. */
    fun formatPrice(price: Any?): String = format(price?.toString()?.toDoubleOrNull() ?: 0.0)

    fun formatDate(time: Long?): String =
        if (time == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    /** Seconds as hh:mm:ss. */
    @JvmStatic
    fun formatDuration(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    /** Bytes in the largest unit that keeps the number at 1 or more, e.g. "1.50 GB". */
    fun formatTraffic(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.2f %s", value, units[unit])
    }

    @Suppress("DEPRECATION")
    fun formatHtml(html: String?): CharSequence = Html.fromHtml(html ?: "")

    fun copyText(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
