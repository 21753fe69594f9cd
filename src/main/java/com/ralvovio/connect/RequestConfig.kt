package com.ralvovio.connect

class RequestConfig {
    var type = Line.TYPE_V2RAY
    var spareUrl: String? = ""
    var url: String? = ""

    companion object {
        /**
         * A plain instance defaults to type 3 and empty url and spareUrl. build sets all three,
         * and spareUrl may be null.
         */
        fun build(type: Int, url: String, spareUrl: String? = ""): RequestConfig {
            val config = RequestConfig()
            config.type = type
            config.url = url
            config.spareUrl = spareUrl
            return config
        }
    }
}
