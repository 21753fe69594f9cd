package com.ralvovio.connect

class RequestConfig {
    var type = 3
    var query: String? = ""
    var url: String? = ""

    companion object {
        /**
         * A plain instance defaults to type 3 and empty url and query. build sets all three,
         * and query may be null.
         */
        fun build(type: Int, url: String, query: String? = ""): RequestConfig {
            val config = RequestConfig()
            config.type = type
            config.url = url
            config.query = query
            return config
        }
    }
}
