package com.belvetec.ang.util

import com.belvetec.ang.dto.ServerConfig
import com.ralvovio.demo.JsonUtils
import com.tencent.mmkv.MMKV

/**
 * The V2Ray servers, each stored as JSON under its guid in the MMKV store "SERVER_CONFIG".
 */
object ServerConfigManager {
    private val storage by lazy { MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE) }

    /** Null when no server is stored under guid. */
    fun getServerConfig(guid: String): ServerConfig? =
        JsonUtils.fromJson(storage.decodeString(guid), ServerConfig::class.java)
}
