/*
 * Tests the connect screen against the backend and the SSR VPN service: connecting and
 * disconnecting, refusing a user whose plan has expired, picking a line from the line list, and
 * listing notices. Before each test, the backend is connected, a user signs up and the VPN service
 * is taken from Screens. home() opens the drawer home and waits until its connect screen shows
 * VpnController's current line. The last tests check that the tab home shows the same line and
 * that the notices page lists a notice, and the server setting they change is restored in finally.
 */
package com.ralvovio.demo.ui

import android.app.Notification
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bravilin.shadowsocksr.SsrVpnService
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.R
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.Backend
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserInfoViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectScreenTest {
    /**
     * The SsrVpnService whose foreground notification the connect test inspects.
     */
    private lateinit var service: SsrVpnService

    @Before
    fun signIn() {
        Backend.connect()
        Backend.signUp()
        service = Screens.vpnService()
    }

    /**
     * The fragment hosted at fragmentConnect in the drawer home; requireView throws if it has no
     * view yet.
     */
    private fun MainDrawerActivity.connectScreen(): View =
        supportFragmentManager.findFragmentById(R.id.fragmentConnect)!!.requireView()

    /**
     * requireViewById throws when the id is missing, so a wrong id fails the test instead of
     * reading null.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** The drawer home, once its connect screen shows the current line. */
    private fun home(): MainDrawerActivity {
        val home = Screens.open(MainDrawerActivity::class.java)
        // Matches only once a line is current and its name is on screen, because a null name never
        // equals the view's text.
        Backend.waitFor { VpnController.getCurrentLine()?.name == home.connectScreen().text(R.id.textLine) }
        return home
    }

    @Test
    fun homeShowsTheCurrentLineAndConnectsAndDisconnects() {
        Screens.buyPlan()
        val home = home()
        val screen = home.connectScreen()
        screen.requireViewById<View>(R.id.btnConnect).performClick()
        Screens.allowVpn(home)
        Backend.waitFor { VpnController.isConnected() && screen.text(R.id.textConnectTime).isNotEmpty() }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.imageStart).visibility)
        // The engine's foreground notification names the line, under the app's icon, and reports traffic once a second.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Connected to " + VpnController.getCurrentLine()!!.name, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(R.drawable.ic_logo_new, notification.smallIcon.resId)
        // Advances one second so the periodic traffic update can replace the notification text
        // with one containing Total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains("Total"))
        screen.requireViewById<View>(R.id.btnConnect).performClick()
        // Disconnecting must clear the connect time, show textStart again and take the service out
        // of the foreground.
        Backend.waitFor { !VpnController.isConnected() && screen.text(R.id.textConnectTime).isEmpty() }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.textStart).visibility)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun aVipWhosePlanHasExpiredMayNotConnect() {
        Screens.buyPlan()
        val home = home()
        // The home screen's own user-info answer lands first, or it would bring the valid date back.
        var infoLoaded = false
        ViewModelProviders.of(home).get(UserInfoViewModel::class.java).observerData(home, Observer<Resource<Response>?> { infoLoaded = it != null })
        Backend.waitFor { infoLoaded }
        // Backdates vipExpireDate in the session so the next connect click is refused with the
        // expiry snackbar and no connection starts.
        UserSession.getInstance().saveUser(UserSession.getInstance().user.apply { vipExpireDate = "2000-01-01" })
        home.connectScreen().requireViewById<View>(R.id.btnConnect).performClick()
        Screens.idle()
        // The snackbar's text is found from the root view by the Material library's snackbar_text
        // id.
        assertEquals(home.getString(R.string.connect_error_vip_expire), home.connectScreen().rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)
        assertFalse(VpnController.isConnected())
    }

    @Test
    fun lineListLoadsTestsAndPicksTheLineForHome() {
        val home = home()
        val screen = home.connectScreen()
        screen.requireViewById<View>(R.id.layoutConnectLine).performClick()
        val list = Screens.next(home) as LineListActivity
        val recycler = list.requireViewById<PlusDefaultRecyclerView>(R.id.recycler).recycler
        fun row(i: Int) = recycler.layoutManager!!.findViewByPosition(i)
        // Waits for two items and also for row 1's view, because the item count can be ready
        // before the layout manager has laid the rows out.
        Backend.waitFor { recycler.adapter!!.itemCount == 2 && row(1) != null }
        shadowOf(list).clickMenuItem(R.id.actionSpeed)
        shadowOf(list).clickMenuItem(R.id.actionPing)
        // Each menu action fills its own column, so both rows must end in ms for speed and for
        // ping.
        Backend.waitFor { (0..1).all { row(it)?.text(R.id.textSpeed)?.endsWith("ms") == true && row(it)?.text(R.id.textPing)?.endsWith("ms") == true } }
        // Stored as the subscription's ssr:// links give them.
        assertEquals(listOf("Line 1", "password1", "aes-256-cfb", "origin::::plain::"), VpnController.lines!![0].let { listOf(it.name, it.password, it.encrypt, it.extra) })
        row(1)!!.performClick()
        assertTrue(list.isFinishing)
        Backend.waitFor { screen.text(R.id.textLine) == "Line 2" }
        assertEquals("Line 2", VpnController.getCurrentLine()!!.name)
    }

    @Test
    fun bothHomeStylesShowTheSameConnectScreen() {
        val pages = Screens.open(MainNewActivity::class.java)
        val page = pages.supportFragmentManager.fragments.single { it is MainConnectFragment3 }.requireView()
        Backend.waitFor { VpnController.getCurrentLine()?.name == page.text(R.id.textLine) }
        val drawer = Screens.open(MainDrawerActivity::class.java)
        // The drawer home opens after the tab home has shown the line, and it must show the same
        // current line without another wait.
        assertEquals(VpnController.getCurrentLine()!!.name, drawer.connectScreen().text(R.id.textLine))
    }

    @Test
    fun noticesAreListed() {
        // Sets target to 1 and reconnects before opening the home, then expects Welcome as the
        // first notice; finally resets target to 0.
        Backend.server.config()["target"] = 1
        try {
            Backend.connect()
            val home = Screens.open(MainDrawerActivity::class.java)
            home.connectScreen().requireViewById<View>(R.id.btnNotification).performClick()
            val notices = Screens.next(home).requireViewById<PlusDefaultRecyclerView>(R.id.recycler).recycler
            Backend.waitFor { notices.layoutManager!!.findViewByPosition(0)?.text(R.id.textContent) == "Welcome" }
        } finally {
            Backend.server.config()["target"] = 0
        }
    }
}
