/*
 * Shows a splash screen that fades in a title and asks for storage permission, then either waits
 * on a countdown or refreshes the remote config before choosing where to go. onCreateContent
 * records the start time and starts the permission request. Its success leads to loadRemoteConfig,
 * which calls navigateNext from the countdown or from the Rx chain's callbacks. navigateNext
 * enforces a minimum display time by rescheduling itself, then opens home or sign-in and finishes
 * the activity.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.widget.TextView
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.ActivityHelper
import com.ralvovio.demo.AppNavigator
import com.ralvovio.demo.CountdownTimer
import com.ralvovio.demo.LayoutRes
import com.ralvovio.demo.ResIds
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.utils.PermissionUtils
import com.ralvovio.demo.utils.CrispHelper
import com.ralvovio.presentation.remote.RemoteConfigRepository
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SplashActivity : ParentActivity() {
    /**
     * Wall-clock time set in onCreateContent; navigateNext measures the minimum splash duration
     * from it.
     */
    private var startTimeMillis: Long = 0
    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        ActivityHelper.attach(this)
        findViewById<TextView>(ResIds.textName)?.animate()
            ?.alpha(1f)
            ?.setDuration(1000)
            ?.start()

        // Config loading starts only when the permission request emits; on error
        // StartupErrorLogger prints the trace and loadRemoteConfig is not reached.
        PermissionUtils.requestStoragePermission(this)
            .subscribe(
                { loadRemoteConfig() },
                StartupErrorLogger
            )
    }

    override fun needsImmersion(): Boolean {
        return true
    }

    fun navigateNext() {
        if (ActivityHelper.shouldSkip(this)) return
        // Keep the splash screen visible for at least two seconds
        if (System.currentTimeMillis() - startTimeMillis < 2000) {
            // Waits out the rest of 2100 ms, e.g. called at 500 ms elapsed it waits 1600 ms, then
            // calls itself again on the main thread, where the elapsed check now passes.
            Observable.timer(
                2100 - (System.currentTimeMillis() - startTimeMillis),
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navigateNext() }
            return
        }
        // Loginless mode opens home without consulting the user session.
        if (RemoteConfigRepository.isLoginless()) {
            openHome()
            return
        }
        if (UserSession.getInstance().isLoggedIn()) {
            openHome()
        } else {
            openLoginPage()
        }
    }

    private fun openHome() {
        AppNavigator.openHome(this, false)
        finish()
    }

    private fun openLoginPage() {
        AppNavigator.openSignIn(context)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_splash)
    }

    companion object

    private fun loadRemoteConfig() {
        if (VpnController.isConnected()) {
            // With a VPN connected, the config refresh is skipped and navigation runs when the
            // countdown started with 2 finishes.
            CountdownTimer.start(2).onFinish { navigateNext() }
        } else {
            // A logged-in user navigates at once while the config still refreshes; otherwise
            // navigation waits for the chain to end, with the loaded config or, when no host or
            // config could be had, with the one stored before.
            val loggedIn: Boolean = RemoteConfigRepository.isLoggedIn
            if (loggedIn) navigateNext()
            // Each host loads the config and each config maps to the host name stream; every
            // emitted name configures Crisp, and onNext, onError and onCompleted each call
            // navigateNext when the user was not logged in.
            RemoteConfigRepository.hostEntities
                .flatMap(HostToConfigMapper)
                .flatMap(RemoteStringMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { CrispHelper.configureCrisp(this); if (!loggedIn) navigateNext() },
                    { PayFlowErrorLogger.call(it); if (!loggedIn) navigateNext() },
                    { if (!loggedIn) navigateNext() }
                )
        }
    }
}
