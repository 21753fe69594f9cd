/*
 * Runs the libv2ray core on behalf of a service. setupServiceControl stores a soft reference to a
 * ServiceControl and initializes the Go environment. startCore reads the selected server guid from
 * MMKV, builds its config, registers a broadcast receiver and starts the core loop, and stopCore
 * undoes these steps. The native core calls back through VpnServiceCallback: setup passes the VPN
 * config to ServiceControl and starts a once-per-second stats poll that feeds the notifier, and
 * shutdown asks the control to stop. Results go out through MsgUtil as numeric codes, and
 * ServiceCommandReceiver turns an integer "key" extra into a status reply, a stop or a start.
 */
package com.belvetec.ang.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ralvovio.connect.ConnectState
import com.ralvovio.connect.TrafficCounter
import com.ralvovio.demo.Logger
import com.ralvovio.demo.NotifierHolder
import androidx.preference.PreferenceManager
import com.ralvovio.demo.StatsManager
import com.tencent.mmkv.MMKV
import com.belvetec.ang.ActionNames
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.util.MsgUtil
import com.belvetec.ang.util.ServerConfigManager
import com.belvetec.ang.util.V2rayAssets
import com.belvetec.ang.util.V2rayConfigUtil
import go.Seq
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import libv2ray.V2RayVPNServiceSupportsSet
import rx.Observable
import rx.Subscription
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

object V2RayServiceManager {

    /**
     * Set only in startCore, after the config has been built and before the loop runs; its
     * outbound tags decide which stats the poll reads.
     */
    var currentConfig: ServerConfig? = null
        private set
    private var lastSetupTime: Long = 0

    @SuppressLint("StaticFieldLeak")
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var statsSubscription: Subscription? = null

    /**
     * Created once, when the object is first used, with the callback below; the flag is true on
     * API 25 and higher.
     */
    val v2rayPoint: V2RayPoint = Libv2ray.newV2RayPoint(
        VpnServiceCallback(),
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    )

    /**
     * Because it is a SoftReference, the referent can be cleared, and each caller then treats the
     * control as missing and returns early.
     */
    var serviceControl: SoftReference<ServiceControl>? = null
        private set

    /**
     * Multi-process MMKV store that startCore reads the SELECTED_SERVER guid from.
     */
    private val mainStorage by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
    private val statsManager: StatsManager by lazy { StatsManager.getInstance() }
    /**
     * One instance, registered in startCore and unregistered in stopCore.
     */
    private val screenReceiver: BroadcastReceiver = ServiceCommandReceiver()


    /**
     * The context comes from the service's application context; a null or cleared reference still
     * replaces the field but skips the Go environment setup.
     */
    fun setupServiceControl(service: SoftReference<ServiceControl>?) {
        serviceControl = service
        val ctrl = service?.get()
        val context = ctrl?.service?.applicationContext
        if (context != null) {
            Seq.setContext(context)
            Libv2ray.initV2Env(V2rayAssets.getAssetDir(context))
        }
    }


    /**
     * Reads the config name from default preferences ("" when it is unset), then calls connect, a
     * Connected state change and startForeground in that order; nothing is shown when no notifier
     * is set.
     */
    private fun showRunningNotification() {
        val ctrl = serviceControl?.get() ?: return
        val context = ctrl.service ?: return
        val configName =
            PreferenceManager.getDefaultSharedPreferences(context).getString("pref_v2ray_config_name", "")
        NotifierHolder.notifier?.let { it.connect(context, configName) }
        NotifierHolder.notifier?.let { it.onStateChanged(ConnectState.Connected, configName, "") }
        NotifierHolder.notifier?.let { it.startForeground(context) }
    }

    /** 隐藏通知 */
    fun hideNotification() {
        // Reports Idle, removes the foreground state together with its notification, and stops the
        // stats poll so no further traffic updates arrive.
        val ctrl = serviceControl?.get() ?: return
        val context = ctrl.service ?: return

        NotifierHolder.notifier?.let { it.onStateChanged(ConnectState.Idle, "", "") }

        context.stopForeground(true)
        cancelTrafficMonitor()

        notificationBuilder = null
    }

