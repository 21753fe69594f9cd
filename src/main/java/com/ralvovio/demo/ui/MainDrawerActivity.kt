/*
 * Hosts the main screen with a left navigation drawer whose header shows the signed-in user's
 * name, email, VIP level, balance, avatar and traffic usage, or hides those parts when nobody is
 * signed in. refreshUserInfo redraws the header and menu on resume, when user info is loaded, and
 * on RxBus sign-status events. onCreateContent wires the header buttons and menu items, and it
 * sets up the check-in view model, whose success result re-requests user info. RxBus registration
 * in onCreate and unregistration in onDestroy bracket the subscribed handlers. View lookups go
 * through a per-activity id-to-view map.
 */
package com.ralvovio.demo.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.navigation.NavigationView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.common.widget.dialog.MessageDialog
import com.ralvovio.demo.AppNavigator
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.CheckinNotifier
import com.ralvovio.demo.ConfigManager
import com.ralvovio.demo.DrawerAction
import com.ralvovio.demo.MathUtils
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.doOnUpdateNavigate
import com.ralvovio.demo.formatVipLevel
import com.ralvovio.demo.utils.ImageLoader
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserCheckInViewModel

import org.jetbrains.anko.internals.AnkoInternals

class MainDrawerActivity : MainBaseActivity() {

    /**
     * Resolved again on every access rather than stored; every header lookup goes through
     * findHeaderViewById, which reads this value.
     */
    private val navigationHeader: View?
        get() = (findViewByIdCached(R.id.leftNavigate) as NavigationView).getHeaderView(0)

    override val currentFragment: ParentFragment?
        get() = getConnectFragment()

    /**
     * Returns null when no fragment is attached at fragmentConnect; otherwise the fragment found
     * there is cast to MainConnectFragment3.
     */
    private fun getConnectFragment(): ParentFragment? {
        if (supportFragmentManager.findFragmentById(R.id.fragmentConnect) != null)
            return supportFragmentManager.findFragmentById(R.id.fragmentConnect) as MainConnectFragment3
        return null
    }

    /**
     * Shorthand that always closes the drawer before running the click action.
     */
    private fun createMenuClickListener(onClick: (MenuItem) -> Unit): MenuItem.OnMenuItemClickListener {
        return createMenuItemClickListener(onClick, true)
    }

    /**
     * Closes the drawer before calling onClick, then returns true so the menu treats the click as
     * consumed.
     */
    private fun createMenuItemClickListener(onClick: (MenuItem) -> Unit, hideDrawer: Boolean): MenuItem.OnMenuItemClickListener {
        return MenuItem.OnMenuItemClickListener {
            if (hideDrawer) {
                val drawerLayout = findViewByIdCached(R.id.layoutDrawer) as DrawerLayout
                drawerLayout.closeDrawer(Gravity.START)
            }
            onClick(it)
            true
        }
    }

