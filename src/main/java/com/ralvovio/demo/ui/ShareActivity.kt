/*
 * Share screen that shows a QR code and a feedback button. The configured QR entry is either text
 * rendered locally into a bitmap or content that ImageLoader loads into the same view. The button
 * opens the market listing for this app's own package.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ralvovio.demo.AppNavigator
import com.ralvovio.demo.ConfigManager
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.utils.ImageLoader
import com.belvetec.ang.util.Utils

class ShareActivity : ParentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_share)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        ConfigManager.getInstance().qrcode.let { data ->
            if (data.generable)
                // Bitmap size comes from the view's measured width, the value from its most recent
                // layout pass.
                findViewById<ImageView>(IdRes.qrCode).setImageBitmap(Utils.createQrCode(data.content, findViewById<ImageView>(IdRes.qrCode).measuredWidth))
            else {
                ImageLoader.loadImage(this, findViewById<ImageView>(IdRes.qrCode), data.content)
            }
        }
        findViewById<TextView>(IdRes.btnFeedback).setOnClickListener {
            AppNavigator.openMarketListing(context, this.packageName)
        }
    }
}
