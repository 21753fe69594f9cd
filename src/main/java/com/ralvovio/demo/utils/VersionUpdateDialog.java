/*
 * Shows a modal dialog announcing a new app version. It fills the title and message from the
 * Version bean and wires three buttons to app navigation and an analytics event.
 */
package com.ralvovio.demo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvovio.common.widget.dialog.MessageDialog;
import com.ralvovio.demo.Analytics;
import com.ralvovio.demo.AppNavigator;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.LayoutIds;
import com.ralvovio.demo.StringIds;
import com.ralvovio.demo.StyleIds;
import com.ralvovio.presentation.bean.Version;

public class VersionUpdateDialog {

  public static void showUpdateDialog(final Context context, Version version) {
    View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_version_update, null);

    final Dialog dialog = new MessageDialog.Builder(context, StyleIds.APP_Dialog_Message).setContentView(contentView).create();

    // The back key and outside taps cannot close the dialog. Of the three listeners, only the
    // cancel button calls dismiss; the update and market buttons leave it open.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);

    TextView txtVersion = contentView.findViewById(IdRes.textTitle);
    // The title string is formatted with the version name as its argument.
    txtVersion.setText(context.getString(StringIds.dialog_version_update, version.getName()));

    TextView txtContent = contentView.findViewById(IdRes.textMessage);
    txtContent.setText(version.getContent());

    View btnUpdate = contentView.findViewById(IdRes.btnUpdate);
    btnUpdate.setOnClickListener(v -> AppNavigator.INSTANCE.rateApp(context));

    View btnMarket = contentView.findViewById(IdRes.btnGooglePlay);
    // Opens the store listing for this app's own package name.
    btnMarket.setOnClickListener(v -> AppNavigator.INSTANCE.openMarketListing(context, context.getPackageName()));

    View btnCancel = contentView.findViewById(IdRes.btnCancel);
    btnCancel.setOnClickListener(v -> {
      // Dismisses before logging, so the cancel event is recorded after the dialog has closed.
      dialog.dismiss();

      Analytics.getInstance()
               .onUpdateCancelled();
    });

    dialog.show();
  }
}
