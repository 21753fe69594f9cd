/*
 * Offers two contact buttons: one opens an email client addressed to support, the other opens a
 * Telegram channel in an installed client. When no email app takes the intent, a dialog shows the
 * address and can copy it to the clipboard. When no client opens the link, a toast reports it.
 */
package com.ralvovio.demo.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import com.ralvovio.common.widget.dialog.MessageDialog
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.StringIds

class FeedbackActivity : ParentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_feedback)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        findViewById<TextView>(IdRes.btnEmail)
            .setOnClickListener {
                try {
                    // ACTION_SENDTO with a mailto URI targets email apps only; if none is
                    // installed, startActivity throws and the dialog fallback runs.
                    startActivity(
                        Intent(Intent.ACTION_SENDTO)
                            .setData(
                                Uri.parse("mailto:support@mail.example")
                            )
                    )
                } catch (e: Exception) {
                    // baseActivity() must be non-null here, or !! throws.
                    val activity = baseActivity()!!
                    MessageDialog.Builder(activity)
                        .setTitle(StringIds.dialog_email_title)
                        .setMessage("support@mail.example")
                        .setPositiveButton(StringIds.dialog_email_copy, DialogInterface.OnClickListener { di, _ ->
                            copyMessage("support@mail.example")
                            // Closes the dialog once the address is on the clipboard.
                            di.dismiss()
                        })
                        .setNegativeButton(StringIds.text_cancel, null)
                        .show()
                }
            }
        findViewById<TextView>(IdRes.btnTelegram)
            .setOnClickListener {
                val telegramUrl = "https://t.me/example_channel"
                // Stays false unless a client launch returns without throwing; it decides whether
                // the error toast shows.
                var success = false
                // The same intent serves either client; setPackage pins it to one app, so no
                // browser or chooser ever handles the link.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl))

                // Try Telegram
                if (AppUtils.isAppInstalled(baseActivity(), "org.telegram.messenger")) {
                    try {
                        intent.setPackage("org.telegram.messenger")
                        // A null baseActivity() makes !! throw inside the try, so it is caught and
                        // logged like a failed launch.
                        baseActivity()!!.startActivity(intent)
                        success = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (AppUtils.isAppInstalled(baseActivity(), "org.thunderdog.challegram")) {
                    // Reached only when the first client is not installed; if it is installed but
                    // its launch fails, this one is never tried.
                    try {
                        intent.setPackage("org.thunderdog.challegram")
                        baseActivity()!!.startActivity(intent)
                        success = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!success) {
                    val activity = baseActivity()
                    // The toast needs ParentActivity's showToast, so any other activity type gets
                    // no feedback.
                    if (activity is ParentActivity) {
                        activity.showToast(StringIds.error_telegram_group)
                    }
                }
            }
    }

    private fun copyMessage(message: String?) {
        var systemService =
            baseActivity()?.getSystemService(CLIPBOARD_SERVICE)
        // The cast throws if baseActivity() is null, because null cannot be cast to the non-null
        // ClipboardManager type.
        systemService = systemService as ClipboardManager
        // Replaces the clipboard's primary clip with a plain-text clip labelled "text".
        systemService.setPrimaryClip(
            ClipData.newPlainText(
                "text",
                message
            )
        )
    }
}