    /**
     * Redraws the header as soon as the base class reports that user info has arrived.
     */
    override fun onUserInfoLoaded() {
        super.onUserInfoLoaded()
        refreshUserInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        if (UserSession.getInstance().isLoggedIn()) {
            // navigation header
            run {
                val navView = findViewByIdCached(R.id.leftNavigate) as NavigationView
                val exitItem = navView.menu.findItem(R.id.actionExit)
                exitItem.isVisible = true

                findHeaderViewById<View>(R.id.layoutTraffic)?.visibility = View.VISIBLE
                findHeaderViewById<View>(R.id.itemTraffic)?.visibility = View.VISIBLE
                findHeaderViewById<View>(R.id.layoutUser)?.visibility = View.VISIBLE
                // Only the signed-in branch sets this, so after sign-out the check-in button keeps
                // whatever visibility it last had.
                findHeaderViewById<View>(R.id.btnCheckin)?.visibility =
                    if (RemoteConfigRepository.isCheckin()) View.VISIBLE else View.GONE
                findHeaderViewById<TextView>(R.id.textName)?.text = UserSession.getInstance().userName
                findHeaderViewById<TextView>(R.id.textEmail)?.let {
                    it.visibility = if (UserSession.getInstance().user.email.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                findHeaderViewById<TextView>(R.id.textEmail)?.text = "Email: ${UserSession.getInstance().user.email}"
                findHeaderViewById<TextView>(R.id.textVip)?.text = getString(R.string.user_vip_level_format, formatVipLevel())
                findHeaderViewById<TextView>(R.id.textVipExpireDate)?.text = UserSession.getInstance().user.vipExpireDate
                findHeaderViewById<TextView>(R.id.textMoney)?.text = UserSession.getInstance().balance
                ImageLoader.loadLogo(baseActivity(), findHeaderViewById<ImageView>(R.id.image), UserSession.getInstance().avatarUrl)

                // [0] total, [1] used, [2] today
                val traffic = UserSession.getInstance().user.traffic
                // The traffic array is read by index, with 0 as total, 1 as used and 2 as today,
                // per the comment above.
                findHeaderViewById<TextView>(R.id.textTrafficTotal)?.text =
                    PriceFormatter.formatTraffic(traffic[0])
                findHeaderViewById<TextView>(R.id.textTrafficUsed)?.text =
                    PriceFormatter.formatTraffic(traffic[1])
                findHeaderViewById<TextView>(R.id.textTrafficToday)?.text =
                    PriceFormatter.formatTraffic(traffic[2])
                findHeaderViewById<TextView>(R.id.textTrafficProgress)?.text =
                    "${PriceFormatter.formatTraffic(traffic[1])} / ${PriceFormatter.formatTraffic(traffic[0])}"
                // Percent used is computed in Long as used*100/total, with total floored at 1 to
                // avoid division by zero. For example, 512 used of 2048 gives 25, and a total of 0
                // divides by 1. The result is then passed through MathUtils.clamp.
                findHeaderViewById<ProgressBar>(R.id.progressTraffic)?.progress =
                    MathUtils.clamp(((traffic[1] * 100) / MathUtils.max(traffic[0], 1L)).toInt(), 3)
            }
        } else {
            // navigation header
            run {
                val navView = findViewByIdCached(R.id.leftNavigate) as NavigationView
                val exitItem = navView.menu.findItem(R.id.actionExit)
                // When signed out, the exit item is hidden and the name and email texts are
                // cleared. The email view is left visible but empty.
                exitItem.isVisible = false

                findHeaderViewById<View>(R.id.layoutTraffic)?.visibility = View.GONE
                findHeaderViewById<View>(R.id.itemTraffic)?.visibility = View.GONE
                findHeaderViewById<View>(R.id.layoutUser)?.visibility = View.GONE
                findHeaderViewById<TextView>(R.id.textName)?.text = ""
                findHeaderViewById<TextView>(R.id.textEmail)?.let {
                    it.visibility = View.VISIBLE
                    it.text = ""
                }
            }
        }

        // navigation menu
        run {
            // The email and Telegram entries appear only when the remote config value is
            // non-empty. The check repeats on each refresh, so the entries follow config changes.
            val emailMenuItem = (findViewByIdCached(R.id.leftNavigate) as NavigationView).menu.findItem(R.id.actionEmail)
            emailMenuItem.isVisible = RemoteConfigRepository.email.isNotEmpty()

            val tgMenuItem = (findViewByIdCached(R.id.leftNavigate) as NavigationView).menu.findItem(R.id.actionTelegram)
            tgMenuItem.isVisible = RemoteConfigRepository.tg.isNotEmpty()
        }

        // update
        doOnUpdateNavigate()
    }

    /**
     * Balance, order and invite are hidden once here when VIP is not allowed. refreshUserInfo
     * never touches these ids, so they stay hidden.
     */
    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        if (!AppUtils.isVipAllowed()) {
            findHeaderViewById<View>(R.id.layoutBalance)?.visibility = View.GONE
            findHeaderViewById<View>(R.id.btnOrder)?.visibility = View.GONE
            findHeaderViewById<View>(R.id.layoutInvite)?.visibility = View.GONE
        }
        // Opens sign-in only when signed out; a click while signed in does nothing.
        findHeaderViewById<View>(R.id.btnSign)?.setOnClickListener {
            if (!UserSession.getInstance().isLoggedIn()) {
                AppNavigator.openSignIn(baseActivity()!!)
            }
        }

        findHeaderViewById<View>(R.id.actionSetting)?.setOnClickListener {
            // Starts the screen with an empty extras array, so no intent extras are passed.
            AnkoInternals.internalStartActivity(this, SettingActivity::class.java, emptyArray<Pair<String, Any>>())
        }
        findHeaderViewById<View>(R.id.actionDayNight)?.let {
            // The selected state mirrors whether the stored mode is night. A click writes the
            // opposite mode first and then flips the state, keeping the two in step.
            it.isSelected = ConfigManager.getInstance().getDayNightMode() == AppCompatDelegate.MODE_NIGHT_YES

            it.setOnClickListener {
                ConfigManager.getInstance().setDayNightMode(if (it.isSelected) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES)
                it.isSelected = !it.isSelected
            }
        }
        findHeaderViewById<View>(R.id.actionShare)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, ShareActivity::class.java, emptyArray<Pair<String, Any>>())
        }

