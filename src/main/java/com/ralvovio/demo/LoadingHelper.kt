/*
 * A progress dialog the user cannot cancel, plus short toasts, all tied to the activity passed in;
 * show builds the dialog once and reuses it, and hide dismisses it.
 */
package com.ralvovio.demo

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import android.widget.Toast

/** The activity's loading spinner and its toasts. */
class LoadingHelper(private val activity: Activity) {
    /**
     * Null until the first show, so hide before then does nothing.
     */
    private var dialog: Dialog? = null

    fun show() {
        if (dialog == null) {
            dialog = Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
            }
        }
        // The dialog is built even while the activity is finishing, but shown only when it is not.
        if (!activity.isFinishing) dialog?.show()
    }

    fun hide() {
        dialog?.dismiss()
    }

    fun toast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun toastRes(resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }
}
