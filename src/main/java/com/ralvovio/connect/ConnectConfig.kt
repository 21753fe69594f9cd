/*
 * Holds the proxy connection settings in a preference store named _connect_config: IPv6, per-app
 * proxying and its app list, the routing mode, UDP, the direct-routing domains and an ACL URL.
 * Each getter reads its own key with a fixed default, and each setter writes that key directly,
 * with no validation or cross-checks between settings.
 */
package com.ralvovio.connect

import com.ralvovio.demo.MmkvPreferenceStore

object ConnectConfig {
    private val store = MmkvPreferenceStore("_connect_config")

    fun isIpv6(): Boolean = store.getBoolean("key_ipv6", false)
    fun setIpv6(enable: Boolean) {
        store.putBoolean("key_ipv6", enable)
    }

    fun isProxyApp(): Boolean = store.getBoolean("key_proxy_app", false)
    fun setProxyApp(enable: Boolean) {
        store.putBoolean("key_proxy_app", enable)
    }

    fun getProxyAppList(): String {
        return store.getString("key_proxy_app_list", "") ?: ""
    }

    fun setProxyAppList(list: String) {
        store.putString("key_proxy_app_list", list)
    }

    fun getRoute(): ProxyMode {
        val saved = store.readString("key_route")
        // A missing or unrecognised stored string matches no ProxyMode value, so the loop falls
        // through to BYPASS_LAN_CHN and callers always get a valid route.
        ProxyMode.values().forEach { mode ->
            if (mode.value == saved) return mode
        }
        return ProxyMode.BYPASS_LAN_CHN
    }

    fun setRoute(route: ProxyMode) {
        store.putString("key_route", route.value)
    }

    fun isUdp(): Boolean = store.getBoolean("key_udp", false)

    fun setUdp(enable: Boolean) {
        store.putBoolean("key_udp", enable)
    }

    fun setRoutingDirect(domains: Array<String>?) {
        // A null array is stored as a null set, and toSet merges duplicate domains, so ["a", "a"]
        // reads back as ["a"].
        store.putStringSet("key_routing_direct", domains?.toSet())
    }

    fun setAclUrl(url: String?) {
        store.putString("key_acl_url", url)
    }

    fun getRoutingDirect(): Array<String>? {
        return store.readStringSet("key_routing_direct")?.toTypedArray()
    }
}
