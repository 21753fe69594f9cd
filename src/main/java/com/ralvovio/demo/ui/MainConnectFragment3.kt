/*
 * Main connect screen that turns connection status and line state, pushed in by the base fragment
 * and RxBus events, into two alternating layouts: an idle one with the selected line and an
 * animated start label, and a connected one with a running duration. The shimmer animation lives
 * in textStart's tag, so startShimmer and stopShimmer find each other's instance through the view
 * and not through a field. The duration ticker is held in subscription; startTimer replaces it and
 * stopTimer ends it, driven by onConnected/onIdle and by onResume/onStop. RxBus registration in
 * onViewCreated is undone in onDestroyView, and each ads-controller lifecycle call is forwarded
 * from the matching fragment callback.
 */
package com.ralvovio.demo.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.connect.ConnectState
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.AppConfig
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.ConnectAdsController
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.StringUtils
import com.ralvovio.demo.getLocationFlag
import com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectStatus
import com.ralvovio.demo.ui.MainBaseConnectFragment.UiState
import com.ralvovio.demo.utils.CrispHelper
import com.ralvovio.demo.utils.ImageLoader
import com.ralvovio.presentation.bean.User
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 连接界面
 */
class MainConnectFragment3 : MainBaseConnectFragment() {

    companion object Factory {

        /**
         * 创建实例
         */
        fun create(): MainConnectFragment3 {
            return MainConnectFragment3()
        }
    }

    /**
     * 连接时长计时的订阅
     */
    private var subscription: Subscription? = null

    /**
     * The running Shimmer is read back from textStart's tag. Cancelling it and clearing the tag
     * lets startShimmer build a fresh one later; with no tag set the method does nothing, so extra
     * calls from updateUi and onDestroyView add no work.
     */
    private fun stopShimmer() {
        val tv = requireView().find<ShimmerTextView>(R.id.textStart)
        val shimmer = tv.tag
        if (shimmer != null) {
            shimmer as Shimmer //强制转型
            shimmer.cancel()
            requireView().find<ShimmerTextView>(R.id.textStart).tag = null
        }
    }

    private fun startShimmer() {
        val tv = requireView().find<ShimmerTextView>(R.id.textStart)
        // A non-null tag means an animation is already running, so a repeated onConnecting does
        // not stack a second Shimmer on the same view.
        if (tv.tag == null) {
            // Each sweep takes 1000 ms, and the INFINITE repeat count loops it until cancel() is
            // called in stopShimmer.
            val shimmer = Shimmer().setDuration(1000).setRepeatCount(ValueAnimator.INFINITE)
            // The tag is stored before start so stopShimmer can always reach the instance that is
            // animating.
            requireView().find<ShimmerTextView>(R.id.textStart).tag = shimmer
            shimmer.start(requireView().find<ShimmerTextView>(R.id.textStart))
        }
    }

