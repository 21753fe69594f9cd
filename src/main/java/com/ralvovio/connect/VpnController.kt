/*
 * Acts as the app-wide entry point for VPN work. Settings go to ConnectConfig, lines and state go
 * to ConnectKeeper, and connection work goes to the ProxyController set through setProvider. Most
 * setters raise a change flag that callers read and clear with consumeConfigChanged. Connecting
 * needs a selected line: the provider applies it, VPN permission is checked on the main thread,
 * and the connection starts either at once or later through onVpnPermissionResult. App listing and
 * line loading are RxJava pipelines built from the small Func1 and Action1 objects declared
 * inside.
 */
package com.ralvovio.connect

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.SystemClock
import rx.functions.Action1
import rx.android.schedulers.AndroidSchedulers
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.ArrayUtils
import rx.functions.Func1
import com.ralvovio.demo.Logger
import rx.Observable
import rx.schedulers.Schedulers

object VpnController {

    /**
     * Set by every config setter except setRoutingDirect and setCurrentLine. Only
     * consumeConfigChanged clears it.
     */
    private var configChanged = false
    /**
     * Null until setProvider runs; until then, calls that need a provider return null or false, or
     * skip the provider step.
     */
    private var provider: ProxyController? = null
    var lastError: String? = null
    val instance: VpnController
        get() = this

    val proxyMode: ProxyMode
        get() = ConnectConfig.getRoute()

    val proxyAppList: String
        get() = ConnectConfig.getProxyAppList()

    val isProxyApp: Boolean
        get() = ConnectConfig.isProxyApp()

    val isIpv6: Boolean
        get() = ConnectConfig.isIpv6()

    val isUdp: Boolean
        get() = ConnectConfig.isUdp()

    fun isConnected(): Boolean {
        return provider != null && provider!!.isConnected()
    }

    fun disconnect(): Unit? {
        return provider?.disconnect()
    }

    fun setProxyMode(proxyMode: ProxyMode) {
        ConnectConfig.setRoute(proxyMode)
        configChanged = true
    }

    private val appContext: Context?
        get() = AppKeeper.getInstance().context

    val isLineSelected: Boolean
        get() = getCurrentLine() != null

    fun setIpv6(ipv6: Boolean) {
        ConnectConfig.setIpv6(ipv6)
        configChanged = true
    }

    /**
     * Read and reset: a second call right after the first returns false unless a setter ran in
     * between.
     */
    fun consumeConfigChanged(): Boolean {
        val result = configChanged
        configChanged = false
        return result
    }

    fun getCurrentLine(): Line? {
        return ConnectKeeper.getLastLine()
    }

    fun setCurrentLine(value: Line?) {
        ConnectKeeper.setLastLine(value)
    }

    fun clearLines() {
        ConnectKeeper.clearLines()
    }

    val currentLineName: String?
        get() = ConnectKeeper.getLastLineName()

    /**
     * Gives an empty string instead of null when no line name is stored.
     */
    val status: String
        get() = currentLineName ?: ""

    fun setProxyApp(proxyApp: Boolean) {
        ConnectConfig.setProxyApp(proxyApp)
        configChanged = true
    }

    fun setProxyAppList(proxyAppList: String) {
        ConnectConfig.setProxyAppList(proxyAppList)
        configChanged = true
    }

    fun setUdp(udp: Boolean) {
        ConnectConfig.setUdp(udp)
        configChanged = true
    }

    /**
     * Replaces any earlier provider without disconnecting or destroying it.
     */
    fun setProvider(connectProvider: ProxyController) {
        provider = connectProvider
    }

    val lines: List<Line>?
        get() = ConnectKeeper.getAllLines()

    fun hasCurrentLine(): Boolean {
        return getCurrentLine() != null
    }

    /**
     * A line is a duplicate only when host, port, type and name all match a stored line. For
     * example, a line with the same host and port as a stored one but another name is still saved.
     * With checkDup false, the line is saved without any scan.
     */
    fun addLine(line: Line, checkDup: Boolean = true) {
        var exists = false
        if (checkDup) {
            val lines = this.lines

            if (lines != null) {
                for (one in lines) {
                    if (one.host == line.host
                        && one.port == line.port
                        && one.type == line.type
                        && one.name == line.name
                    ) {
                        exists = true
                        break
                    }
                }
            }
        }
        if (!exists) {
            ConnectKeeper.saveLine(line)
        }
    }

