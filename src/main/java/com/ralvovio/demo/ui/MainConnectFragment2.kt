/*
 * Drives the main connect screen: it wires buttons to the settings screen, the line list, the
 * connection toggle and a chat window, and it restyles the connect button, the status text and a
 * pulsing indicator as the connection changes state. State reaches it through overrides of
 * base-class hooks such as updateUi, onConnecting and onConnected, and through RxBus events
 * delivered on the main thread. The bus registration and the indicator animator are tied to the
 * view's lifetime. ConnectionObserver attachment is tied to the fragment's lifetime, with pause
 * and resume calls in between. Most handlers call requireView, so they must run only while the
 * view exists.
 */
package com.ralvovio.demo.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.connect.ConnectState
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.ConnectionObserver
import com.ralvovio.demo.DrawableIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectStatus
import com.ralvovio.demo.ui.MainBaseConnectFragment.UiState
import com.ralvovio.demo.utils.CrispHelper
import com.ralvovio.presentation.remote.RemoteConfigRepository
import kotlinx.android.synthetic.main.fragment_main_connect2.*
import org.jetbrains.anko.startActivity

class MainConnectFragment2 : MainBaseConnectFragment(){

    /**
     * Non-null only while the pulse runs. showConnectAnim treats null as the cue to build a new
     * animator, and hideConnectAnim resets it so the next connect attempt starts fresh.
     */
    private var connectAnimator: ObjectAnimator? = null

    override fun setUiState(state: UiState) {
        super.setUiState(state)
        VpnController.instance.getCurrentLine()
        // Runs after the base class has applied the state, so the line label reflects the
        // controller's current line name.
        requireView().findViewById<TextView>(IdRes.textLine).text = VpnController.instance.currentLineName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnSetting.setOnClickListener {
            activity?.apply {
                // Passes whether the VPN is connected under the extra key isRunning.
                startActivity<SettingActivity>(*arrayOf("isRunning" to VpnController.instance.isConnected()))
            }
        }
        btnLine.setOnClickListener {
            activity?.startActivity<LineListActivity>()
        }
        btnConnect.setOnClickListener {

            toggleConnection()

        }
        floating.setOnClickListener {
            CrispHelper.openChat(context)
        }
        // The chat button appears only when remote config reports a Crisp key.
        floating.isVisible = RemoteConfigRepository.hasCrispKey()

        // Attached here but detached in onDestroy, not onDestroyView, so the attachment outlives a
        // destroyed and recreated view.
        ConnectionObserver.attachObserver(this)
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // they update exists.
        RxBus.get().register(this)
    }

    override fun onDestroyView() {
        RxBus.get().unregister(this)
        // Runs before super.onDestroyView, while requireView still returns the view. It stops the
        // endless animator so it does not keep running after the view is gone.
        hideConnectAnim()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        ConnectionObserver.detachObserver(this)
    }

    override fun onResume() {
        super.onResume()
        ConnectionObserver.resumeObserver(this)
    }

    override fun onPause() {
        super.onPause()
        ConnectionObserver.pauseObserver(this)
    }

    private fun showConnectAnim() {
        val view = requireView().findViewById<ImageView>(IdRes.animConnect)
        view.visibility = View.VISIBLE

        // Repeated onConnecting calls reuse the running animator instead of starting a second one
        // on the same view.
        if(connectAnimator == null) {
            // Alpha goes 0, 0.5, 1 over 2000 ms and then back in reverse, so one fade in and out
            // takes 4 seconds. It repeats until hideConnectAnim cancels it.
            connectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(IdRes.animConnect), "alpha", 0f, 0.5f, 1f).apply {


                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 2000L

                start()
            }
        }
    }
    private fun hideConnectAnim() {
        val view = requireView().findViewById<ImageView>(IdRes.animConnect)
        view.visibility =View.GONE

        connectAnimator?.cancel()
        connectAnimator = null
    }
    override fun onConnecting() {
        super.onConnecting()
        showConnectAnim()
        // Observation starts only on entering the connecting phase, not on creation or resume.
        ConnectionObserver.startObserving(this)
    }
    override fun onConnected() {
        super.onConnected()
        hideConnectAnim()
    }
    @SuppressLint("SetTextI18n")
    override fun updateUi(status: ConnectStatus, msg: String?) {
        super.updateUi(status, msg)
        when (status) {
            ConnectStatus.Verifying -> {
                requireView().findViewById<TextView>(IdRes.textStatus).setText(StringIds.connect_status_request_secret)
            }
            ConnectStatus.Connected -> {
                requireView().findViewById<ImageView>(IdRes.btnConnect).setImageResource(DrawableIds.ic_logo_connect_enable)
                // The status reads as the connected text, a dash, then the current line's name.
                requireView().findViewById<TextView>(IdRes.textStatus).setText(getString(StringIds.connect_status_connected) + "-" + VpnController.instance.getCurrentLine()?.name)
            }
            // Disconnecting and idle share one look: the pulse stops and the button switches to
            // the disabled icon.
            ConnectStatus.Disconnecting, ConnectStatus.None -> {
                hideConnectAnim()
                requireView().findViewById<ImageView>(IdRes.btnConnect).setImageResource(DrawableIds.ic_logo_connect_disable)
                requireView().findViewById<TextView>(IdRes.textStatus).setText(getString(StringIds.connection_not_connected))

            }
            ConnectStatus.Connecting -> {
                // Unlike the other branches, this uses the nullable view, so it silently does
                // nothing when the view is gone.
                view?.findViewById<TextView>(IdRes.textStatus)?.setText(StringIds.connect_status_start)
            }

            ConnectStatus.VerifyError -> {
                hideConnectAnim()
                requireView().findViewById<ImageView>(IdRes.btnConnect).setImageResource(DrawableIds.ic_logo_connect_disable)
                // The server message fills the failure text's placeholder, falling back to the
                // retry text when msg is null.
                requireView().findViewById<TextView>(IdRes.textStatus)?.setText(
                    getString(
                        StringIds.connect_status_request_secret_failure,
                        msg ?: getString(StringIds.error_retry)
                    )
                )
            }
            else -> {}
        }
    }

    @Subscribe(
            tags = [Tag("user_info_updated")],
            thread = EventThread.MAIN_THREAD
    )
    override fun onUserInfoUpdated(event: String) {
        super.onUserInfoUpdated(event)
    }

    @Subscribe(
            tags = [Tag("sign_in_status_changed")],
            thread = EventThread.MAIN_THREAD
    )
    override fun onSignStatusChanged(status: SignStatus) {
        // Clears the line label before the base class handles the new sign-in status, so a line
        // name from the previous session does not linger.
        requireView().findViewById<TextView>(IdRes.textLine).text = ""
        super.onSignStatusChanged(status)
    }

    @Subscribe(
            tags = [Tag("line_changed")],
            thread = EventThread.MAIN_THREAD
    )
    override fun onLineChanged(event: String) {
        super.onLineChanged(event)

    }

    @Subscribe(
            tags = [Tag("vpn_state_changed")],
            thread = EventThread.MAIN_THREAD
    )
    override fun onVpnConnectStateChanged(state: ConnectState) {
        super.onVpnConnectStateChanged(state)

    }

    companion object {}

    /**
     * Inflated without attaching to the container, which is used only for layout parameters; the
     * fragment manager adds the view itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment_main_connect2, container, false)
    }

}
