// Stand-in for the V2Ray core's callbacks into the VPN service (libv2ray, native gomobile).
package libv2ray

interface V2RayVPNServiceSupportsSet {
    fun onEmitStatus(code: Long, status: String?): Long

    fun protect(fd: Long): Boolean

    fun setup(config: String): Long

    fun prepare(): Long

    fun shutdown(): Long
}
