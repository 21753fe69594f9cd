package com.belvetec.ang.util

import android.content.Context
import android.content.Intent
import com.belvetec.ang.ActionNames

object MsgUtil {
    /** Tells the app's screens of the V2Ray service, by a broadcast within the app. */
    fun sendMsg(context: Context, what: Int, content: String) {
        context.sendBroadcast(
            Intent(ActionNames.activityAction).setPackage(context.packageName)
                .putExtra("key", what).putExtra("content", content)
        )
    }
}
