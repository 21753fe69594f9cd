/*
 * AlertDialog subclass whose Builder adds setContentView, a chainable alias for setView.
 */
package com.ralvovio.common.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * Returns this Builder so calls chain. Since create is not overridden, the dialog it
         * builds is a plain AlertDialog.
         */
        public Builder setContentView(View view) {
            setView(view);
            return this;
        }
    }
}
