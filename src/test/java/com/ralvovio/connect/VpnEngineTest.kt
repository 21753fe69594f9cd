package com.ralvovio.connect

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayVpnService
import com.belvetec.ang.util.Utils
import com.bravilin.shadowsocksr.SsrVpnService
import com.bravilin.shadowsocksr.o00O0O
import com.ralvovio.backend.BackendServer
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VpnEngineTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val loopback: String = InetAddress.getLoopbackAddress().hostAddress!!

    private fun line(host: String, port: Int) = Line().apply {
        type = Line.TYPE_SSR
        name = "JP Tokyo 01"
        this.host = host
        this.port = port
        password = "secret"
        encrypt = "aes-256-cfb"
        extra = "auth_sha1_v4::::tls1.2_ticket_auth::"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun linesAreFetchedFromTheSubscriptionAndStored() {
        val server = BackendServer().start(0)
        try {
            val client = OkHttpClient()
            fun post(path: String, vararg fields: Pair<String, String>) {
                val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
                client.newCall(Request.Builder().url(server.baseUrl() + path).header("deviceId", "test").post(form).build()).execute().close()
            }
            post("code", "email" to "a@example.org", "referer" to server.baseUrl() + "auth/register")
            post("register", "email" to "a@example.org", "passwd" to "secret1", "repasswd" to "secret1",
                "emailcode" to server.emailedCode("a@example.org"))
            server.advertise("$loopback:8443", "$loopback:9443")

            VpnController.resetStatus()
            var fetched: List<Line>? = null
            VpnController.fetchLines(arrayOf(RequestConfig.build(Line.TYPE_SSR, server.subscriptionUrl("a@example.org"))))!!
                .subscribe { fetched = it }
            waitFor { fetched != null }
            val stored = VpnController.lines!!
            assertEquals(listOf("Line 1" to 8443, "Line 2" to 9443), stored.map { it.name to it.port })
            assertEquals(listOf(loopback, "password1", "aes-256-cfb", "origin::::plain::"), stored[0].let { listOf(it.host, it.password, it.encrypt, it.extra) })
            assertEquals(stored, fetched)
        } finally {
            server.stop()
        }
    }

    @Test
    fun currentLineIsStoredAndReadBack() {
        VpnController.setCurrentLine(line("vpn.example.org", 8443))
        val read = VpnController.getCurrentLine()!!
        assertEquals(
            listOf("JP Tokyo 01", "vpn.example.org", 8443, "secret", "auth_sha1_v4::::tls1.2_ticket_auth::"),
            listOf(read.name, read.host, read.port, read.password, read.extra)
        )
        assertEquals("JP Tokyo 01", VpnController.statusText)
    }

    @Test
    fun connectShowsTheLineInTheNotificationAndDisconnectStops() {
        val service = Robolectric.buildService(SsrVpnService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SsrVpnService::class.java), service.onBind(Intent()))
        VpnController.setCurrentLine(line("vpn.example.org", 8443))
        VpnController.notifyProvider(app, Handler(Looper.getMainLooper()))
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        VpnController.connect(activity).subscribe()
        // The user is asked to allow the VPN; MainBaseActivity hands the answer on.
        waitFor { shadowOf(activity).nextStartedActivityForResult?.requestCode == 10010 }
        VpnController.onVpnPermissionResult(activity, 10010, Activity.RESULT_OK)
        assertTrue(VpnController.isConnected())
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Connected to JP Tokyo 01", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The service reports traffic once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains("Total"))

        VpnController.disconnect()
        assertEquals(ConnectState.Stopped, ConnectKeeper.getState())
        assertFalse(VpnController.isConnected())
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun latencyAndPingMeasureALocalServer() {
        ServerSocket(0, 10, InetAddress.getLoopbackAddress()).use { server ->
            assertTrue(VpnController.measureLatency(line(loopback, server.localPort))!!.toBlocking().single() >= 0)
            assertTrue(PingTester.ping(loopback, server.localPort).toBlocking().single() >= 0)
        }
    }

    @Test
    fun latencyAndPingFailOnAClosedPort() {
        val closed = ServerSocket(0, 10, InetAddress.getLoopbackAddress()).use { it.localPort }
        assertThrows(RuntimeException::class.java) { VpnController.measureLatency(line(loopback, closed))!!.toBlocking().single() }
        assertThrows(RuntimeException::class.java) { PingTester.ping(loopback, closed).toBlocking().single() }
    }

    @Test
    fun settingsAndPerAppListReachTheSsrProfile() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.browser"
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser" }
        })
        VpnController.setSettings(ProxyMode.GFWLIST)
        VpnController.setAlive(true)
        VpnController.setSettingEnabled(true)
        VpnController.setAutoReconnect(true)
        VpnController.saveApps(VpnController.loadApps2().toBlocking().single().toMutableList())
        VpnController.setCurrentLine(line("vpn.example.org", 8443))

        VpnController.connect(Robolectric.buildActivity(Activity::class.java).get())
        val ssr = o00O0O.OooO0o0.OooO00o()
        val profile = ssr.OooOOO0().getProfile(ssr.OooOOoo())!!
        assertEquals("gfwlist", profile.route)
        assertEquals(listOf(true, true, true), listOf(profile.ipv6, profile.udpdns, profile.proxyApps))
        assertEquals("org.example.browser\ncom.ralvovio.demo", profile.individual)
        assertEquals(listOf("vpn.example.org", "auth_sha1_v4", "tls1.2_ticket_auth"), listOf(profile.host, profile.protocol, profile.obfs))
    }

    @Test
    fun v2rayServiceStartsAndStopsThroughItsCore() {
        MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE)
            .encode("guid-1", """{"remarks":"Tokyo","address":"v2.example.org","port":443,"id":"6f1e0c52-7d3a-4c2e-9b1f-2a3d4e5f6a7b"}""")
        MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).encode("SELECTED_SERVER", "guid-1")
        V2RayServiceManager.startService(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, intent.component!!.className)

        val service = Robolectric.buildService(V2RayVpnService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
        assertEquals(31, shadowOf(app).broadcastIntents.last().getIntExtra("key", 0))

        Utils.stopVService(app)
        idle()
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
