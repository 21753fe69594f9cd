package com.ralvovio.demo

import com.alibaba.fastjson.JSON
import java.io.OutputStream

/**
 * JSON to and from the app's beans, with fastjson. Null or empty text reads as null.
 */
object JsonUtils {
    @JvmStatic
    fun <T> fromJson(text: String?, type: Class<T>): T? = JSON.parseObject(text, type)

    @JvmStatic
    fun <T> fromJsonList(text: String?, type: Class<T>): List<T> = JSON.parseArray(text, type) ?: emptyList()

    @JvmStatic
    fun toJson(value: Any?): String = JSON.toJSONString(value)

    @JvmStatic
    fun writeJson(out: OutputStream, value: Any?) {
        JSON.writeJSONString(out, value)
    }
}
