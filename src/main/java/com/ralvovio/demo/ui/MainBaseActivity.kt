/*
 * Base main-screen activity: when content is created it registers observers on the notice, version
 * and user info view models, then fires their requests unless loginless mode is on, and starts the
 * VPN provider and ads. The sign-in view model is created in onCreate and auto-signs on every
 * resume; sign status changes either refresh user info or tear down the VPN state and may send the
 * user to SignInActivity. The back key goes to the current fragment first; otherwise a second
 * press within two seconds finishes the activity.
 */
package com.ralvovio.demo.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.common.widget.dialog.MessageDialog
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.ConfigManager
import com.ralvovio.demo.Logger
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.doOnMainCreate
import com.ralvovio.demo.utils.VersionUpdateDialog
import com.ralvovio.demo.utils.adv.AdsHelper
import com.ralvovio.presentation.bean.Notification
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.Version
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.remote.VersionViewModel
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.NoticeViewModel
import com.ralvovio.presentation.vm.user.ShareUrlViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity
import rx.Observable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1

open class MainBaseActivity : ParentActivity() {

    private var userInfoViewModel: UserInfoViewModel? = null
    private lateinit var noticeViewModel: NoticeViewModel
    /**
     * Holds the notice dialog currently on screen, so the close button and a newer notice can
     * dismiss it.
     */
    private var dialog: Dialog? = null
    private lateinit var versionViewModel: VersionViewModel
    /**
     * exitPending is true during the two-second window after the first unhandled back press;
     * exitSubscription is the timer that clears it.
     */
    private var exitSubscription: Subscription? = null
    private var exitPending = false
    private var signInViewModel: UserSignInViewModel? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        val configManager = ConfigManager.getInstance()
        // Read once here and captured by the notice observer, so later emissions use this
        // creation-time value.
        val loginlessMode = configManager.isLoginlessMode

        noticeViewModel = ViewModelProviders.of(this).get(NoticeViewModel::class.java)
        noticeViewModel.observerData(this, Observer<Resource<Notification>?> { resource ->
            if (resource is Resource.Success) {
                val notice = resource.data
                // The notice id is marked as shown before the view is built, and only when the
                // config allows that id and loginless mode is off.
                if (notice != null && ConfigManager.getInstance().shouldShowNotice(notice.id) && !loginlessMode) {
                    ConfigManager.getInstance().markNoticeShown(notice.id)
                    val view = LayoutInflater.from(baseActivity()).inflate(R.layout.dialog_notification, null)
                    val closeButton = view.findViewById(R.id.btnClose) as ImageView
                    closeButton.setOnClickListener(View.OnClickListener { dialog?.dismiss() })
                    val title = view.findViewById(R.id.textTitle) as TextView
                    // An empty title falls back to the default notification title string.
                    title.text = if (notice.title.isEmpty())
                        getString(R.string.notification_title_default)
                    else
                        notice.title
                    val content = view.findViewById(R.id.textContent) as TextView
                    content.text = PriceFormatter.formatHtml(notice.content)
                    // Makes the links in the HTML-formatted content clickable.
                    content.movementMethod = LinkMovementMethod.getInstance()
                    val time = view.findViewById(R.id.textTime) as TextView
                    time.text = notice.time
                    // Dismisses the previous dialog before the field is overwritten; otherwise it
                    // would stay visible with no reference left to close it.
                    dialog?.dismiss()
                    dialog = MessageDialog.Builder(baseActivity(), R.style.APP_Dialog_Message).setView(view).create()
                    // Outside taps do not close it, so the close button is the intended way out.
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.show()
                }
            }
        })

        versionViewModel = ViewModelProviders.of(this).get(VersionViewModel::class.java)
        versionViewModel.observerData(this, Observer<Resource<Version>> { versionResource ->
            if (versionResource is Resource.Success) {
                // The payload is not used; showUpdateIfNeeded reads the version from ConfigManager
                // instead.
                showUpdateIfNeeded()
            } else if (versionResource is Resource.Failure) {
                // Failures are only logged; no dialog or retry follows.
                Logger.log(versionResource.throwable.message)
            }
        })

        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        userInfoViewModel!!.observerData(this, Observer<Resource<Response>?> { responseResource ->
            if (responseResource is Resource.Success) {
                onUserInfoLoaded()
            }
        })
        // In loginless mode no notice, version or user info request is made. The notice and share
        // link requests also need a logged-in user.
        if (!loginlessMode) {
            if (UserSession.getInstance().isLoggedIn()) {
                noticeViewModel.get()
                ViewModelProviders.of(this).get(ShareUrlViewModel::class.java).get()
            }
            versionViewModel.get()
            userInfoViewModel?.info()
        }