    private fun startTimer() {
        // Any earlier ticker is dropped first, so onResume followed by onConnected still leaves
        // only one running.
        subscription?.unsubscribe()
        // When not connected, no ticker is created and the field keeps the old, already
        // unsubscribed subscription.
        if (VpnController.instance.isConnected()) {
            // interval emits off the main thread. onBackpressureDrop discards ticks the main
            // thread has not consumed yet, and observeOn moves delivery to the main thread because
            // updateConnectTime writes to a view.
            subscription = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Long> {
                    override fun call(t: Long) {
                        // Skips ticks that arrive after the fragment has left its activity.
                        if (activity != null) {
                            // Each tick reads the controller's total duration again, so dropped
                            // ticks never make the shown time fall behind.
                            updateConnectTime()
                        }
                    }

                })
        }
    }

    private fun stopTimer() {
        // The reference is kept; startTimer unsubscribes it again before replacing it.
        subscription?.unsubscribe()
    }

    /**
     * 更新连接时间（连接成功后展示）
     */
    private fun updateConnectTime() {
        // Uses view? rather than requireView, so a late tick after the view is gone does nothing
        // instead of throwing.
        view?.findViewById<TextView>(R.id.textConnectTime)?.let {
            // The duration is divided by 1000 before formatting, e.g. 125000 becomes 125.
            it.text = PriceFormatter.formatDuration(VpnController.instance.getConnectedDuration() / 1000)
        }
    }

    override fun onIdle() {
        super.onIdle()
        // Idle has no duration to show, so the ticker stops.
        stopTimer()
    }

    /**
     * 连接中状态操作
     */
    override fun onConnecting() {
        super.onConnecting()
        // The start label shimmers for as long as the connection attempt runs.
        startShimmer()
        ConnectAdsController.prepareConnected(this)
    }

    /**
     * 已连接状态操作
     */
    override fun onConnected() {
        super.onConnected()
        // Connecting is over, so the shimmer ends and the ticker starts counting.
        stopShimmer()
        startTimer()
    }

    /**
     * 线路状态UI展示
     */
    override fun setUiState(state: UiState) {
        super.setUiState(state)
        // The listener is cleared on every state change, so only the Error branch, which sets it
        // again, leaves textLine clickable for a retry.
        requireView().find<TextView>(R.id.textLine).setOnClickListener(null)
        when (state) {
            UiState.None -> {
                // None is resolved to Success or Empty by whether a line is selected, then handled
                // by one recursive call. That call never passes None, so the recursion stops.
                val uiState = if (VpnController.instance.isLineSelected) {
                    UiState.Success
                } else {
                    UiState.Empty
                }
                setUiState(uiState)

            }
            UiState.Loading -> {
                requireView().find<TextView>(R.id.textLine).text = getString(R.string.connect_line_loading_hint)
                // INVISIBLE keeps the flag's space while the progress bar shows; the Empty and
                // Error branches use GONE instead.
                requireView().find<ImageView>(R.id.imageFlag).visibility = View.INVISIBLE
                requireView().find<ProgressBar>(R.id.progressLine).visibility = View.VISIBLE
                requireView().find<TextView>(R.id.textPremium).visibility = View.GONE
            }
            UiState.Empty -> {

                requireView().find<TextView>(R.id.textLine).text = getString(R.string.connect_line_none_hint)
                requireView().find<ImageView>(R.id.imageFlag).visibility = View.GONE
                requireView().find<ProgressBar>(R.id.progressLine).visibility = View.GONE
                // With no line chosen, textPremium is the only extra view shown.
                requireView().find<TextView>(R.id.textPremium).visibility = View.VISIBLE
            }
            UiState.Success -> {
                val line = VpnController.instance.getCurrentLine()
                // If no current line is returned, the views keep whatever the previous state set.
                line?.let {
                    requireView().find<TextView>(R.id.textLine).text = line.name
                    requireView().find<ImageView>(R.id.imageFlag).visibility = View.VISIBLE
                    requireView().find<ProgressBar>(R.id.progressLine).visibility = View.GONE
                    requireView().find<TextView>(R.id.textPremium).visibility = View.GONE
                    // The line's location flag is loaded into imageFlag as a circular image.
                    ImageLoader.loadCircleImage(context, requireView().find(R.id.imageFlag), it.getLocationFlag())
                }
            }
            UiState.Error -> {

                requireView().find<TextView>(R.id.textLine).text = getString(R.string.connect_line_err_hint)
                requireView().find<ImageView>(R.id.imageFlag).visibility = View.GONE
                requireView().find<ProgressBar>(R.id.progressLine).visibility = View.GONE
                requireView().find<TextView>(R.id.textPremium).visibility = View.GONE
                // Tapping the error text requests the line again through reqLine.
                requireView().find<TextView>(R.id.textLine).setOnClickListener { reqLine() }
            }
            else -> {
            }
        }
    }

    /**
     * 连接状态变化处理
     */
    @SuppressLint("SetTextI18n")
    override fun updateUi(status: ConnectStatus, msg: String?) {
        super.updateUi(status, msg)
        //处理显示
        fun setConnectedVisibility(visible: Boolean) {
            requireView().find<ImageView>(R.id.imageStart).visibility = if (visible) View.VISIBLE else View.GONE
            requireView().find<ShimmerTextView>(R.id.textStart).visibility = if (visible) View.GONE else View.VISIBLE
            requireView().find<LinearLayoutCompat>(R.id.layoutConnectLine).visibility = if (visible) View.GONE else View.VISIBLE
            requireView().find<LinearLayout>(R.id.layoutConnectLineOther).visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The time text is cleared on every status. Only the Connected branch refills it at once;
        // the ticker keeps it current after that.
        requireView().find<TextView>(R.id.textConnectTime).text = ""
        when (status) {
            // None and Disconnecting both return to the idle layout with the shimmer stopped.
            ConnectStatus.None,
            ConnectStatus.Disconnecting -> {
                stopShimmer()
                setConnectedVisibility(false)
            }
            ConnectStatus.Connected -> {
                setConnectedVisibility(true)
                // Fills the duration at once instead of waiting up to one second for the first
                // tick.
                updateConnectTime()
            }
            ConnectStatus.VerifyError -> {
                // The message appears only when present. Either way, the screen falls back to the
                // idle layout.
                if (!msg.isNullOrEmpty()) { //展示签名校验错误信息
                    view?.let {
                        // 10000 is a custom duration in milliseconds. The confirm action only
                        // dismisses the Snackbar.
                        Snackbar.make(it, msg, 10000)
                            .setAction(R.string.text_confirm, NoOpClickListener)
                            .show()
                    }

                }
                stopShimmer()
                setConnectedVisibility(false)
            }
            else -> {
            }
        }
    }

    /**
     * 登录状态变化处理
     */
    @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
    override fun onSignStatusChanged(status: SignStatus) {
        // The text is cleared before the base class handles the change; the TextWatcher then
        // brings the hint back while the text is empty.
        requireView().find<TextView>(R.id.textLine).text = ""
        super.onSignStatusChanged(status)
    }

    /**
     * VPN 连接状态变化处理
     */
    @Subscribe(tags = [Tag("vpn_state_changed")], thread = EventThread.MAIN_THREAD)
    override fun onVpnConnectStateChanged(state: ConnectState) {
        // Only delegates to the base class; the annotation above binds this override to its bus
        // tag once the fragment is registered. The same holds for the overrides below.
        super.onVpnConnectStateChanged(state)
    }

    /**
     * 用户数据变化处理
     */
    @Subscribe(tags = [Tag("user_plan_purchased")], thread = EventThread.MAIN_THREAD)
    override fun onUserPlanPurchased(event: String) {
        super.onUserPlanPurchased(event)
    }

    /**
     * 线路切换处理
     */
    @Subscribe(tags = [Tag("line_changed")], thread = EventThread.MAIN_THREAD)
    override fun onLineChanged(event: String) {
        super.onLineChanged(event)
    }

    /**
     * 用户信息更新
     */
    @Subscribe(tags = [Tag("user_info_updated")], thread = EventThread.MAIN_THREAD)
    override fun onUserInfoUpdated(event: String) {
        super.onUserInfoUpdated(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_main_connect3, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu button posts a drawer-open event rather than touching a drawer directly.
        requireView().find<ImageView>(R.id.btnMenu).setOnClickListener(DrawerToggleListener)
        requireView().find<View>(R.id.btnConnect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                toggleConnection()
            }
        })
        requireView().find<ImageView>(R.id.btnSetting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                requireActivity().startActivity<SettingActivity>()
            }
        })
        requireView().find<ImageView>(R.id.btnNotification).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                requireActivity().startActivity<NotificationActivity>()
            }
        })
        // Sets the highlight color that the shimmer sweeps across the start text.
        requireView().find<ShimmerTextView>(R.id.textStart).reflectionColor = resources.getColor(R.color.colorPrimary)
        requireView().find<FloatingActionButton>(R.id.floating).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                CrispHelper.openChat(context)
            }
        })
        //客服图标显示逻辑
        requireView().find<FloatingActionButton>(R.id.floating).visibility = if (RemoteConfigRepository.hasCrispKey()) View.VISIBLE else View.GONE

        val mode = AppConfig.APP_MODE
        // Mode values other than VIP and NORMAL leave these three views as the layout defines
        // them.
        if (mode == AppConfig.MODE_VIP) {
            requireView().find<ImageView>(R.id.btnMenu).visibility = View.VISIBLE
            requireView().find<LinearLayoutCompat>(R.id.btnVIP).visibility = View.VISIBLE
            requireView().find<ImageView>(R.id.btnSetting).visibility = View.GONE
        } else if (mode == AppConfig.MODE_NORMAL) {
            requireView().find<ImageView>(R.id.btnMenu).visibility = View.GONE
            requireView().find<LinearLayoutCompat>(R.id.btnVIP).visibility = View.GONE
            requireView().find<ImageView>(R.id.btnSetting).visibility = View.VISIBLE
        }

        // Runs after the mode branch, so it hides the VIP button even in VIP mode.
        if (!AppUtils.isVipAllowed()) { //没有 vip功能的版本
            requireView().find<LinearLayoutCompat>(R.id.btnVIP).visibility = View.GONE
        }
        //通知图标显示逻辑
        val target = RemoteConfigRepository.target
        // The notification button shows only when target is exactly 1; null hides it.
        requireView().find<ImageView>(R.id.btnNotification).visibility = if (target != null && target == 1) View.VISIBLE else View.GONE

        requireView().find<LinearLayoutCompat>(R.id.layoutConnectLine).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                requireActivity().startActivity<LineListActivity>()
            }

        })
        requireView().find<LinearLayout>(R.id.layoutConnectLineOther).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                requireActivity().startActivity<LineListActivity>()
            }

        })

        // The store is opened only through runWithUserSafe, which receives the launch as an
        // Action1<User>.
        requireView().find<LinearLayoutCompat>(R.id.btnVIP).setOnClickListener { runWithUserSafe(Action1<User> { requireActivity().startActivity<StoreActivity>() }) }
        requireView().find<TextView>(R.id.textLine).addTextChangedListener(object : TextWatcher {
            // The layout's original hint is captured once, when the watcher is created, so it can
            // be restored later.
            private val hint: CharSequence? = requireView().find<TextView>(R.id.textLine).hint
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().find<TextView>(R.id.textLine).hint = if (StringUtils.isEmpty(s)) hint else null //控制输入后是否隐藏提示文本
                requireView().find<TextView>(R.id.textLine).invalidate() //强制刷新视图
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Ads are prepared once the view and its listeners exist.
        ConnectAdsController.prepare(this)
        // Registration is paired with unregister in onDestroyView, so bus events reach this
        // fragment only while the view they update exists.
        RxBus.get().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the ticker stopped in onStop; startTimer itself does nothing if the connection
        // is down.
        startTimer()
        // The ads controller follows the fragment's own resume, pause and destroy callbacks.
        ConnectAdsController.resume(this)
    }

    override fun onPause() {
        super.onPause()
        ConnectAdsController.pause(this)
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticker while the screen is not visible.
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        ConnectAdsController.destroy(this)
    }

    override fun onDestroyView() {
        // Unregisters before teardown so no bus event reaches a view being destroyed.
        RxBus.get().unregister(this)
        // Runs before super.onDestroyView, so requireView inside stopShimmer still finds the view.
        stopShimmer()
        super.onDestroyView()
    }
}
