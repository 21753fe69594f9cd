// Stand-in for the SSR library's profile (com.bravilin.shadowsocksr.database): one server with
// the settings that the VPN service runs it with.
package com.bravilin.shadowsocksr.database

class Profile {
    var id = 0
    var name = ""
    var host = ""
    var remotePort = 8388
    var localPort = 1080
    var password = ""
    var method = ""
    var protocol = ""
    var protocol_param = ""
    var obfs = ""
    var obfs_param = ""
    var route = ""
    var individual = ""
    var url_group = ""
    var proxyApps = false
    var bypass = false
    var ipv6 = false
    var udpdns = false
}
