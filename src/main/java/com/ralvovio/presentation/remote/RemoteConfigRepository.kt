/*
 * Stores the app's remote settings in an encrypted key-value store and picks a reachable server
 * host. Every setting key is hashed with MD5 and every string value goes through SecureCipher, so
 * the private put/get helpers are the way in and out of the store. loadConfig fetches a Config,
 * writes each field through the private setters and passes routing data to VpnController; the
 * public getters then read those values back with fallbacks. Host selection fetches candidate
 * lists, probes each host's latency through NetworkProbe, saves or caches the winner and announces
 * it on RxBus as "host_changed" or "remote_config_changed".
 */
package com.ralvovio.presentation.remote

import com.hwangjr.rxbus.RxBus
import com.ralvovio.common.cache.DiskCache
import com.ralvovio.connect.VpnController
import rx.functions.Action0
import rx.android.schedulers.AndroidSchedulers
import com.ralvovio.demo.AppConfig
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.BuildConfig
import okhttp3.Call
import okhttp3.Callback
import com.ralvovio.demo.NetworkProbe
import com.ralvovio.demo.ContentDecoder
import com.ralvovio.demo.StringUtils
import com.ralvovio.demo.JsonUtils
import com.ralvovio.demo.Logger
import com.ralvovio.demo.MD5
import com.ralvovio.demo.MmkvPreferenceStore
import rx.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.schedulers.Schedulers
import com.ralvovio.demo.SecureCipher
import com.ralvovio.demo.StringCipher
import com.ralvovio.presentation.bean.Config
import com.ralvovio.presentation.entity.HostEntity
import java.io.IOException
import java.net.URL

object RemoteConfigRepository {

    private val primaryHostSource: String =
        StringCipher.decode("2E232614477C496B354A32012F40464A2B4E370811074A2C104D1D03067819085A154D204E1629111D2D55455716364E4C5D352321")

    private val backupHostSource: String =
        StringCipher.decode("2E232614477C496B354A32082B0C0B46290C683B141F50070B0A1B010D3113001B0145304E092915462546194B1C371557")

    private var configStoreInstance: MmkvPreferenceStore? = null

    /**
     * Created on first access and then reused for every read and write in this object.
     */
    private val configStore: MmkvPreferenceStore
        get() {
            if (configStoreInstance == null) configStoreInstance = MmkvPreferenceStore("_remote_config")
            return configStoreInstance!!
        }

    private fun putStringSetting(key: String, value: String?) {
        // Keys are stored hashed and values encrypted, so a value can only be read back through
        // getStringSetting with the same plain key.
        configStore.putString(MD5.encode(key), SecureCipher.getInstance().encrypt(value))
    }

    private fun putBooleanSetting(key: String, value: Boolean?) {
        configStore.putNullableBoolean(MD5.encode(key), value)
    }

    private fun putIntSetting(key: String, value: Int?) {
        configStore.putNullableInt(MD5.encode(key), value)
    }

    // A value that was never set reads as the default.
    private fun getBooleanSetting(key: String, defaultValue: Boolean?): Boolean? {
        // A null default is turned into false before the lookup.
        return configStore.getBoolean(MD5.encode(key), defaultValue ?: false)
    }

    // A value that was never set reads as the default. Ints are stored as Longs (putNullableInt).
    private fun getIntSetting(key: String, defaultValue: Int? = 0): Int? {
        // A null default becomes 0; for example getIntSetting("notice", 1) on an empty store
        // returns 1.
        return configStore.getLong(MD5.encode(key), (defaultValue ?: 0).toLong()).toInt()
    }

    private fun getStringSetting(key: String, defaultValue: String? = ""): String? {
        // The raw value is read with a null default and decrypted; when decrypt yields null the
        // caller's default is returned, which is how panelHost gets its fallback host before
        // anything was saved.
        return SecureCipher.getInstance().decrypt(configStore.getString(MD5.encode(key), null)) ?: defaultValue
    }

    private val defaultHostEntity: HostEntity
        get() = HostEntity("https://host-a.example/")

    /**
     * Reads the host that selectBestHost last cached on disk under "_rch", or defaultHostEntity
     * when nothing is cached.
     */
    private fun getRemoteHostItem(): HostEntity {
        val hostEntity: HostEntity? =
            DiskCache(AppKeeper.getInstance().context).get("_rch", HostEntity::class.java)
        return hostEntity ?: defaultHostEntity
    }

