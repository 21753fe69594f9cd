/*
 * Base activity that adds loading and toast feedback, a login checker, status-bar styling, locale
 * wrapping and navigation without a visible transition. The LoadingHelper and LoginChecker are
 * each built on first use and then reused. onCreate sets the window background and posts
 * onCreateContent to the next frame. It then applies immersion and status-bar styling at once, so
 * subclasses get their content hook only after their own onCreate has finished. The ResultCallback
 * methods map to showing and hiding the loading helper and to toasting failure messages.
 */
package com.ralvovio.demo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.gyf.immersionbar.ImmersionBar
import rx.functions.Action1
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.ColorIds
import com.ralvovio.demo.LoadingHelper
import com.ralvovio.demo.Anims
import com.ralvovio.demo.Logger
import com.ralvovio.demo.LocaleHelper
import com.ralvovio.demo.ResultCallback
import com.ralvovio.demo.utils.LoginChecker
import com.ralvovio.presentation.bean.User

@SuppressLint("Registered")
open class ParentActivity : com.ralvovio.common.widget.BaseActivity(), ResultCallback {

    private var cachedLoadingHelper: LoadingHelper? = null

    private var loginChecker: LoginChecker? = null

    /**
     * Builds the helper on first access with this activity and returns the same instance after
     * that.
     */
    private val loadingHelper: LoadingHelper
        get() {
            if (cachedLoadingHelper == null) {
                cachedLoadingHelper = LoadingHelper(this)
            }
            return cachedLoadingHelper!!
        }

    override fun onSuccess() {
        hideLoading()
    }

    override fun onLoading() {
        showLoading()
    }

    /**
     * Passes the action to the checker's checkLogin. Whether and when the action runs is decided
     * there.
     */
    fun runWithUser(action: Action1<User>) {
        checker.checkLogin(action)
    }

    /**
     * Does nothing unless a subclass makes needsLightStatusBar return true. On API 23 and later it
     * ORs the light flag into the existing flags, keeping them. Below that it falls back to a
     * solid color, which setStatusBarColor applies only on API 21 and later.
     */
    protected open fun applyStatusBar() {


        if (needsLightStatusBar()) {
            if (supportsLightStatusBar()) {
                Logger.log("启用StatusBar Light主题")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            } else {
                setStatusBarColor(getStatusBarColor())
            }

        }
    }

    /**
     * Initialises ImmersionBar only when a subclass opts in and the device is on API 21 or later.
     */
    protected open fun setupImmersionBar() {
        if (needsImmersion() && supportsStatusBarColor()) {
            ImmersionBar.with(this).init();

        }
    }

    protected open fun needsImmersion(): Boolean {
        return false
    }

    protected val checker: LoginChecker
        get() {
            if (loginChecker == null) {
                loginChecker = LoginChecker(context)
            }
            return loginChecker!!
        }


    /**
     * The color is cached in the companion, so it is shared by every instance. 0 means "not loaded
     * yet", so a resource color whose value is 0 is read again on every call.
     */
    protected open fun getStatusBarColor(): Int {

        if (statusBarColor == 0) {
            statusBarColor = resources.getColor(ColorIds.colorStatusBarLight)
        }
        return statusBarColor
    }

    fun showLoading() {
        loadingHelper.show()
    }

    protected open fun supportsStatusBarColor(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    protected open fun supportsLightStatusBar(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    protected open fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    fun showToast(@StringRes resId: Int) {
        showToastRes(resId)
    }

    fun hideLoading() {
        loadingHelper.hide()
    }

    fun showMessage(message: String) {
        showToastMessage(message)
    }

    protected fun showToastMessage(message: String) {
        loadingHelper.toast(message)
    }

    protected fun showToastRes(strRes: Int) {
        loadingHelper.toastRes(strRes)
    }

    fun navigateTo(intent: Intent) = startActivityWithAnim(intent)

    fun startActivityWithAnim(intent: Intent) {
        super.startActivity(intent)
        // Uses anim_no_slide for both the entering and the exiting activity.
        overridePendingTransition(Anims.anim_no_slide, Anims.anim_no_slide)
    }

    /**
     * Every activity's context passes through LocaleHelper.wrap. A null base throws here.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(base!!))
    }

    protected open fun needsLightStatusBar(): Boolean {
        return false
    }

    /**
     * Empty hook for subclasses. onCreate calls it from a posted runnable, not directly.
     */
    open fun onCreateContent(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.setBackgroundResource(ColorIds.colorWindowBackground)


        // Content setup runs on the next frame, skipped once the activity is going away
        window.decorView.post {

            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (AppUtils.sdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed && !isFinishing) {
                    onCreateContent(savedInstanceState)
                }
            } else {
                if (!isFinishing) {
                    onCreateContent(savedInstanceState)
                }
            }
        }

        // These run synchronously, before the posted onCreateContent.
        setupImmersionBar()
        applyStatusBar()

    }

    /**
     * Always hides the loading helper. A null message shows no toast.
     */
    override fun onFailure(message: String?) {
        hideLoading()
        if (message != null) {
            showMessage(message)
        }
    }

    companion object {
        private var statusBarColor = 0
    }
}