    /**
     * Emits a single list of entries for installed packages that request the INTERNET permission,
     * leaving out this app; with no context the list is empty.
     */
    fun loadApps(): Observable<MutableList<AppEntry>> {
        return observeInternetPackages()
            .map(PackageInfoMapper)
            .toList()
    }

    fun saveApps(appEntries: MutableList<AppEntry>?) {
        if (appEntries != null) {
            val context = appContext
            val packageManager = context?.packageManager
            val contextRoot = context?.applicationInfo
            // The app's own entry is appended to the caller's list, so it is always in the saved
            // proxy list even though the loader leaves it out.
            appEntries.add(AppEntry(packageManager, contextRoot, context?.packageName))
            val builder = StringBuilder()
            // Joins package names with newline separators and no trailing newline; for example,
            // entries a and b give a, newline, b.
            run {
                val count: Int = appEntries.size
                var i = 0
                while (i < count) {
                    if (i > 0) builder.append("\n")
                    builder.append(appEntries[i].getPackageName())
                    i++
                }
            }
            val proxyAppList = builder.toString()
            // Unchanged text returns early, so neither setProxyAppList nor the change flag is
            // touched.
            if (proxyAppList == VpnController.proxyAppList) {
                return
            }
            setProxyAppList(proxyAppList)
            configChanged = true
        }
    }

    fun setRoutingDirect(domains: Array<String>?) {
        ConnectConfig.setRoutingDirect(domains)
    }

    /** The remote config's ACL list, kept with the settings. */
    fun setAclUrl(url: String?) {
        ConnectConfig.setAclUrl(url)
    }

    private fun init() {

    }

    /**
     * Ignores its Boolean input; GET_PERMISSIONS is requested so that requestedPermissions is
     * filled for InternetPackageFilter.
     */
    object InstalledPackagesLoader : Func1<Boolean, Observable<PackageInfo>> {
        override fun call(value: Boolean?): Observable<PackageInfo> {
            val context = appContext
            val packageInfos = context?.packageManager?.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            return Observable.from(packageInfos)
        }
    }

    object InternetPackageFilter : Func1<PackageInfo, Boolean> {
        override fun call(value: PackageInfo?): Boolean {
            val packageInfo = value!!
            // Packages for which ArrayUtils.isEmpty reports no requested permissions are dropped
            // before the array is spread and searched.
            return (packageInfo.packageName != appContext?.packageName
                    && !ArrayUtils.isEmpty(packageInfo.requestedPermissions)
                    && listOf(*packageInfo.requestedPermissions!!)
                .contains("android.permission.INTERNET"))
        }
    }

    /**
     * Used as a filter: true passes and false is dropped, so the package scan runs only when a
     * context exists.
     */
    object IdentityBoolean : Func1<Boolean, Boolean> {
        override fun call(value: Boolean?): Boolean? {
            return value
        }
    }

    object ResultIdentity : Func1<Boolean, Boolean> {
        override fun call(value: Boolean?): Boolean? {
            return value
        }
    }

    /**
     * Runs only for a permission that was already granted, from connect; unlike startConnecting,
     * it does not set the Connecting state first.
     */
    object ConnectOnGranted : Action1<Boolean> {
        override fun call(value: Boolean?) {
            provider?.connect()
        }
    }

    object PackageInfoMapper : Func1<PackageInfo, AppEntry> {
        override fun call(value: PackageInfo?): AppEntry {
            val context = appContext
            return AppEntry(context?.packageManager, value!!.applicationInfo, value.packageName)
        }
    }

