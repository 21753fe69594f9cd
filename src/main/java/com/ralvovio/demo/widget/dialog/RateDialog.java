/*
 * Message dialog that asks the user to rate the app. Its title and button labels come from
 * StringIds; the positive button passes the context to AppNavigator.rateApp, and the negative
 * button dismisses the dialog.
 */
package com.ralvovio.demo.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.ralvovio.common.widget.dialog.MessageDialog;
import com.ralvovio.demo.AppNavigator;
import com.ralvovio.demo.StringIds;

public class RateDialog extends MessageDialog {

    public RateDialog(@NonNull Context context) {
        super(context);
        setTitle(StringIds.dialog_rate_title);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringIds.dialog_rate_select), (dialog, which) -> {
            AppNavigator.INSTANCE.rateApp(context);
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(StringIds.dialog_rate_cancel), this::dismissDialog);
    }

    /**
     * Target of the negative button's method reference; the dialog and which arguments are
     * ignored.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        dismiss();
    }
}
