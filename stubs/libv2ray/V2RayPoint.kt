// Stand-in for the V2Ray core's V2RayPoint (libv2ray, native gomobile). The tunnel is a device
// feature: runLoop reads the configuration (a broken one fails), asks the service to set up the
// VPN interface for the server, and runs until stopLoop. No traffic passes, so every counter is 0.
package libv2ray

import org.json.JSONObject

class V2RayPoint internal constructor(private val supportSet: V2RayVPNServiceSupportsSet) {
    var isRunning = false
        private set
    private var configureFileContent = ""
    private var domainName = ""

    fun setConfigureFileContent(content: String) {
        configureFileContent = content
    }

    fun setDomainName(domain: String) {
        domainName = domain
    }

    fun runLoop(preferIPv6: Boolean) {
        JSONObject(configureFileContent)
        supportSet.prepare()
        isRunning = true
        if (supportSet.setup(domainName) != 0L) {
            isRunning = false
            throw IllegalStateException("VPN setup failed")
        }
    }

    fun stopLoop() {
        isRunning = false
    }

    fun queryStats(tag: String, direct: String): Long = 0L
}