    /**
     * Splits the comma-joined text written by setHostList and drops empty pieces, so "a,,b" gives
     * [a, b] and a never-saved list gives an empty list.
     */
    val hostList: List<String>?
        get() = getStringSetting("_hl", "")?.split(",")?.filter { it.isNotEmpty() }

    val panelHost: String
        get() {
            val host: String? = getStringSetting("_h", "https://host-b.example/")
            // The non-null assertion depends on getStringSetting returning its non-null default
            // when nothing decrypts.
            return StringUtils.noEmpty(
                host!!, "https://host-b.example/"
            )
        }

    fun isLoginless(): Boolean {
        // Both conditions are needed: a positive "loginless" value and at least one stored link,
        // so a value of 1 with no links returns false.
        if ((getIntSetting("loginless", 0) ?: 0) <= 0) return false
        val links = loginlessLinks
        return links != null && links.isNotEmpty()
    }

    val loginlessLinks: List<String>?
        get() {
            val links: String? = getStringSetting("loginlessLink")
            // A missing or empty value yields null rather than an empty list; split keeps empty
            // pieces, so "a," gives [a, ""].
            return if (!links.isNullOrEmpty())
                links.split(",")
            else null
        }

    fun buildUrl(path: String): String {
        var host = panelHost
        if (host.endsWith("/")) host = host.substring(
            0, host.length - 1
        )
        return host + if (path.startsWith("/")) path else "/$path"
    }

    val shopUrl: String
        get() = "$panelHost/user/shop"

    val email: String
        get() = getStringSetting("email", "contact@mail.example") ?: ""

    val remoteHostName: String
        get() = getRemoteHostItem().host

    /**
     * Becomes true once mergeHostSources has emitted a host list, since that stream writes "_in".
     */
    val isLoggedIn: Boolean
        get() = getBooleanSetting("_in", false)!!

    fun getNotice(): Int {
        return getIntSetting("notice", 1) ?: 1
    }

    fun isCheckin(): Boolean {
        return (getIntSetting("checkin", 1) ?: 1) == 1
    }

    val target: Int?
        get() = getIntSetting("target")

    val geetestUrl: String
        get() = "$panelHost/geetest/geetest.html"

    val reCaptchaUrl: String
        get() = "$panelHost/reCAPTCHA.html"

    fun isCodeRegister(): Boolean {
        // The build-time flag is the answer until loadConfig stores the server's "code_r" value.
        val codeDefault = BuildConfig.USER_REGISTE_REQUEST_CODE
        return getBooleanSetting(
            "code_r", codeDefault
        ) ?: codeDefault
    }

    val tg: String
        get() = getStringSetting("tg", "https://t.me/sample_channel") ?: ""

    fun getCaptchaRegister(): Int {
        return getIntSetting("captcha_r", 1) ?: 1
    }

    fun getCaptchaLogin(): Int {
        return getIntSetting("captcha_l", 1) ?: 1
    }

    fun getCaptchaCheckin(): Int {
        return getIntSetting("captcha_c", 1) ?: 1
    }

    val lineLocationRegex: String
        get() {
            val regex: String? = getStringSetting("line_loc_regex", "")
            // The pattern captures the leading run before the first '#', '|', '+' or whitespace
            // character, so "HK01#fast" captures "HK01".
            return StringUtils.noEmpty(
                regex ?: "(^[^#|\\s+]*)[#|\\s+]", "(^[^#|\\s+]*)[#|\\s+]"
            )
        }

    fun isLineExcludeLoc(): Boolean {
        return getBooleanSetting("line_exclude_loc", true) ?: true
    }

    val crispKey: String
        get() = getStringSetting("crispKey", "") ?: ""

    fun hasCrispKey(): Boolean {
        return crispKey.isNotEmpty()
    }

    val paymentConfig: Config.PaymentConfig
        get() = JsonUtils.fromJson(getStringSetting("pay_config"), Config.PaymentConfig::class.java)
            ?: Config.PaymentConfig()

    val storeLayoutType: Int
        get() = getIntSetting("malio_plans") ?: 0

