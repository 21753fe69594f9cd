// The views of layout fragment_main_store_page, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.fragment_main_store_page

import android.view.View
import androidx.fragment.app.Fragment
import com.ralvovio.demo.R
import kotlinx.android.synthetic.main.FragmentViews

val Fragment.btnReload get() = FragmentViews.find<View>(this, R.id.btnReload)
val Fragment.toolbar2 get() = FragmentViews.find<View>(this, R.id.toolbar2)