        findHeaderViewById<View>(R.id.btnExcharge)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, PayRechargeActivity::class.java, emptyArray<Pair<String, Any>>())
        }
        findHeaderViewById<View>(R.id.layoutTicket)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, TicketListActivity::class.java, emptyArray<Pair<String, Any>>())
        }
        findHeaderViewById<View>(R.id.layoutPassword)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, UpdatePasswordActivity::class.java, emptyArray<Pair<String, Any>>())
        }
        findHeaderViewById<View>(R.id.btnOrder)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, OrderListActivity::class.java, emptyArray<Pair<String, Any>>())
        }
        // checkInViewModel is read when the click happens, by which point it has been assigned
        // further down in this method. The result arrives through the observer registered below.
        findHeaderViewById<View>(R.id.btnCheckin)?.setOnClickListener {
            checkInViewModel.checkin()
            CheckinNotifier.notifyCheckin(this)
        }
        findHeaderViewById<View>(R.id.layoutInvite)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, InviteActivity::class.java, emptyArray<Pair<String, Any>>())
        }
        // navigation menu
        val navView = findViewByIdCached(R.id.leftNavigate) as NavigationView
        // keep the original icon colors
        navView.itemIconTintList = null

        // If no app handles the mailto intent, startActivity throws. The catch then shows a dialog
        // with the address and a button to copy it.
        navView.menu.findItem(R.id.actionEmail).setOnMenuItemClickListener(createMenuClickListener {
            val email = RemoteConfigRepository.email
            @Suppress("TooGenericExceptionCaught")
            try {
                startActivity(Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:${email}")))
            } catch (ignored: Exception) {
                baseActivity()!!.let { activity ->
                    MessageDialog.Builder(activity)
                        .setTitle(R.string.dialog_email_title)
                        .setMessage(email)
                        .setPositiveButton(R.string.dialog_email_copy) { di, _ ->
                            PriceFormatter.copyText(baseActivity(), email)
                            // The dialog is dismissed only after the address has been copied.
                            di.dismiss()
                        }
                        .setNegativeButton(R.string.text_cancel, null)
                        .show()
                }
            }
        })

        navView.menu.findItem(R.id.actionTelegram).setOnMenuItemClickListener(createMenuClickListener {
            AppNavigator.openTelegramGroup(baseActivity())
        })

        // The drawer is closed first by the shared listener, then the session is logged out.
        navView.menu.findItem(R.id.actionExit).setOnMenuItemClickListener(createMenuClickListener {
            UserSession.getInstance().logout()
        })
        // checkin
        checkInViewModel = ViewModelProviders.of(this).get(UserCheckInViewModel::class.java)
        // The view model gets this activity as its view before observation starts.
        checkInViewModel.view = this
        // Only Success is acted on: any message in the data is shown, then user info is
        // re-requested with false. Loading and error states fall through to the empty branch.
        checkInViewModel.observerData(this, Observer {
            when (it) {
                is Resource.Success -> {
                    // success
                    it.data?.msg?.let {
                        showMessage(it)
                    }

                    // update
                    requestUserInfo(false)
                }
                else -> {}
            }
        })
    }

    /**
     * Overridden only to attach the RxBus subscription for the sign_in_request tag; the work is
     * left to the base class.
     */
    @Subscribe(tags = [Tag("sign_in_request")], thread = EventThread.MAIN_THREAD)
    override fun onSignRequest(event: String) {
        super.onSignRequest(event)
    }

    /**
     * Assigned in onCreateContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var checkInViewModel: UserCheckInViewModel

    /**
     * Back first closes an open drawer and reports the press as handled. Only a closed drawer lets
     * the base class handle it.
     */
    override fun handleBackPress(): Boolean {
        val drawerLayout = findViewByIdCached(R.id.layoutDrawer) as DrawerLayout
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
            return true
        } else {
            return super.handleBackPress()
        }
    }

    /**
     * Created lazily on the first cached lookup and never cleared. Entries may hold null.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The layout is set before registering, so bus handlers that look up views find them in the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new_drawer)
        RxBus.get().register(this)
    }

    /**
     * Unregistering here matches the register call in onCreate, so the bus stops delivering events
     * to this activity once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister(this)
    }

    /**
     * Opening while signed in also requests fresh user info. Any value other than Open closes the
     * drawer.
     */
    @Subscribe(tags = [Tag("toggle_drawer")], thread = EventThread.MAIN_THREAD)
    fun onRequestedToggleDrawer(toggle: DrawerAction) {
        val drawerLayout = findViewByIdCached(R.id.layoutDrawer) as DrawerLayout
        if (toggle == DrawerAction.Open) {
            drawerLayout.openDrawer(Gravity.START)
            if (UserSession.getInstance().isLoggedIn()) {
                requestUserInfo()
            }
        } else {
            drawerLayout.closeDrawer(Gravity.START)
        }
    }

    /**
     * Redraws on every resume so the header reflects session changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
    override fun onSignStatusChanged(status: SignStatus) {
        super.onSignStatusChanged(status)
        refreshUserInfo()
    }

    /**
     * Returns null when the header is missing or does not contain the id.
     */
    fun <T : View> findHeaderViewById(id: Int): T? {
        return navigationHeader?.findViewById<T>(id)
    }

    /**
     * A null entry counts as a miss, so ids not yet in the layout are looked up again next time. A
     * lookup before setContentView therefore does not fix a null in place, while found views are
     * reused for the activity's lifetime.
     */
    fun findViewByIdCached(id: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var view = this.viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            this.viewCache!![id] = view
        }
        return view
    }
}
