/*
 * Lets a user request a password reset by email. The submit button sends the entered address to a
 * ViewModel, and its observed result either toasts and closes the screen or shows the error
 * message.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.StringIds
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserForgetResetPwdViewModel

class ForgetActivity : ParentActivity() {

    private lateinit var viewModel: UserForgetResetPwdViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_forget)
        findViewById<TextView>(IdRes.text1).text =
            getString(StringIds.user_sign_in_welcome, getString(StringIds.app_name))
        // The handler reads viewModel only when tapped, by which time onCreate has initialized the
        // lateinit field below.
        findViewById<Button>(IdRes.btnSubmit).setOnClickListener {
            val editor = UserEditor()
            // Only the email is set, and it is read from the field with the username id.
            editor.setEmail(
                findViewById<EditText>(IdRes.inputUsername).text.toString()
            )
            viewModel.reset(editor)
        }
        viewModel = ViewModelProviders.of(this)
            .get(UserForgetResetPwdViewModel::class.java)
        viewModel.view = this
        viewModel.observerData(this, Observer { resource: Resource<out Response?>? ->
            if (resource is Resource.Success) {
                showToast(StringIds.success_reset_pwd)
                finish()
            } else if (resource is Resource.Failure) {
                // A failure with a null message shows nothing, and other resource kinds are
                // ignored.
                resource.throwable.message?.let { showMessage(it) }
            }
        })
    }
}
