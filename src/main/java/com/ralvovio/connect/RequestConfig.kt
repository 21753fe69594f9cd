package com.ralvovio.connect

class RequestConfig {
    var retryCount = 3
    var query: String? = ""
    var url: String? = ""

    companion object {
        /**
         * A plain instance defaults to retryCount 3 and empty url and query. build sets all three,
         * and query may be null.
         */
        fun build(retryCount: Int, url: String, query: String? = ""): RequestConfig {
            val config = RequestConfig()
            config.retryCount = retryCount
            config.url = url
            config.query = query
            return config
        }
    }
}
