package com.ralvovio.presentation.entity

/** A config host, the URL that probes it, and the probe's delay in ms (-1: unreachable). */
class HostEntity() {
    var host: String = ""
    var testHost: String? = null
    var delay: Long = 0

    constructor(host: String) : this() {
        this.host = host
    }
}
