// Stand-in for the V2Ray core's entry points (libv2ray, a native gomobile library): its
// environment (the asset folder) and the point that runs a configuration.
package libv2ray

object Libv2ray {
    var assetDir = ""
        private set

    @JvmStatic
    fun initV2Env(assetDir: String) {
        this.assetDir = assetDir
    }

    @JvmStatic
    fun newV2RayPoint(supportSet: V2RayVPNServiceSupportsSet, tunMode: Boolean): V2RayPoint = V2RayPoint(supportSet)
}