        // The Handler binds to the looper of the calling thread; the provider is destroyed in
        // onDestroy.
        VpnController.startProvider(this, Handler())
        AdsHelper.prepare(this)
        doOnMainCreate()
    }

    /**
     * Subclass hook, run after each successful user info response.
     */
    protected open fun onUserInfoLoaded() {
    }

    private fun showUpdateIfNeeded() {
        val configManager = ConfigManager.getInstance()
        // A dialog appears only when update checks are enabled and ConfigManager holds a version.
        if (configManager.isUpdateCheckEnabled) {
            val version = configManager.version
            if (version != null) {
                VersionUpdateDialog.showUpdateDialog(baseActivity(), version)
            }
        }
    }

    /**
     * Returns true on every path, so the key is consumed. First press: flag set, toast shown,
     * two-second timer started. Second press inside that window: finish runs 500 ms later.
     */
    open fun handleBackPress(): Boolean {
        val currentFragment = currentFragment
        // currentFragment handles back? then return and let it do its job
        if (currentFragment != null && currentFragment.handleBackPress()) {
            return true
        }
        //no one was interested in handling our back press, so handle it ourselves.
        if (!exitPending) {
            exitPending = true
            // Cancels any earlier timer so only one subscription can reset the flag.
            exitSubscription?.unsubscribe()
            showToast(R.string.toast_exit_msg)
            // The timer emits once after two seconds; the tick is ignored, completion clears
            // exitPending, and errors are printed.
            exitSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(NoopLongCallback.getInstance(), PrintErrorCallback.getInstance(), Action0 { exitPending = false })
        } else {//if we have already ask to exit once.
            Handler().postDelayed({ this@MainBaseActivity.finish() }, 500)
        }
        return true
    }

    /**
     * Null by default, so the base class handles back itself unless a subclass supplies a
     * fragment.
     */
    protected open val currentFragment: ParentFragment?
        get() = null

    protected open fun requestUserInfo(post: Boolean = true) {
        // Passes post, which defaults to true, to info; does nothing before onCreateContent has
        // set the view model.
        userInfoViewModel?.info(post)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the request and result codes to VpnController so it can react to the VPN
        // permission prompt.
        VpnController
            .onVpnPermissionResult(this, requestCode, resultCode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onResume, so autoSign has a view model to call.
        signInViewModel = ViewModelProviders.of(this).get(UserSignInViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        VpnController.destroyProvider()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the ACTION_DOWN event of the back key reaches handleBackPress; other actions and
        // keys go to super. A null event for the back key throws.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                handleBackPress()
            } else super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs auto sign-in on every resume; onSignRequest uses the same call with true.
        signInViewModel?.autoSign()
    }


    open fun onSignRequest(event: String) {
        signInViewModel?.autoSign(true)
    }

    open fun onSignStatusChanged(status: SignStatus) {
        // SignStatus.User refreshes user info. Any other status clears the lines, stops the VPN
        // and resets the current line. Only None, when RemoteConfigRepository is not loginless,
        // also opens SignInActivity and finishes this activity.
        if (status == SignStatus.User) {
            requestUserInfo()
        } else {
            VpnController.clearLines()
            VpnController.stopVpn()
            VpnController.setCurrentLine(null)
            if (status == SignStatus.None && !RemoteConfigRepository.isLoginless()) {
                startActivity<SignInActivity>()
                finish()
            }
        }
    }

    override fun needsLightStatusBar(): Boolean {
        return true
    }

    override fun needsImmersion(): Boolean {
        return true
    }

    /**
     * Shared instance that ignores the timer's tick value.
     */
    private class NoopLongCallback : Action1<Long> {
        override fun call(aLong: Long) {}

        companion object {
            private val instance = NoopLongCallback()
            fun getInstance(): NoopLongCallback {
                return instance
            }
        }
    }

    private class PrintErrorCallback : Action1<Throwable> {
        /**
         * Shared instance that prints the stack trace of timer errors.
         */
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }

        companion object {
            private val instance = PrintErrorCallback()
            fun getInstance(): PrintErrorCallback {
                return instance
            }
        }
    }
}
