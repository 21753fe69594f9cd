/*
 * Changes the user's password. An icon toggles whether the new-password field is masked. Submit
 * sends the old and new passwords to the view model. On success the session is cleared and the
 * user is sent to the sign-in screen. viewModel is assigned after the submit listener is attached,
 * but the listener reads it only on a click.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.UserSignHelper
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserUpdatePwdViewModel
import org.jetbrains.anko.internals.AnkoInternals

class UpdatePasswordActivity : ParentActivity() {
    private lateinit var viewModel: UserUpdatePwdViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_password_update)

        findViewById<TextView>(IdRes.text1).let {
            // The heading reuses the sign-in welcome string, formatted with the app name.
            it.text = getString(StringIds.user_sign_in_welcome, getString(StringIds.app_name))
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        findViewById<ImageView>(IdRes.btnPasswordDisplay).setOnClickListener {
            // The icon's selected state holds the toggle: selected means the password is shown.
            it.isSelected = !it.isSelected
            findViewById<EditText>(IdRes.inputPassword).apply {
                inputType =
                    if (it.isSelected)
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    else
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                setSelection(text.length)
            }
        }

        findViewById<Button>(IdRes.btnSubmit).setOnClickListener {
            viewModel.update(UserEditor().apply {
                password = findViewById<EditText>(IdRes.inputPassword).text.toString()
                // The old password is read from the field whose id is inputUsername.
                oldPassword = findViewById<EditText>(IdRes.inputUsername).text.toString()
            })
        }

        viewModel =
            ViewModelProviders.of(this).get(UserUpdatePwdViewModel::class.java).apply {
                view = this@UpdatePasswordActivity
                observerData(this@UpdatePasswordActivity, Observer {
                    when (it) {
                        is Resource.Success -> {
                            showToast(StringIds.success_upload_password)
                            // The helper's stored email and code are saved again, with an empty
                            // string as the middle argument.
                            UserSignHelper.getInstance().run { saveCredentials(email, "", code) }
                            UserSession.getInstance().clear()
                            AnkoInternals.internalStartActivity(
                                this@UpdatePasswordActivity,
                                SignInActivity::class.java,
                                emptyArray<Pair<String, Any?>>())
                            // Finishing removes this screen so back navigation from sign-in does
                            // not return to it.
                            finish()
                        }
                        else -> {}
                    }
                })
            }
    }
}
