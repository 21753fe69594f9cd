// The views of layout activity_sign_in, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.activity_sign_in

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralvovio.demo.R

/**
 * Each property calls requireViewById on every read, so nothing is cached, and a read throws,
 * rather than returning null, when the current content view lacks the id.
 */
val Activity.text1: TextView get() = requireViewById<TextView>(R.id.text1)
val Activity.inputUsername: EditText get() = requireViewById<EditText>(R.id.inputUsername)
val Activity.inputPassword: EditText get() = requireViewById<EditText>(R.id.inputPassword)
val Activity.inputCode: EditText get() = requireViewById<EditText>(R.id.inputCode)
/**
 * Typed as plain View, so only View members such as click listeners are reachable without a cast.
 */
val Activity.btnPasswordDisplay: View get() = requireViewById<View>(R.id.btnPasswordDisplay)
val Activity.btnSubmit: View get() = requireViewById<View>(R.id.btnSubmit)
val Activity.btnForget: View get() = requireViewById<View>(R.id.btnForget)
