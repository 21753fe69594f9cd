/*
 * Holds an AlertDialog.Builder created once from the constructor's context.
 */
package com.belvetec.ang.extension

import android.content.Context
import androidx.appcompat.app.AlertDialog

class KAlertDialogBuilder(
    private val ctx: Context
) {
    private val builder = AlertDialog.Builder(ctx)

}
