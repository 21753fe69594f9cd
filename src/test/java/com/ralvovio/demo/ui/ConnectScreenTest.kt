package com.ralvovio.demo.ui

import android.view.View
import android.widget.TextView
import im.crisp.client.ChatActivity
import im.crisp.server.ChatServer
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.R
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.Backend
import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.vm.pay.PurchaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView

@RunWith(RobolectricTestRunner::class)
class ConnectScreenTest {
    @Before
    fun signIn() {
        Backend.connect()
        Backend.signUp()
        Screens.vpnService()
    }

    private fun MainDrawerActivity.connectScreen(): View =
        supportFragmentManager.findFragmentById(R.id.fragmentConnect)!!.requireView()

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** The drawer home, once its connect screen shows the current line. */
    private fun home(): MainDrawerActivity {
        val home = Screens.open(MainDrawerActivity::class.java)
        Backend.waitFor { VpnController.getCurrentLine()?.name == home.connectScreen().text(R.id.textLine) }
        return home
    }

    /** A VIP with a plan that has not expired: the one who may connect. */
    private fun buyPlan() {
        Screens.recharge("10")
        PurchaseViewModel(Screens.app).result { purchase(PurchaseEditor().apply { planId = "1" }) }.data()
    }

    @Test
    fun homeShowsTheCurrentLineAndConnectsAndDisconnects() {
        buyPlan()
        val home = home()
        val screen = home.connectScreen()
        screen.requireViewById<View>(R.id.btnConnect).performClick()
        Screens.allowVpn(home)
        Backend.waitFor { VpnController.isConnected() && screen.text(R.id.textConnectTime).isNotEmpty() }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.imageStart).visibility)
        screen.requireViewById<View>(R.id.btnConnect).performClick()
        Backend.waitFor { !VpnController.isConnected() && screen.text(R.id.textConnectTime).isEmpty() }
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.textStart).visibility)
    }

    @Test
    fun aVipWhosePlanHasExpiredMayNotConnect() {
        buyPlan()
        val home = home()
        UserSession.getInstance().saveUser(UserSession.getInstance().user.apply { vipExpireDate = "2000-01-01" })
        home.connectScreen().requireViewById<View>(R.id.btnConnect).performClick()
        Screens.idle()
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
        Backend.waitFor { recycler.adapter!!.itemCount == 2 && row(1) != null }
        shadowOf(list).clickMenuItem(R.id.actionSpeed)
        shadowOf(list).clickMenuItem(R.id.actionPing)
        Backend.waitFor { (0..1).all { row(it)?.text(R.id.textSpeed)?.endsWith("ms") == true && row(it)?.text(R.id.textPing)?.endsWith("ms") == true } }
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
        assertEquals(VpnController.getCurrentLine()!!.name, drawer.connectScreen().text(R.id.textLine))
    }

    @Test
    fun noticesAreListed() {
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

    @Test
    fun theChatButtonShowsWithAKeyAndOpensTheChat() {
        assertEquals(View.GONE, Screens.open(MainDrawerActivity::class.java).connectScreen().requireViewById<View>(R.id.floating).visibility)
        val settings = System.getProperty("crisp.settings.url")
        val relay = System.getProperty("crisp.relay.url")
        Backend.server.config()["crisp"] = CHAT_WEBSITE
        try {
            System.setProperty("crisp.settings.url", chat.settingsUrl())
            System.setProperty("crisp.relay.url", chat.relayUrl())
            // The splash loads the key and configures the chat with it.
            val home = Screens.next(Screens.launch()) as MainDrawerActivity
            home.connectScreen().requireViewById<View>(R.id.floating).performClick()
            val chat = Screens.next(home)
            assertTrue(chat is ChatActivity)
            Backend.waitFor { chat.requireViewById<TextView>(R.id.crisp_status).text == chat.getString(R.string.crisp_joined) }
        } finally {
            Backend.server.config()["crisp"] = ""
            settings?.let { System.setProperty("crisp.settings.url", it) } ?: System.clearProperty("crisp.settings.url")
            relay?.let { System.setProperty("crisp.relay.url", it) } ?: System.clearProperty("crisp.relay.url")
        }
    }

    companion object {
        private const val CHAT_WEBSITE = "start-website"
        private val chat = ChatServer(CHAT_WEBSITE, "Support").apply { start() }
    }
}
