/*
 * Loads the list of VPN lines, keeps the controller's current line in step with it, and drives
 * connect and disconnect through the shared VpnController singleton. Controller states arrive
 * through onVpnConnectStateChanged and are mapped to the overridable hooks, which in turn call
 * updateUi. Two fields carry state between calls: uiState records how far the line list has
 * loaded, and reconnectOnStop carries a confirmed config change over to the next Stopped state.
 * Subclasses draw the screen by overriding updateUi and setUiState.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.connect.ConnectState
import com.ralvovio.connect.Line
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.Analytics
import com.ralvovio.demo.CollectionUtils
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.doOnConnected
import com.ralvovio.demo.doOnDisplay
import com.ralvovio.demo.doOnResume
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.LineListViewModel
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

open class MainBaseConnectFragment : ParentFragment() {

    /**
     * Changed only through setUiState. reqLine skips a new request while it is Loading, and
     * onResume recomputes it only from None, Success or Empty, so Loading and Error survive a
     * resume.
     */
    private var uiState: UiState = UiState.None

    /**
     * Set only by the config-changed dialog's positive button and cleared on the next Stopped
     * state, so it triggers one reconnect.
     */
    private var reconnectOnStop = false

    private lateinit var signInViewModel: UserSignInViewModel
    private lateinit var lineListViewModel: LineListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lineListViewModel = ViewModelProviders.of(this).get(LineListViewModel::class.java)
        lineListViewModel.observerData(this, Observer<Resource<List<Line>>?> { resource ->
            when (resource) {
                is Resource.Success -> {

                    // A null data payload changes nothing, and uiState keeps its previous value.
                    resource.data?.let { lines ->
                        var currentLineId: Long = -1
                        val current = VpnController.instance.getCurrentLine()
                        if (current != null) {
                            // Swaps the controller's line for the equal instance from the new
                            // list. For example, if the current line equals lines[2], lines[2] is
                            // set and its id is recorded.
                            lines.forEach { line ->
                                if (line == current) {
                                    VpnController.instance.setCurrentLine(line)
                                    currentLineId = line.id
                                }
                            }
                        }
                        // If no line matched, the first line is chosen. An empty list leaves the
                        // controller's line as it was, so the result can still be Success.
                        if (currentLineId < 0 && lines.isNotEmpty()) {
                            VpnController.instance.setCurrentLine(lines[0])
                        }
                        setUiState(if (VpnController.instance.getCurrentLine() != null) UiState.Success else UiState.Empty)
                    }
                }
                is Resource.Failure -> {
                    setUiState(UiState.Error)
                }
                else -> {}
            }
        })
        signInViewModel = ViewModelProviders.of(this).get(UserSignInViewModel::class.java)
        signInViewModel.observerData(this, ResponseObserver)

        // The forced auto sign-in runs only from the callback, after switchHost has run.
        RemoteConfigRepository.switchHost(true) { signInViewModel.autoSign(force = true) }

        // Loginless mode needs no sign-in before fetching lines, so the request starts at once.
        if (RemoteConfigRepository.isLoginless()) {

            reqLine()
        }

        // A line kept by the controller shows Success before any list arrives, and the first
        // status shown comes from the controller's current connection.
        if (VpnController.instance.isLineSelected) {
            setUiState(UiState.Success)
        }
        updateUi(if (VpnController.instance.isConnected()) ConnectStatus.Connected else ConnectStatus.None)
    }

    override fun registerEvents() {
        super.registerEvents()
        doOnDisplay()
    }

    protected fun connectIfReady() {
        if (!VpnController.instance.hasCurrentLine()) {
            showVerifyError(getString(StringIds.connect_error_unready))
            return
        }

        // A VIP whose expiry date (yyyy-MM-dd) has passed may not connect.
        val profile = UserSession.getInstance().user
        val expireDate = profile.vipExpireDate ?: ""
        // Comparing yyyy-MM-dd strings works because zero-padded fields sort in date order, and
        // Locale.US keeps the digits ASCII. The comparison is strict, so an expiry equal to today
        // still connects. An empty or null date skips the check.
        if (profile.isVip() && expireDate.isNotEmpty() && expireDate < SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())) {
            showVerifyError(getString(StringIds.connect_error_vip_expire))
            return
        }
        activity?.let {
            // onConnecting runs when the connect observable emits, and every error reaches
            // onConnectFailure with the default retry message.
            VpnController.instance.connect(it).subscribe({ onConnecting() }, {
                if (it is IllegalAccessException) {
                    onConnectFailure()
                } else {
                    onConnectFailure()
                }
            }
            )
        }
    }

    protected fun toggleConnection() {
        if (VpnController.instance.isConnected()) {
            disconnectVpn()
        } else {

            connectIfReady()
        }
    }

    open fun onVpnConnectStateChanged(state: ConnectState) {
        when (state) {
            ConnectState.Idle        -> {
                onIdle()
            }
            ConnectState.Connecting  -> {
                onConnecting()
            }
            ConnectState.Connected   -> {
                onConnected()
            }
            ConnectState.Stopping    -> {
                onStopping()
            }
            ConnectState.Stopped     -> {
                // Stopped is drawn like Idle before any reconnect is scheduled.
                onIdle()
                // A confirmed config change stopped the tunnel: connect again shortly after.
                if (reconnectOnStop) {
                    // The flag is cleared before the timer starts, so a later Stopped state does
                    // not reconnect again.
                    reconnectOnStop = false
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ connectIfReady() })
                }
            }
            else                     -> {
            }
        }
    }

    private fun disconnectVpn() {
        VpnController.instance.disconnect()
    }

    private fun showConfigChangedDialog() {
        val vpn = VpnController.instance
        // Because && short-circuits after consumeConfigChanged, the change is consumed even when
        // the tunnel is down, and no dialog is shown later.
        if (vpn.consumeConfigChanged() && vpn.isConnected()) {
            context?.let {
                AlertDialog.Builder(it)
                        .setMessage(StringIds.connect_config_changed_dialog)
                        .setPositiveButton(StringIds.connect_config_changed_dialog_ok) { dialog, _ ->
                            reconnectOnStop = true
                            disconnectVpn()
                            dialog.dismiss()
                        }
                        .setNegativeButton(StringIds.connect_config_changed_dialog_cancel,null)
                        .create().show()
            }
        }
    }

    /**
     * Subclasses that override these hooks must call super, so that the base updateUi call still
     * runs.
     */
    @CallSuper
    open protected fun onIdle() {
        updateUi(ConnectStatus.None)
    }

    @CallSuper
    protected open fun onConnectFailure(msg: String = getString(StringIds.error_retry)) {
        showVerifyError(msg)
    }

    @CallSuper
    open protected fun onConnecting() {
        updateUi(ConnectStatus.Connecting)
    }

    @CallSuper
    open protected fun onConnected() {
        updateUi(ConnectStatus.Connected)
        Analytics.getInstance().reportActiveEvent()
        doOnConnected()
    }

    open protected fun onStopping() {

    }

    protected open fun reqLine(loading: Boolean = true) {

        // With loading set to false, the list is fetched without entering Loading, so a second
        // quiet call is not blocked.
        if (uiState == UiState.Loading) return

        lineListViewModel.list()
        if (loading) setUiState(UiState.Loading)
    }

    protected open fun showVerifyError(msg: String) {
        updateUi(ConnectStatus.VerifyError, msg)
    }

    // Subclasses render the connection status.
    protected open fun updateUi(status: ConnectStatus, msg: String? = "") {
    }

    protected open fun setUiState(state: UiState) {
        uiState = state
    }

    open fun onLineChanged(event: String) {
        // The state is read before disconnecting, so only a tunnel that was up is brought back up
        // on the new line.
        val connected = VpnController.instance.isConnected()
        disconnectVpn()
        setUiState(UiState.Success)
        if (connected) {
            connectIfReady()
        }
    }

    override fun onResume() {
        super.onResume()
        val vpn = VpnController.instance
        if (vpn.isConnected()) {
            updateUi(ConnectStatus.Connected)
        }
        // Resume recomputes from the controller only when no load is in progress and no error is
        // showing.
        if (CollectionUtils.of(UiState.None, UiState.Success, UiState.Empty).contains(uiState)) {
            setUiState(if (vpn.isLineSelected) UiState.Success else UiState.Empty)
        }

        // Runs after the status refresh, so the dialog's connection check sees the current state.
        showConfigChangedDialog()
        doOnResume()
    }

    enum class ConnectStatus {
        None,
        Verifying,
        VerifyError,
        Connecting,
        Connected,
        Disconnecting,
        Testing
    }

    enum class UiState {
        None,

        Loading,

        Error,

        Empty,

        Success
    }

    /**
     * Setting None lets the next onResume derive Success or Empty again from the controller.
     */
    open fun onSignStatusChanged(status: SignStatus) {
        setUiState(UiState.None)
    }

    open fun onUserInfoUpdated(event: String) {
        // The loading state is shown only when no line is selected yet. Otherwise the list
        // refreshes without it.
        reqLine(!VpnController.instance.isLineSelected)
    }

    open fun onUserPlanPurchased(event: String) {
        reqLine(true)
    }

    /**
     * Keeps the sign-in LiveData observed but ignores every result.
     */
    private object ResponseObserver : Observer<Resource<Response>?> {
        override fun onChanged(resource: Resource<Response>?) {

        }
    }
}
