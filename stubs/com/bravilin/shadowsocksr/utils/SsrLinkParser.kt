// Stand-in for the SSR library's link parser: parseProfiles reads every ssr:// link in a text, each
// base64 of host:port:protocol:method:obfs:base64(password)/?obfsparam=..&protoparam=..&remarks=..
// (the parameters base64 too), into a profile; a link that doesn't read is skipped.
package com.bravilin.shadowsocksr.utils

import com.bravilin.shadowsocksr.database.Profile

object SsrLinkParser {
    private val link = Regex("ssr://([A-Za-z0-9+/=_-]+)")

    fun parseProfiles(text: String): List<Profile> = link.findAll(text).mapNotNull { parse(it.groupValues[1]) }.toList()

    private fun parse(encoded: String): Profile? = try {
        val decoded = Base64Text.decode(encoded)
        val fields = decoded.substringBefore("/?").split(':')
        val params = decoded.substringAfter("/?", "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to Base64Text.decode(it.substringAfter('=')) }
        val n = fields.size
        if (n < 6) null else Profile().apply {
            host = fields.subList(0, n - 5).joinToString(":")
            remotePort = fields[n - 5].toInt()
            protocol = fields[n - 4]
            method = fields[n - 3]
            obfs = fields[n - 2]
            password = Base64Text.decode(fields[n - 1])
            obfs_param = params["obfsparam"] ?: ""
            protocol_param = params["protoparam"] ?: ""
            name = params["remarks"] ?: host
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}
