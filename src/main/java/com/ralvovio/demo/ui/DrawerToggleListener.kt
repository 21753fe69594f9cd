/*
 * Click listener that posts DrawerAction.Open to the RxBus "toggle_drawer" tag on every click.
 */
package com.ralvovio.demo.ui

import android.view.View
import com.hwangjr.rxbus.RxBus
import com.ralvovio.demo.DrawerAction

object DrawerToggleListener : View.OnClickListener {
    override fun onClick(v: View?) {
        RxBus.get().post("toggle_drawer", DrawerAction.Open)
    }
}
