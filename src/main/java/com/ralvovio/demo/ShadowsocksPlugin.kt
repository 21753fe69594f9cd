/*
 * Connects the host connection framework to a ShadowsocksR service. start binds a
 * ServiceBoundContext and registers serviceCallback, which turns the service's numeric state codes
 * into ConnectState values through updateState. connect and disconnect tell the bound service
 * which profile id to use, or -1 to stop. loadLines downloads subscription text for SSR configs
 * and parses it into Line objects. measureLatency and applyCurrentLine both build a Profile from a
 * Line, whose extra field packs the protocol and obfs settings. start must run before connect and
 * onDestroy, which dereference serviceContext with !!; setNotificationConfig installs a hook that
 * drives a notification from service events.
 */
package com.ralvovio.demo

import android.app.Application
import android.app.Service
import android.content.Context
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import com.bravilin.shadowsocksr.HostSettings
import com.bravilin.shadowsocksr.NotificationHook
import com.bravilin.shadowsocksr.ServiceBoundContext
import com.bravilin.shadowsocksr.ShadowsocksApp
import com.bravilin.shadowsocksr.database.Profile
import com.bravilin.shadowsocksr.utils.Base64Text
import com.bravilin.shadowsocksr.utils.SsrLinkParser
import com.ralvovio.connect.BaseConnectProvider
import com.ralvovio.connect.ConnectState
import com.ralvovio.connect.Line
import com.ralvovio.connect.NotificationConfig
import com.ralvovio.connect.RequestConfig
import com.ralvovio.connect.TrafficCounter
import com.ralvovio.connect.VpnController
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import java.net.URL
import kotlin.math.max
import kotlin.math.min

open class ShadowsocksPlugin : BaseConnectProvider() {

    /**
     * The bound service calls this through the binder; state changes are forwarded, and a null
     * message becomes an empty string.
     */
    inner class ServiceCallback : IServiceCallback.Stub() {
        override fun stateChanged(stateCode: Int, profileName: String?, msg: String?) {
            updateState(toState(stateCode), msg ?: "")
        }

        override fun trafficUpdated(txRate: Long, rxRate: Long, txBytes: Long, rxBytes: Long) {

        }
    }

    /**
     * Lazy, so attachService in start and the reattach in binderDied register the same instance.
     */
    private val serviceCallback by lazy { ServiceCallback() }
    /**
     * Null until start runs; replaced on each start call.
     */
    private var serviceContext: ServiceBoundContext? = null

    /**
     * Example: code 2 gives Connected, while 0 or any code outside 1 to 4 gives Idle, as when
     * onServiceConnected finds no service.
     */
    private fun toState(state: Int): ConnectState {
        return when (state) {
            1 -> ConnectState.Connecting
            2 -> ConnectState.Connected
            3 -> ConnectState.Stopping
            4 -> ConnectState.Stopped
            else -> ConnectState.Idle
        }
    }

    /**
     * Joins the per-config lists collected by toList into one list, keeping config order and then
     * line order within each config.
     */
    private object LineFlattener : Func1<List<List<Line>>, List<Line>> {
        override fun call(t: List<List<Line>>): List<Line> {
            val result = mutableListOf<Line>()
            t.forEach {
                result.addAll(it)
            }
            return result
        }
    }

    // Keeps the lower of two valid latencies; -1 marks a failed measurement
    private object PingMerger : Func2<Long, Long, Long> {
        /**
         * Traces: (-1, -1) gives -1; (30, 45) gives 30; (-1, 45) falls through to max and gives
         * 45; (-2, -1) also falls through and gives -1.
         */
        override fun call(t1: Long, t2: Long): Long {
            if (t1 == t2 && t1 <= -1) return -1
            if (t1 > -1 && t2 > -1) return min(t1, t2)
            return max(t1, t2)
        }
    }