    /**
     * Any earlier poll is cancelled first, so repeated calls never stack; when the core is not
     * running, no new poll is started.
     */
    fun startTrafficMonitor() {
        statsSubscription?.unsubscribe()
        if (!v2rayPoint.isRunning) return

        // Counts every outbound except the direct one; with no currentConfig, tags is null and
        // each tick sums to zero.
        val tags = currentConfig?.getAllOutboundTags()?.apply {
            remove(ServerConfig.TAG_DIRECT)
        }
        // Each tick sums the per-tag counters, e.g. two tags with uplink 100 and 50 give an
        // uplinkTotal of 150.
        statsSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .map {
                var uplinkTotal = 0L
                var downlinkTotal = 0L
                if (tags != null) {
                    for (tag in tags) {
                        val up = v2rayPoint.queryStats(tag, "uplink")
                        val down = v2rayPoint.queryStats(tag, "downlink")

                        uplinkTotal += up
                        downlinkTotal += down
                    }
                }
                val statsArray = arrayOf(uplinkTotal, downlinkTotal)

                Logger.log("V2raySM", "speed proxy ↑${uplinkTotal} ↓${downlinkTotal}")
                statsArray
            }
            .onErrorResumeNext { Observable.just(arrayOf(0L, 0L)) }
            .filter {
                // Only ticks where both totals are positive reach the notifier; [120, 0] is
                // dropped.
                it.size == 2 && it[0] > 0 && it[1] > 0
            }
            .onBackpressureLatest()
            .subscribe { totals ->
                try {
                    // Exceptions thrown by the notifier are caught here, so one failing update
                    // does not end the subscription.
                    NotifierHolder.notifier?.let { it.onTrafficUpdate(0L, TrafficCounter().apply { uplinkTotal = totals[0]; downlinkTotal = totals[1] }) } // upload, download
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    fun startService(context: Context) {
        val intent = ( Intent(context.applicationContext, V2RayVpnService::class.java))
            // Only versions above 25 use startForegroundService, and the service must then call
            // startForeground, which showRunningNotification does through the notifier.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                context.startForegroundService( intent)
            } else {
                context.startService( intent)
            }
    }

    /**
     * Returns with no broadcast when the service is gone, no server is selected, its config is
     * missing, the core is already running or the config build fails.
     */
    fun startCore() {
        Logger.log("startV2rayPoint v2rayPoint.isRunning==" + v2rayPoint.isRunning)
        val service = serviceControl?.get()?.service ?: return
        val guid: String = mainStorage?.decodeString("SELECTED_SERVER") ?: return
        Logger.log("startV2rayPoint guid==" + guid)
        Logger.log("startV2rayPoint config?==" + ServerConfigManager.getServerConfig(guid))
        val config = ServerConfigManager.getServerConfig(guid) ?: return
        if (v2rayPoint.isRunning) return

        val result = V2rayConfigUtil.buildConfig(service, guid)
        if (!result.isSuccess) return

        // On API 33 and higher the receiver is registered as not exported, so other apps cannot
        // deliver broadcasts to it; registration failures are swallowed and the start goes on.
        try {
            val mFilter = IntentFilter(ActionNames.serviceAction)
            mFilter.addAction(Intent.ACTION_SCREEN_ON)
            mFilter.addAction(Intent.ACTION_SCREEN_OFF)
            mFilter.addAction(Intent.ACTION_USER_PRESENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                service.registerReceiver(screenReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                service.registerReceiver(screenReceiver, mFilter)
            }
        } catch (e: Exception) {
            service.packageName
            e.toString()
        }

        // The config content and the domain must be set before runLoop, which reads them.
        v2rayPoint.setConfigureFileContent(result.content)
        v2rayPoint.setDomainName(config.v2rayPointDomainAndPort)
        currentConfig = config

        // A runLoop failure is only logged; success is judged afterwards by isRunning.
        try {
            val forwardIpv6 = statsManager.getBoolean("pref_forward_ipv6", false)
            v2rayPoint.runLoop(forwardIpv6)
        } catch (e: Exception) {
            service.packageName
            e.toString()
            Logger.log("startV2rayPoint v2rayPoint.Error==" + e.toString())
        }

        Logger.log("startV2rayPoint v2rayPoint.Success==" + v2rayPoint.isRunning)
        // Sends code 31 and shows the notification when the core runs, otherwise sends code 32 and
        // hides the notification.
        if (v2rayPoint.isRunning) {
            MsgUtil.sendMsg(service, 31, "")
            showRunningNotification()
        } else {
            MsgUtil.sendMsg(service, 32, "")
            hideNotification()
        }
    }

    /** 停止 V2Ray 核心并隐藏通知 */
    fun stopCore() {
        val service = serviceControl?.get()?.service ?: return
        if (v2rayPoint.isRunning) {
            try {
                v2rayPoint.stopLoop()
            } catch (e: Exception) {
                service.packageName
                e.toString()
            }
        }
        // Code 41 is sent even when the core was not running.
        MsgUtil.sendMsg(service, 41, "")
        hideNotification()
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after a
            // failed start, so the call is wrapped.
            service.unregisterReceiver(screenReceiver)
        } catch (e: Exception) {
            service.packageName
            e.toString()
        }
    }

    /** 取消流量监控订阅 */
    fun cancelTrafficMonitor() {
        statsSubscription?.unsubscribe()
        statsSubscription = null
    }

    /**
     * Callbacks invoked by the native core; 0 means success and -1 means failure or no available
     * control.
     */
    private class VpnServiceCallback : V2RayVPNServiceSupportsSet {

        override fun onEmitStatus(code: Long, status: String?): Long {
            return 0L
        }

        override fun protect(fd: Long): Boolean {
            // With no control available it returns true without protecting the descriptor.
            return serviceControl?.get()?.protectFd(fd.toInt()) ?: true
        }

        /**
         * The stats poll starts here, after VPN setup succeeds, rather than in startCore.
         */
        override fun setup(config: String): Long {
            val ctrl = serviceControl?.get() ?: return -1
            return try {
                ctrl.setupVpn(config)
                lastSetupTime = System.currentTimeMillis()
                startTrafficMonitor()
                0
            } catch (e: Exception) {
                ctrl.service.packageName
                e.toString()
                -1
            }
        }

        override fun prepare(): Long {
            return 0
        }

        /**
         * Goes through ServiceControl.stopCore instead of calling the manager's stopCore directly.
         */
        override fun shutdown(): Long {
            val ctrl = serviceControl?.get() ?: return -1
            return try {
                ctrl.stopCore()
                0
            } catch (e: Exception) {
                ctrl.service.packageName
                e.toString()
                -1
            }
        }

    }

    private class ServiceCommandReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val ctrl = serviceControl?.get() ?: return
            // A missing extra gives 0 and a null intent gives null; neither matches a branch, so
            // nothing happens.
            val key = intent?.getIntExtra("key", 0)
            when (key) {
                // reply with the current running state
                1 -> {
                    // Replies with code 11 when the core is running and code 12 otherwise.
                    if (v2rayPoint.isRunning) {
                        MsgUtil.sendMsg(ctrl.service, 11, "")
                    } else {
                        MsgUtil.sendMsg(ctrl.service, 12, "")
                    }
                }

                2, 3 -> {
                    // nothing to do
                }

                // Key 4 stops through ServiceControl, while key 5 calls startCore directly, which
                // returns early when the core is already running.
                4 -> {
                    ctrl.stopCore()
                }

                5 -> {
                    startCore()
                }

            }
        }
    }

}
