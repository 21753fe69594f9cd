/*
 * Registers a new account and can request a verification code for the entered email first.
 * UserCodeViewModel sends the code, and on Success it focuses the code field and starts a
 * 60-second countdown that disables the send button until the countdown ends. Submit builds a
 * UserEditor from the nickname, email, password, chosen contact type, contact, email code and
 * invite fields for UserSignUpViewModel. On success it shows a toast, sets RESULT_OK and finishes,
 * which SignInActivity checks in onActivityResult. RemoteConfigRepository decides whether the code
 * controls and the contact group are shown.
 */
package com.ralvovio.demo.ui

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.demo.CountdownTimer
import com.ralvovio.demo.R
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserCodeViewModel
import com.ralvovio.presentation.vm.user.UserSignUpViewModel
import kotlinx.android.synthetic.main.activity_sign_up.*

class SignUpActivity : ParentActivity(), View.OnClickListener {

    private lateinit var signUpViewModel: UserSignUpViewModel
    private lateinit var codeViewModel: UserCodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        btnPasswordDisplay.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        btnSendCode.setOnClickListener(this)
        text1.apply { text = getString(R.string.user_sign_in_welcome, getString(R.string.app_name)) }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        // With code registration off, both controls are GONE, but submit still reads inputCode's
        // text into emailCode.
        if (!RemoteConfigRepository.isCodeRegister()) {
            inputCode.visibility = View.GONE
            btnSendCode.visibility = View.GONE
        }
        signUpViewModel = ViewModelProviders.of(this).get(UserSignUpViewModel::class.java)
        signUpViewModel.view = this
        signUpViewModel.observerData(this, Observer {
            when (it) {
                is Resource.Success -> {
                    showToast(R.string.user_sign_up_success)
                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is Resource.Failure -> it.throwable.message?.apply { showMessage(this) }
                else -> {}
            }
        })

        codeViewModel = ViewModelProviders.of(this).get(UserCodeViewModel::class.java)
        codeViewModel.view = this
        codeViewModel.observerData(this, Observer {
            when (it) {
                is Resource.Success -> {
                    inputCode.requestFocus()
                    // The countdown starts at 60: onStart disables the button, each tick shows the
                    // remaining seconds (42 becomes "42s"), and onFinish enables the button and
                    // restores its label.
                    CountdownTimer.start(60)
                            .onStart { btnSendCode.isEnabled = false }
                            .onFinish {
                                btnSendCode.isEnabled = true
                                btnSendCode.setText(R.string.user_verify_code_send)
                            }.onTick { second -> btnSendCode.text = "%ds".format(second) }
                }
                is Resource.Failure -> it.throwable.message?.apply { showMessage(this) }
                else -> {}
            }
        })
        // Target values 5, 6 and 7 hide the contact group; any other value shows it.
        groupContact.visibility = when (RemoteConfigRepository.target) {
            5, 6, 7 -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPasswordDisplay -> {
                view.isSelected = !view.isSelected
                // Same visibility toggle as the sign-in form, with the caret put back at the end.
                inputPassword.inputType = if (view.isSelected) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                inputPassword.setSelection(inputPassword.text.length)
            }
            R.id.btnSubmit -> {
                // nickname && password && imType && imContact
                val editor = UserEditor().apply {
                    name = inputNickname.text.toString()
                    email = inputUsername.text.toString()
                    password = inputPassword.text.toString()
                    // The position of the checked button in this list becomes imtype: text1 gives
                    // "0" and tg gives "4"; with no button checked, or an unlisted id, indexOf
                    // returns -1, giving "-1".
                    val idArray = arrayListOf(R.id.text1, R.id.wx, R.id.qq, R.id.fb, R.id.tg)
                    imtype = idArray.indexOf(radio.checkedRadioButtonId).toString()
                    // The contact text goes into the wechat field whichever type is checked.
                    wechat = inputContact.text.toString()
                    emailCode = inputCode.text.toString()
                    // A null invite is treated as empty, and blank text sends ""; otherwise the
                    // untrimmed text is sent, so "  AB " stays as it is.
                    code = if (!TextUtils.isEmpty((inputInvite.text ?: "").toString().trim())) inputInvite.text.toString() else ""
                }
                signUpViewModel.signUp(editor)
            }
            R.id.btnSendCode -> {
                sendVerifyCode()
            }
        }
    }

    // The keyboard is hidden, then a code is requested for the email field's current text; the
    // outcome arrives in the codeViewModel observer.
    private fun sendVerifyCode() {
        hideKeyboard()
        codeViewModel.code(inputUsername.text.toString())
    }
}
