/*
 * Exercises VpnController and its helpers in a Robolectric application. The tests cover storing
 * and reading the current line, loading a subscription whose body is not valid, measuring latency
 * and ping to a local socket, carrying settings and the per-app list into the SSR profile on
 * connect, and starting and stopping the V2Ray service. Lines come from the line helper, which
 * builds an SSR line whose extra string carries protocol and obfs separated by colons. Each test
 * sets up the stored state it checks through VpnController, MMKV or the package manager.
 */
package com.ralvovio.connect

import android.Manifest
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.util.Utils
import com.bravilin.shadowsocksr.ShadowsocksApp
import com.ralvovio.demo.MmkvPreferenceStore
import com.ralvovio.presentation.Backend
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class VpnEngineTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The loopback address as text, used as the host so the latency and ping tests never leave
     * this machine.
     */
    private val loopback: String = InetAddress.getLoopbackAddress().hostAddress!!

    private fun line(host: String, port: Int) = Line().apply {
        type = Line.TYPE_SSR
        name = "JP Tokyo 01"
        this.host = host
        this.port = port
        password = "secret"
        encrypt = "aes-256-cfb"
        // The settings test expects auth_sha1_v4 from this string as the profile's protocol and
        // tls1.2_ticket_auth as its obfs.
        extra = "auth_sha1_v4::::tls1.2_ticket_auth::"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun currentLineIsStoredAndReadBack() {
        VpnController.setCurrentLine(line("vpn.example.org", 8443))
        val read = VpnController.getCurrentLine()!!
        assertEquals(
            listOf("JP Tokyo 01", "vpn.example.org", 8443, "secret", "auth_sha1_v4::::tls1.2_ticket_auth::"),
            listOf(read.name, read.host, read.port, read.password, read.extra)
        )
        assertEquals("JP Tokyo 01", VpnController.currentLineName)
        // A store opened again logs its keys, never their values.
        MmkvPreferenceStore("_log_check").putString("password", "secret-value")
        // Reopening the store is the step that logs, so the put above must come first for the
        // value to be present when the MMKV_P logs are scanned.
        MmkvPreferenceStore("_log_check")
        assertTrue(ShadowLog.getLogsForTag("MMKV_P").none { "secret-value" in it.msg })
    }

    @Test
    fun aSubscriptionThatDoesNotReadGivesNoLines() {
        // A page in place of the base64 of ssr:// links.
        val page = File.createTempFile("subscription", ".html").apply { deleteOnExit(); writeText("<html>page=moved</html>") }
        // Counts the lines already held, since a failed load keeps them; orEmpty counts no list as
        // zero.
        val stored = VpnController.lines.orEmpty().size
        // The load ends, with the lines stored before and none added.
        assertEquals(stored, Backend.await(VpnController.fetchLines(arrayOf(RequestConfig.build(2, page.toURI().toString())))!!)!!.size)
    }

    @Test
    fun latencyAndPingMeasureALocalServer() {
        // Port 0 lets the OS pick a free port, and the backlog of 10 lets connections complete
        // without an accept call.
        ServerSocket(0, 10, InetAddress.getLoopbackAddress()).use { server ->
            assertTrue(VpnController.measureLatency(line(loopback, server.localPort))!!.toBlocking().single() >= 0)
            assertTrue(PingTester.ping(loopback, server.localPort).toBlocking().single() >= 0)
        }
    }

    @Test
    fun latencyAndPingFailOnAClosedPort() {
        // Binds a free port and closes it at once, leaving a port number that most likely refuses
        // connections.
        val closed = ServerSocket(0, 10, InetAddress.getLoopbackAddress()).use { it.localPort }
        // A refused connection must surface as an exception from the blocking single(), not as a
        // latency value.
        assertThrows(RuntimeException::class.java) { VpnController.measureLatency(line(loopback, closed))!!.toBlocking().single() }
        assertThrows(RuntimeException::class.java) { PingTester.ping(loopback, closed).toBlocking().single() }
    }

    @Test
    fun settingsAndPerAppListReachTheSsrProfile() {
        // Installs a package that requests INTERNET; after the per-app list is saved, the
        // profile's individual field must name it ahead of the app's own package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.browser"
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser" }
        })
        VpnController.setProxyMode(ProxyMode.GFWLIST)
        VpnController.setIpv6(true)
        VpnController.setUdp(true)
        VpnController.setProxyApp(true)
        // Saves every app that loadApps returns, so the per-app list holds whatever it found.
        VpnController.saveApps(VpnController.loadApps().toBlocking().single().toMutableList())
        VpnController.setCurrentLine(line("vpn.example.org", 8443))

        // connect gets an activity that was built but never created; the assertions only read the
        // SSR profile it writes.
        VpnController.connect(Robolectric.buildActivity(Activity::class.java).get())
        val ssr = ShadowsocksApp.getInstance()
        val profile = ssr.profileManager.getProfile(ssr.profileId)!!
        assertEquals("gfwlist", profile.route)
        assertEquals(listOf(true, true, true), listOf(profile.ipv6, profile.udpdns, profile.proxyApps))
        assertEquals("org.example.browser\ncom.ralvovio.demo", profile.individual)
        assertEquals(listOf("vpn.example.org", "auth_sha1_v4", "tls1.2_ticket_auth"), listOf(profile.host, profile.protocol, profile.obfs))
    }

    @Test
    fun v2rayServiceStartsAndStopsThroughItsCore() {
        // Stores a server config under guid-1 and selects that guid, the state this test expects
        // the V2Ray service to start from.
        MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE)
            .encode("guid-1", """{"remarks":"Tokyo","address":"v2.example.org","port":443,"id":"6f1e0c52-7d3a-4c2e-9b1f-2a3d4e5f6a7b"}""")
        MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).encode("SELECTED_SERVER", "guid-1")
        V2RayServiceManager.startService(app)
        // Robolectric only records startService's intent, so the service is then created and
        // started by hand through buildService.
        val intent = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, intent.component!!.className)

        val service = Robolectric.buildService(V2RayVpnService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
        assertEquals(31, shadowOf(app).broadcastIntents.last().getIntExtra("key", 0))

        Utils.stopVService(app)
        // Runs work that stopping posted, then checks that the core is no longer running and that
        // the service stopped itself.
        idle()
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
