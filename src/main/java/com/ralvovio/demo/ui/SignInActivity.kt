/*
 * Shows a sign-in form and moves to the home screen once sign-in succeeds. If UserSignHelper
 * reports a saved sign-in, its email and password are filled in on creation and again in
 * onRestart. Submit packs the email, password and code into a UserEditor and passes it to
 * UserSignInViewModel, whose observer opens home and finishes on Success or shows the error text
 * on Failure. A menu item starts sign-up for a result, and onActivityResult takes the same route
 * home when that result is OK and UserSession is logged in.
 */
package com.ralvovio.demo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.demo.AppNavigator
import com.ralvovio.demo.R
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.UserSignHelper
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import kotlinx.android.synthetic.main.activity_sign_in.*

class SignInActivity : ParentActivity(), View.OnClickListener {

    companion object {

        /**
         * Tag passed to openSignUpForResult and compared again in onActivityResult, so that only
         * the sign-up result is acted on.
         */
        private var requestCode = 0x2b67
    }

    private lateinit var viewModel: UserSignInViewModel

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        btnPasswordDisplay.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        btnForget.setOnClickListener(this)
        // Fields are filled only when the helper reports a saved sign-in, and the caret is moved
        // to the end of each one so the user edits after the stored text.
        if (UserSignHelper.getInstance().isSignedIn) {
            inputUsername.setText(UserSignHelper.getInstance().email)
            inputUsername.setSelection(inputUsername.text.length)
            inputPassword.setText(UserSignHelper.getInstance().password)
            inputPassword.setSelection(inputPassword.text.length)
        }
        // ViewModelProviders.of(this) scopes the view model to this activity, and the activity is
        // assigned as its view before the observer is registered.
        viewModel = ViewModelProviders.of(this).get(UserSignInViewModel::class.java)
        viewModel.view = this
        // Finishing after openHome keeps Back from returning to this form; a Failure with a null
        // message shows nothing, and other states are ignored.
        viewModel.observerData(this, Observer {
            when (it) {
                is Resource.Success -> {
                    AppNavigator.openHome(this)
                    finish()
                }
                is Resource.Failure -> it.throwable.message?.apply { showMessage(this) }
                else -> {}
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        text1.apply { text = getString(R.string.user_sign_in_welcome, getString(R.string.app_name)) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_sign_in, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // The item's id is not checked; sign-up is opened for a result tagged with requestCode and
    // handled in onActivityResult.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppNavigator.openSignUpForResult(this, requestCode)
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three must hold: the matching tag, RESULT_OK (set by SignUpActivity on success) and
        // a logged-in session; otherwise the form stays open.
        if (requestCode == SignInActivity.requestCode
                && resultCode == Activity.RESULT_OK
                && UserSession.getInstance().isLoggedIn()) {
            AppNavigator.openHome(this)
            finish()
        }
    }

    // Repeats the fill from onCreateContent so stored credentials are reloaded when the activity
    // returns from being stopped.
    override fun onRestart() {
        super.onRestart()
        if (UserSignHelper.getInstance().isSignedIn) {
            inputUsername.setText(UserSignHelper.getInstance().email)
            inputUsername.setSelection(inputUsername.text.length)
            inputPassword.setText(UserSignHelper.getInstance().password)
            inputPassword.setSelection(inputPassword.text.length)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPasswordDisplay -> {
                // The button's selected state records whether the password is visible;
                // TYPE_CLASS_TEXT is OR-ed in because a variation flag has no meaning without a
                // class.
                view.isSelected = !view.isSelected
                inputPassword.inputType = if (view.isSelected) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                // The caret is placed at the end again after the input type changes.
                inputPassword.setSelection(inputPassword.text.length)
            }
            R.id.btnSubmit -> {
                // Raw field text goes straight into the editor; no checks happen here.
                val editor = UserEditor().apply {
                    email = inputUsername.text.toString()
                    password = inputPassword.text.toString()
                    code = inputCode.text.toString()
                }
                viewModel.signIn(editor)
            }
            R.id.btnForget -> {
                AppNavigator.openForgetPassword(context)
            }
        }
    }
}
