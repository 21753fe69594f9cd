package com.belvetec.ang.dto

/**
 * One V2Ray server, stored as JSON under its guid (see ServerConfigManager).
 */
class ServerConfig {
    var remarks = ""
    var protocol = "vmess"
    var address = ""
    var port = 443
    var id = ""

    val v2rayPointDomainAndPort: String
        get() = "$address:$port"

    /** The tags of the outbounds that V2rayConfigUtil writes for this server. */
    fun getAllOutboundTags(): MutableList<String> = mutableListOf(TAG_PROXY, TAG_DIRECT)

    companion object {
        const val TAG_PROXY = "proxy"
        const val TAG_DIRECT = "direct"
    }
}
