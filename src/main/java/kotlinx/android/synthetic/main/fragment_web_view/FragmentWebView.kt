// The views of layout fragment_web_view, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.fragment_web_view

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.ralvovio.demo.R
import com.ralvovio.demo.widget.plus.PlusDefaultFrameLayout
import com.ralvovio.demo.widget.webview.CustomWebView
import kotlinx.android.synthetic.main.FragmentViews

val Fragment.plus_refresh_view get() = FragmentViews.find<PlusDefaultFrameLayout>(this, R.id.plus_refresh_view)
val Fragment.plus_content_view get() = FragmentViews.find<CustomWebView>(this, R.id.plus_content_view)
val Fragment.web_progress get() = FragmentViews.find<ProgressBar>(this, R.id.web_progress)
