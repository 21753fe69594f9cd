/*
 * Dialog button listener whose constructor ignores the activity and whose onClick takes no action.
 */
package com.google.android.gms.tagmanager;

import android.content.DialogInterface;

final class PreviewDismissListener implements DialogInterface.OnClickListener {
  PreviewDismissListener(PreviewActivity activity) {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
