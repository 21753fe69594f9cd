/*
 * Drives the settings screens through Robolectric and checks what reaches VpnController and
 * ConfigManager. Each test first points the app at Backend's server and resets the engine
 * settings. It then taps preferences by key through the preference fragment's list and reads the
 * saved values back from VpnController. The test that touches a running VPN signs in, buys a plan
 * and binds the VPN service before opening home. The dark-theme test drives home's lifecycle by
 * hand and puts the process-wide night mode back at its end.
 */
package com.ralvovio.demo.ui

import android.Manifest
import android.app.AlertDialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.preference.PreferenceFragment
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.ralvovio.connect.ProxyMode
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.ConfigManager
import com.ralvovio.demo.R
import com.ralvovio.presentation.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @Before
    fun start() {
        // Backend.connect sets the host property and waits until the remote config and host name
        // have loaded, so screens that fetch from the server find it.
        Backend.connect()
        // The engine's settings outlive a test: each starts from the defaults.
        VpnController.setProxyMode(ProxyMode.ALL)
        VpnController.setIpv6(false)
        VpnController.setUdp(false)
        // Per-app proxying starts off, so the per-app test's final check shows that its switch
        // turned it on.
        VpnController.setProxyApp(false)
        VpnController.setProxyAppList("")
    }

    /** Taps the setting with the key, as in the settings list. */
    private fun SettingActivity.tap(key: String) {
        // The suppression covers Activity.fragmentManager and
        // android.preference.PreferenceFragment, both deprecated framework APIs.
        @Suppress("DEPRECATION")
        val fragment = fragmentManager.findFragmentById(R.id.fragmentSettings) as PreferenceFragment
        val screen = fragment.preferenceScreen
        // The position is the preference's index in the screen; first throws
        // NoSuchElementException when no preference has the key.
        val position = (0 until screen.preferenceCount).first { screen.getPreference(it).key == key }
        // The click goes through the list's item-click listener, which the preference screen uses
        // to open a dialog or toggle a checkbox as a user's tap does; the view argument may be
        // null.
        fragment.view!!.findViewById<ListView>(android.R.id.list).performItemClick(null, position, 0)
        // Running the queued main-looper work lets the preference's change listeners finish before
        // the caller checks anything.
        Screens.idle()
    }

    @Test
    fun settingsAreSavedForTheEngine() {
        val settings = Screens.open(SettingActivity::class.java)
        settings.tap("pref_forward_udp")
        settings.tap("pref_forward_ipv6")
        // The routing mode opens an AlertDialog listing its entries, the latest dialog picked up
        // on the next line.
        settings.tap("pref_routing_mode")
        // Index 2 is the third entry, which the assertion below expects to be saved as
        // ProxyMode.BYPASS_CHN.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2)
        Screens.idle()
        // UDP and IPv6 start false in start(), so true here shows that each single tap toggled and
        // saved its setting.
        assertTrue(VpnController.isUdp)
        assertTrue(VpnController.isIpv6)
        assertEquals(ProxyMode.BYPASS_CHN, VpnController.proxyMode)
    }

    @Test
    fun thePerAppListIsSavedForTheEngine() {
        val app = RuntimeEnvironment.getApplication()
        // One app asking for the INTERNET permission is installed, and the list's first row is
        // expected to be it; its ApplicationInfo carries the same package name.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.browser"
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser" }
        })
        val settings = Screens.open(SettingActivity::class.java)
        settings.tap("pref_per_app_proxy")
        // next(activity) waits until settings starts an activity and opens whatever class the
        // intent names.
        val proxyApps = Screens.next(settings)
        proxyApps.requireViewById<View>(R.id.switchProxy).performClick()
        val list = proxyApps.requireViewById<RecyclerView>(R.id.recycler)
        // The rows appear only after the app list loads and the RecyclerView lays out, so the wait
        // idles the looper until position 0 has a view.
        Backend.waitFor { list.layoutManager!!.findViewByPosition(0) != null }
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        // proxyAppList is read as one package name per line; the wait ends once the tapped package
        // is among them.
        Backend.waitFor { VpnController.proxyAppList.lines().contains("org.example.browser") }
        assertTrue(VpnController.isProxyApp)
    }

    @Test
    fun thePerAppItemStopsTheRunningVpn() {
        // Connecting needs a signed-in user with a live plan: buyPlan recharges 10 and buys plan
        // 1.
        Screens.signedIn()
        Screens.buyPlan()
        // Binding SsrVpnService here lets the app's bindService call reach this service instance.
        Screens.vpnService()
        val home = Screens.open(MainDrawerActivity::class.java)
        // The connect button needs a current line, so the wait lasts until the controller has one.
        Backend.waitFor { VpnController.getCurrentLine() != null }
        home.supportFragmentManager.findFragmentById(R.id.fragmentConnect)!!.requireView().requireViewById<View>(R.id.btnConnect).performClick()
        // Answers the VPN consent request that the connect button started, as a user allowing it
        // would.
        Screens.allowVpn(home)
        Backend.waitFor { VpnController.isConnected() }
        val settings = Screens.open(SettingActivity::class.java)
        settings.tap("pref_per_app_proxy")
        // Tapping per-app proxy while connected stops the VPN, and next(settings, type) then
        // checks that the started screen is ProxyAppActivity.
        Backend.waitFor { !VpnController.isConnected() }
        Screens.next(settings, ProxyAppActivity::class.java)
    }

    @Test
    fun darkThemeRecreatesTheScreens() {
        // The controller is kept, not just the activity, so home can be paused, stopped and
        // resumed by hand below.
        val home = Robolectric.buildActivity(MainDrawerActivity::class.java).setup()
        // The settings action sits in the drawer header, so it is looked up there rather than in
        // the content view.
        home.get().findHeaderViewById<View>(R.id.actionSetting)!!.performClick()
        val settings = Screens.next(home.get()) as SettingActivity
        // Home stops under the settings screen, as it does when a user opens settings.
        home.pause().stop()
        settings.tap("pref_day_night")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ConfigManager.getInstance().dayNightMode)
        // Both screens were recreated in the night mode, home when it comes back.
        assertTrue(settings.isDestroyed)
        home.start().resume()
        Screens.idle()
        // Only the night bits of uiMode are compared, masked with UI_MODE_NIGHT_MASK.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The mode is process-wide: put back, or the next test's start would recreate earlier tests'
        // screens in its own run (a splash among them opens home there).
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