    fun isRemoteConfigEnabled(): Boolean {
        return true
    }

    /**
     * Both encrypted sources are requested at once; the first non-empty decoded body wins and
     * take(1) drops the other, while mergeDelayError holds back one source's error until the other
     * has finished.
     */
    private val mergeHostSources: Observable<List<HostEntity>>
        get() {
            val primaryHosts = fetchRemoteText(primaryHostSource)
            val backupHosts = fetchRemoteText(backupHostSource)
            return Observable.mergeDelayError(primaryHosts, backupHosts).filter { !it.isNullOrEmpty() }
                .take(1).map { JsonUtils.fromJsonList(it, HostEntity::class.java) }
                .map { hosts ->
                    for (host in hosts) {
                        host.testHost = host.host + (if (host.host.endsWith("/")) "client/test" else "/client/test")
                    }
                    // An empty parsed list is turned into an error next, which lets hostEntities
                    // fall back to its fixed hosts.
                    hosts
                }
                .flatMap<List<HostEntity>> { hosts ->
                    if (!StringUtils.isEmpty(hosts)) Observable.just(hosts)
                    else Observable.error(NullPointerException())
                }
                .doOnNext { putStringSetting("_rhl", JsonUtils.toJson(it)) }
                .doOnNext { putBooleanSetting("_in", true) }
        }

