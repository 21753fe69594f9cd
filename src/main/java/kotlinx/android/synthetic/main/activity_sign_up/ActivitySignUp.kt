// The views of layout activity_sign_up, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.activity_sign_up

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.ralvovio.demo.R

/**
 * Each read calls requireViewById anew, so nothing is cached and the getter throws when the
 * current content view lacks the id.
 */
val Activity.text1: TextView get() = requireViewById<TextView>(R.id.text1)
val Activity.inputNickname: EditText get() = requireViewById<EditText>(R.id.inputNickname)
/**
 * text1, inputUsername, inputPassword, inputCode, btnPasswordDisplay and btnSubmit share their
 * names with the sign-in layout's properties but live in another package, so a file importing both
 * must alias one.
 */
val Activity.inputUsername: EditText get() = requireViewById<EditText>(R.id.inputUsername)
val Activity.inputPassword: EditText get() = requireViewById<EditText>(R.id.inputPassword)
val Activity.inputCode: EditText get() = requireViewById<EditText>(R.id.inputCode)
val Activity.inputContact: EditText get() = requireViewById<EditText>(R.id.inputContact)
val Activity.inputInvite: EditText get() = requireViewById<EditText>(R.id.inputInvite)
val Activity.btnPasswordDisplay: View get() = requireViewById<View>(R.id.btnPasswordDisplay)
val Activity.btnSubmit: View get() = requireViewById<View>(R.id.btnSubmit)
/**
 * Typed as Button rather than View, so callers can change its text without a cast.
 */
val Activity.btnSendCode: Button get() = requireViewById<Button>(R.id.btnSendCode)
val Activity.radio: RadioGroup get() = requireViewById<RadioGroup>(R.id.radio)
val Activity.groupContact: View get() = requireViewById<View>(R.id.groupContact)