    /**
     * Keeps lines whose name is non-empty and contains neither of the two marker strings, then
     * stores each one through addLine with duplicate checking. It returns a copy of every stored
     * line, not just this batch. For example, with 2 stored lines and 3 new ones, one of them a
     * duplicate, the result holds 4.
     */
    object ActiveLineFilter : Func1<List<Line>, List<Line>> {
        override fun call(value: List<Line>?): List<Line>? {
            val lines = ArrayList<Line>()
            for (line in value!!) {
                if (line.name.length > 0 && (!line.name.contains("剩余流量")) && (!line.name.contains("过期时间"))) {
                    lines.add(line)
                }
            }
            for (line in lines) {
                VpnController.addLine(line)
            }
            return VpnController.lines?.toList()
        }
    }

    /**
     * Receives the outcome of the dialog opened by requestVpnPermission, matched by
     * REQUEST_VPN_PREPARE; other request codes are ignored. A refusal resets the state to Idle
     * with an empty message.
     */
    fun onVpnPermissionResult(context: Context, requestCode: Int, resultCode: Int) {
        Logger.log("VCM handlerVpnPermissionResult")
        when (requestCode) {
            REQUEST_VPN_PREPARE -> if (resultCode == Activity.RESULT_OK) {
                startConnecting();
            } else {
                ConnectKeeper.setState(context, ConnectState.Idle, "")
                init()
            }
        }
    }

    private const val REQUEST_VPN_PREPARE = 10010

    fun connect(activity: Activity): Observable<Boolean> {
        // Without a selected line, the stream fails at once and the provider is never touched.
        if (!hasCurrentLine()) {
            return Observable.error(IllegalAccessException("Can not connect"))
        }
        // A false value from requestVpnPermission means the system dialog was opened. The filter
        // drops it, and the outcome arrives later through onVpnPermissionResult. Only an already
        // granted permission reaches doOnNext, which calls connect. With no provider the result is
        // just(false).
        return provider?.applyCurrentLine()?.observeOn(AndroidSchedulers.mainThread())?.flatMap { Observable.just(requestVpnPermission(activity)) }
            ?.filter(ResultIdentity)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext(ConnectOnGranted) ?: Observable.just(false)
    }

    private fun startConnecting() {
        // The !! throws if AppKeeper holds no context; otherwise the state is set to Connecting
        // before the provider is asked to connect.
        ConnectKeeper.setState(appContext!!, ConnectState.Connecting, "")
        provider?.connect()
    }

    /**
     * Null when no provider is set; otherwise each loaded batch passes through ActiveLineFilter,
     * so subscribers receive the full stored list rather than only the new lines.
     */
    fun fetchLines(sub: Array<RequestConfig>): Observable<List<Line>>? =
        provider?.loadLines(sub.toList())?.map(ActiveLineFilter)

    fun measureLatency(line: Line): Observable<Long>? =
        provider?.measureLatency(line)

    /**
     * Completes without emitting, rather than failing, when appContext is null.
     */
    private fun observeInternetPackages(): Observable<PackageInfo> =
        Observable.just(appContext != null)
            .filter(IdentityBoolean)
            .flatMap(InstalledPackagesLoader)
            .filter(InternetPackageFilter)


    /**
     * VpnService.prepare returns an intent only while the user has not yet granted VPN consent, so
     * a true result means no dialog was needed.
     */
    private fun requestVpnPermission(activity: Activity): Boolean {
        val intent = VpnService.prepare(activity)
        if (intent != null) {
            activity.startActivityForResult(intent,
                REQUEST_VPN_PREPARE
            )
            return false
        }
        return true
    }

    fun startProvider(context: Context, vararg args: Any) {
        // The array itself is handed over as one single argument
        provider?.start(context, args)
    }

    fun stopVpn() {
        disconnect()
    }
    fun destroyProvider() {
        provider?.onDestroy()
    }

    fun getConnectedCount(): Int {
        return ConnectKeeper.getConnectedCount()
    }

    // Milliseconds since the connection started, or 0 when there is no start time
    fun getConnectedDuration(): Long {
        val startTime = ConnectKeeper.getLastConnectTime()
        // The difference makes sense only if ConnectKeeper stores the start as an elapsedRealtime
        // reading; for example, a start of 5000 read at 65000 gives 60000. A stored start of 0
        // counts as a real start.
        return if (startTime >= 0) {
            SystemClock.elapsedRealtime() - startTime
        } else {
            0
        }
    }
}