    /**
     * Each source emits its own list, so with no "app.host.url" property a subscriber can receive
     * two lists, one per source, in arrival order.
     */
    val fetchProxyListSources: Observable<List<String>>
        get() {
            val fetchLines = { url: String ->
                Observable.create<List<String>> { subscriber ->
                    try {
                        // This read blocks, which is why the stream subscribes on the io
                        // scheduler.
                        val body = URL(url).readBytes()
                        val text = String(body, Charsets.UTF_8)
                        // lines() splits on any line break, so a body ending in a newline yields a
                        // final empty string.
                        subscriber.onNext(text.lines())
                        subscriber.onCompleted()
                    } catch (error: Exception) {
                        subscriber.onError(error)
                    }
                }
            }
            // The host set with "app.host.url" serves the list in place of both sources.
            System.getProperty("app.host.url")?.let {
                return fetchLines(it + "proxy.txt").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            }
            return Observable.mergeDelayError(
                fetchLines("https://gitee.com/sample-team/androidpackagenamelist/raw/master/proxy.txt"),
                fetchLines("https://raw.githubusercontent.com/sample-dev/androidpackagenamelist/master/proxy.txt")
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        }

    @Suppress("CheckResult")
    fun switchHost(isTest: Boolean = false, callback: Action0? = null) {
        // The current panel host is skipped unless isTest is set; the callback runs only when
        // pickAndSaveHost emits a saved host, so if every probe fails without an error, nothing is
        // saved and the callback is not called.
        Observable.from(hostList).filter { host -> isTest || host != panelHost }.toList()
            .flatMap { hosts -> pickAndSaveHost(hosts) }
            .subscribe({ _ ->
                callback?.call()
            }, { error -> error.printStackTrace() })
    }

    /**
     * Launches are counted only while AppUtils.isFirstLaunch is true; with a retryCount of 3, the
     * third counted launch resets the counter to 0, starts a host switch and returns true.
     */
    fun countLaunchAndCheck(callback: Action0?): Boolean {
        if (AppUtils.isFirstLaunch) {
            val times: Int = (getIntSetting("_tot", 0) ?: 0) + 1
            putIntSetting("_tot", times)
            if ((getIntSetting("_tot", 0) ?: 0) >= AppConfig.retryCount) {
                putIntSetting("_tot", 0)
                switchHost(false, callback)
                return true
            }
        }
        return false
    }

    /**
     * Wraps an asynchronous OkHttp call: only a 200 response with a non-empty body emits the
     * decoded text, any other status or an empty body ends in NullPointerException, and a thrown
     * exception is passed on as itself.
     */
    private fun fetchRemoteText(hostSource: String): Observable<String> {
        return Observable.create<String> { subscriber ->
            OkHttpClient.Builder().build()
                .newCall(Request.Builder().url(hostSource).get().build())
                .enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.code() == 200) {
                                // string() consumes the response body, so it is read exactly once
                                // here.
                                val body = response.body()!!.string()
                                if (!body.isNullOrEmpty()) {
                                    subscriber.onNext(ContentDecoder.decode(body))
                                    subscriber.onCompleted()
                                    // Returning here keeps the trailing onError from also firing
                                    // after completion.
                                    return
                                }
                            }
                        } catch (error: Exception) {
                            error.printStackTrace()
                            subscriber.onError(error)
                            return
                        }
                        subscriber.onError(NullPointerException())
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        subscriber.onError(e)
                    }
                })
        }
    }

    private fun setHostList(hostList: List<String>?) {
        // Joined with commas so hostList can split it back; a null list is passed on as null.
        putStringSetting(
            "_hl", hostList?.joinToString(",")
        )
    }

    private fun setEmail(email: String?) {
        putStringSetting("email", email)
    }

    private fun setNotice(notice: Int?) {
        putIntSetting("notice", notice)
    }

    private fun setCheckin(checkin: Int?) {
        putIntSetting("checkin", checkin)
    }

    private fun setCodeLogin(codeLogin: Boolean?) {
        putBooleanSetting("code_l", codeLogin)
    }

    private fun setCodeRegister(codeRegister: Boolean?) {
        putBooleanSetting("code_r", codeRegister)
    }

    val hostEntities: Observable<HostEntity>
        get() {
            // A host set with the system property "app.host.url" (start command, tests) stands
            // in for both lists.
            System.getProperty("app.host.url")?.let {
                return selectBestHost(Observable.just(listOf(HostEntity(it))), false)
            }
            // Remote lists are probed with fromCache true; if fetching, parsing or every probe
            // fails, the two fixed hosts are probed fresh instead.
            val remoteHost = selectBestHost(mergeHostSources, true)
            val fixedUrls = "https://gitee.com/sample-owner/app/raw/master/,https://gitlab.com/sample-owner/app/-/raw/master/".split(",")
            val fixedHosts: List<HostEntity> = fixedUrls.map { HostEntity(it) }.toMutableList()
            val fixedHost = selectBestHost(Observable.just(fixedHosts), false)
            return remoteHost.onErrorResumeNext(fixedHost)
        }

    val hostName: Observable<String>
        get() {
            val save = { host: String ->
                Logger.debug("rcm h success")
                setPanelHost(host)
                RxBus.get().post("host_changed", host)
            }
            val hosts = hostList
            // A single saved host is saved and announced without a probe; zero or several hosts go
            // through pickAndSaveHost.
            return if ((hosts?.size ?: 0) == 1) {
                Observable.just(hosts!![0]).doOnNext { save(it) }
            } else {
                pickAndSaveHost(hosts)
            }
        }

    // Probes every host, waits for all results and keeps the first reachable one.
    private fun selectBestHost(
        sourceHosts: Observable<List<HostEntity>>,
        fromCache: Boolean = false
    ): Observable<HostEntity> {
        return sourceHosts.map { hosts ->
            Array(hosts.size) { i ->
                val item = hosts[i]
                // A failed probe becomes -1, so the host stays in the list but is marked
                // unreachable.
                NetworkProbe.pingLatency(item.testHost ?: item.host, 1, fromCache)
                    .onErrorReturn { -1L }
                    .map { delay ->
                        item.delay = delay
                        Logger.debug("ConnectTester " + (item.testHost ?: item.host) + ' ' + delay)
                        item
                    }
            }
        }.flatMap { tests -> Observable.merge(tests) }
            .toList()
            .flatMap<HostEntity> { items ->
                val reachable = items.firstOrNull { it.delay >= 0L }
                // toList waits for every probe, and the pick follows merge's completion order
                // rather than the lowest delay: results arriving as -1, 120, 40 select the host
                // with 120.
                if (reachable != null) Observable.just(reachable)
                else Observable.error(NullPointerException("None"))
            }
            .doOnNext { DiskCache(AppKeeper.getInstance().context).put("_rch", it) }
            .doOnNext { Logger.debug("rcm crh success") }
            .doOnNext { RxBus.get().post("remote_config_changed", "") }
    }

    private fun pickAndSaveHost(hosts: List<String>?): Observable<String> {
        val save = { host: String ->
            Logger.debug("rcm h success")
            setPanelHost(host)
            RxBus.get().post("host_changed", host)
        }
        // Probes run concurrently and the first reachable host to answer wins, so a fast host
        // beats list order; unlike selectBestHost this does not wait for every probe. An error
        // resumes with the fixed fallback host, but when every probe returns -1 nothing is emitted
        // or saved.
        return Observable.from(hosts).flatMap { host ->
            NetworkProbe.pingLatency(host, 1).onErrorReturn { -1L }.map { delay ->
                val entity = HostEntity()
                entity.delay = delay
                entity.host = host
                Logger.debug("ch $host $delay")
                entity
            }
        }.filter { it.delay >= 0L }
            .take(1).map { it.host }
            .onErrorResumeNext(Observable.just("https://host-b.example/"))
            .doOnNext { save(it) }
    }

    private fun setPanelHost(host: String?) {
        putStringSetting("_h", host)
    }

    private fun setLineLocationRegex(lineLocationRegex: String?) {
        putStringSetting("line_loc_regex", lineLocationRegex)
    }

    private fun setLineExcludeLoc(excludeLoc: Boolean) {
        putBooleanSetting("line_exclude_loc", excludeLoc)
    }

    private fun setCrispKey(crispKey: String?) {
        putStringSetting("crispKey", crispKey)
    }

    private fun setTarget(target: Int?) {
        putIntSetting("target", target)
    }

    private fun setMalioPlans(malioPlans: Int?) {
        putIntSetting("malio_plans", malioPlans)
    }

    private fun setTg(tg: String?) {
        putStringSetting("tg", tg)
    }

    private fun setCaptchaRegister(captchaRegister: Int?) {
        putIntSetting("captcha_r", captchaRegister)
    }

    private fun setCaptchaLogin(captchaLogin: Int?) {
        putIntSetting("captcha_l", captchaLogin)
    }

    private fun setCaptchaCheckin(captchaCheckin: Int?) {
        putIntSetting("captcha_c", captchaCheckin)
    }

    private fun setLoginless(loginless: Int?) {
        putIntSetting("loginless", loginless)
    }

    private fun setLoginlessLink(loginlessUrls: String?) {
        putStringSetting("loginlessLink", loginlessUrls)
    }

    private fun setPaymentConfig(paymentConfig: Config.PaymentConfig?) {
        putStringSetting("pay_config", JsonUtils.toJson(paymentConfig))
    }

    private fun requestConfigSource(): Observable<Config> {
        // retry(2) allows up to three attempts before the error reaches loadConfig's subscriber.
        return NetDataStore.getConfig().retry(2)
    }

    fun loadConfig(): Observable<Config> {
        // Every setter runs even when its Config field is null, and the flags stored as Booleans
        // compare with 1, so a null or 0 value stores false.
        return requestConfigSource().map { config ->
            setHostList(config?.hosts)
            // Each configured host becomes a "domain:" rule without scheme or trailing slash.
            val domains = config?.hosts?.map { host ->
                var domain = host.replace("https://", "").replace("http://", "")
                if (domain.endsWith("/")) domain = domain.substring(0, domain.length - 1)
                "domain:$domain"
            }?.toTypedArray()
            VpnController.setRoutingDirect(domains)
            VpnController.setAclUrl(config?.aclUrl)
            setTarget(config?.target)
            setEmail(config?.email)
            setTg(config?.tg)
            setCrispKey(config?.crisp)
            setCodeRegister(config?.codeRegister == 1)
            setCodeLogin(config?.codeLogin == 1)
            setCaptchaRegister(config?.captchaRegister)
            setCaptchaLogin(config?.captchaLogin)
            setCaptchaCheckin(config?.captchaCheckin)
            setNotice(config?.notice)
            setCheckin(config?.checkin)
            setLineLocationRegex(config?.lineLocationRegex)
            setLineExcludeLoc(config?.lineExcludeLoc == 1)
            setLoginless(config?.loginless)
            setLoginlessLink(config?.loginlessLink)
            setPaymentConfig(config?.paymentConfig)
            setMalioPlans(config?.malioPlans)
            // The same Config is emitted after its fields are stored, and observers receive it on
            // the Android main thread.
            config
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
