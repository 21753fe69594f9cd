// The views of layout activity_web_view, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.widget.ProgressBar
import com.ralvovio.demo.R
import com.ralvovio.demo.widget.plus.PlusDefaultFrameLayout
import com.ralvovio.demo.widget.webview.CustomWebView

val Activity.plus_refresh_view: PlusDefaultFrameLayout get() = requireViewById<PlusDefaultFrameLayout>(R.id.plus_refresh_view)
val Activity.plus_content_view: CustomWebView get() = requireViewById<CustomWebView>(R.id.plus_content_view)
val Activity.web_progress: ProgressBar get() = requireViewById<ProgressBar>(R.id.web_progress)