    /**
     * If start was never called, the !! throws NullPointerException, which the catch prints.
     */
    override fun connect() {
        try {
            serviceContext!!.getService()?.useProfile(ShadowsocksApp.getInstance().profileId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadLines(configs: List<RequestConfig>?): Observable<List<Line>> {
        // A null list completes with no emission at all, whereas an empty list still emits one
        // empty list after toList.
        if (configs == null) return Observable.empty()
        // concatMap subscribes to each config's observable only after the previous one completes,
        // so downloads run one at a time and in order.
        return Observable.from(configs).concatMap { config ->
            val type = config.type
            if (type == Line.TYPE_SSR || type == Line.TYPE_LOGINLESS_SSR) {
                Observable.create<List<Line>> { subscriber ->
                    doAsync {
                        try {
                            // Blocking network read, done inside doAsync so it stays off the
                            // calling thread.
                            val text = URL(config.url).readText()
                            // Decoded and parsed here, so a text that doesn't read takes the
                            // catch below.
                            val profiles = SsrLinkParser.parseProfiles(Base64Text.decode(text))
                            // The Line objects are built and emitted from the UI thread.
                            uiThread {
                                val lines = List(profiles.size) { idx ->
                                    val profile = profiles[idx]
                                    Line().apply {
                                        this.type = type
                                        name = profile.name
                                        host = profile.host
                                        port = profile.remotePort
                                        password = profile.password
                                        encrypt = profile.method
                                        // The four fields are joined with "::" and read back by
                                        // position 0 to 3 in measureLatency and applyCurrentLine.
                                        extra = arrayOf(
                                                profile.protocol,
                                                profile.protocol_param,
                                                profile.obfs,
                                                profile.obfs_param
                                        ).joinToString("::")
                                    }
                                }
                                subscriber.onNext(lines)
                                subscriber.onCompleted()
                            }
                        } catch (e: Exception) {
                            // A failed fetch or parse emits an empty list instead of an error, so
                            // one bad URL does not fail the whole load.
                            subscriber.onNext(mutableListOf())
                            subscriber.onCompleted()
                        }
                    }
                }
            } else {
                // Every other type contributes one empty list, so each config emits exactly once
                // before toList.
                Observable.just(mutableListOf<Line>())
            }
        }.toList().map(LineFlattener)
    }

    override fun measureLatency(line: Line?): Observable<Long> {
        return Observable.just(line).flatMap { line ->
            val profile = Profile().apply {
                route = proxyMode.value
                proxyApps = isProxyApp
                bypass = false
                ipv6 = isIpv6
                udpdns = isUdp
                individual = proxyAppList
                url_group = "pluto"
                name = line?.name ?: "pluto"
                // String templating turns a null line or host into the text "null" rather than
                // failing.
                host = "${line?.host}"
                remotePort = line?.port ?: 1080
                // The local port is fixed at 10099 whatever the line says.
                localPort = 10099
                password = line?.password ?: ""
                method = line?.encrypt ?: ""

                try {
                    line?.extra?.let {
                        // Example: "a::b::c::d" splits into four parts; "a::b" gives two, so index
                        // 2 throws and the catch below returns an error.
                        val arrExtra = it.split("::")
                        if (arrExtra != null) {
                            protocol = arrExtra[0]
                            protocol_param = arrExtra[1]
                            obfs = arrExtra[2]
                            obfs_param = arrExtra[3]
                        }
                    }
                } catch (e: Exception) {
                    // The labeled return leaves the flatMap lambda from inside the inline apply
                    // block, so no ping runs.
                    return@flatMap Observable.error<Long>(e)
                }
            }

            // Each call makes a new Observable, so each subscription starts its own test; onFailed
            // becomes an error, not a -1 value.
            fun ping(): Observable<Long> {
                return Observable.create<Long> { subscriber ->
                    LatencyTester.getInstance().test(appContext, profile, object : LatencyCallback() {
                        override fun onFailed(profile: Profile?) {
                            subscriber.onError(NullPointerException())
                        }
                        override fun onSuccess(profile: Profile, elapsed: Long) {
                            Logger.d("${profile.host} $elapsed")
                            subscriber.onNext(elapsed)
                            subscriber.onCompleted()
                        }
                    })
                }
            }

            // Runs two tests and combines them with PingMerger; if either test fails, zip passes
            // that error on instead of a merged value.
            Observable.zip(ping(), ping(), PingMerger)
        }
    }

    override fun applyCurrentLine(): Observable<Boolean> {
        try {
            // Removes the profile at the current id first; any failure is ignored, so a missing
            // profile doesn't stop the new one from being created.
            ShadowsocksApp.getInstance().profileManager.deleteProfile(ShadowsocksApp.getInstance().profileId)
        } catch (e: Exception) {
        }
        // Built the same way as in measureLatency, but from currentLine.
        val profile = Profile().apply {
            route = proxyMode.value
            proxyApps = isProxyApp
            bypass = false
            ipv6 = isIpv6
            udpdns = isUdp
            individual = proxyAppList
            url_group = "pluto"
            name = currentLine?.name ?: "pluto"
            host = "${currentLine?.host}"
            remotePort = currentLine?.port ?: 1080
            localPort = 10099
            password = currentLine?.password ?: ""
            method = currentLine?.encrypt ?: ""
            // An extra value with fewer than four parts returns an error from applyCurrentLine,
            // and the old profile has already been deleted by then.
            try {
                currentLine?.extra?.let {
                    val arrExtra = it.split("::")
                    if (arrExtra != null) {
                        protocol = arrExtra[0]
                        protocol_param = arrExtra[1]
                        obfs = arrExtra[2]
                        obfs_param = arrExtra[3]
                    }
                }
            } catch (e: Exception) {
                return Observable.error<Boolean>(e)
            }
        }
        // createProfile returns the stored profile carrying its id, which switchProfile receives;
        // connect later passes ShadowsocksApp's profileId to the service.
        val savedProfile = ShadowsocksApp.getInstance().profileManager.createProfile(profile)
        ShadowsocksApp.getInstance().switchProfile(savedProfile.id)
        // Only reached after the profile is saved; exceptions from createProfile or switchProfile
        // are thrown directly instead of being emitted.
        return Observable.just(true)
    }

    override fun start(context: Context?, vararg data: Any) {
        // A null context throws here before any binding happens.
        serviceContext = object : ServiceBoundContext(context!!) {

            @Throws(RemoteException::class)
            override fun onServiceConnected() {
                // A null service reads as state 0, which toState maps to Idle.
                updateState(toState(serviceContext!!.getService()?.state ?: 0), "")
            }

            override fun onServiceDisconnected() {
                updateState(ConnectState.Idle, "")
            }

            // On binder death the service is detached, crash recovery runs, and the same callback
            // is attached again.
            override fun binderDied() {
                detachService()
                ShadowsocksApp.getInstance().crashRecovery()
                attachService(serviceCallback)
            }
        }
        // Assets are copied before the service is attached.
        ShadowsocksApp.getInstance().copyAssets()
        serviceContext?.attachService(serviceCallback)
        serviceContext?.registerCallback()
    }

    fun initialize(context: Application) {
        ShadowsocksApp.init(context)
        // Hands the framework's last error text to the ShadowsocksR host settings as its failure
        // message.
        HostSettings.setFailureMessage(VpnController.lastError)
    }

    /**
     * A null config does nothing and leaves any hook set earlier; otherwise one notification is
     * created here and shared by every hook callback.
     */
    open fun setNotificationConfig(config: NotificationConfig?) {
        if (config != null) {
            val notification = createNotification(AppKeeper.getInstance().context, config)
            HostSettings.setNotificationHook(object : NotificationHook() {
                override fun getNotificationBuilder(): NotificationCompat.Builder = notification.notificationBuilder

                override fun onStarted(service: Service?, profileName: String?) {
                    super.onStarted(service, profileName)
                    notification.connect(service, profileName)
                }

                override fun onStopped() {
                    super.onStopped()
                    notification.onStateChanged(ConnectState.Idle, "", "")
                }

                override fun onTrafficUpdated(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {
                    // The first argument is always 0L; tx maps to uplink and rx to downlink.
                    notification.onTrafficUpdate(0L, TrafficCounter().apply {
                        downlinkSpeed = rxRate
                        downlinkTotal = rxTotal
                        uplinkSpeed = txRate
                        uplinkTotal = txTotal
                    })
                }

                // Starts the notification in the foreground on the given service and does not call
                // super.
                override fun attachService(service: Service) {
                    notification.startForeground(service)
                }
            })
        }
    }

    override fun disconnect() {
        try {
            // Profile id -1 asks the service to stop; only RemoteException is caught.
            serviceContext?.getService()?.useProfile(-1)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // Both calls share one try, so if unregisterCallback throws, detachService is skipped
            // and the exception is swallowed.
            serviceContext!!.unregisterCallback()
            serviceContext!!.detachService()
        } catch (e: Exception) {
        }
    }
}
