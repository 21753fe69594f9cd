/*
 * Click listener that does nothing; a Snackbar action with it just dismisses.
 */
package com.ralvovio.demo.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //NO OP
    }
}
