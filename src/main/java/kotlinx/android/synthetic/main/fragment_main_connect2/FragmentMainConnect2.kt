// The views of layout fragment_main_connect2, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.fragment_main_connect2

import android.view.View
import androidx.fragment.app.Fragment
import com.ralvovio.demo.R

val Fragment.btnSetting: View get() = requireView().requireViewById<View>(R.id.btnSetting)
val Fragment.btnLine: View get() = requireView().requireViewById<View>(R.id.btnLine)
val Fragment.btnConnect: View get() = requireView().requireViewById<View>(R.id.btnConnect)
val Fragment.floating: View get() = requireView().requireViewById<View>(R.id.floating)
