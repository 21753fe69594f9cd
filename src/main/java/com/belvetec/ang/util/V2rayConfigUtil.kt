package com.belvetec.ang.util

import android.content.Context
import com.belvetec.ang.dto.ServerConfig
import org.json.JSONArray
import org.json.JSONObject

object V2rayConfigUtil {
    class Result(val isSuccess: Boolean, val content: String)

    /**
     * The V2Ray core's configuration for the server stored under guid: its outbound, a direct
     * one, and traffic counters on both. Fails when no server is stored there.
     */
    fun buildConfig(context: Context, guid: String): Result {
        val config = ServerConfigManager.getServerConfig(guid) ?: return Result(false, "")
        val user = JSONObject().put("id", config.id)
        val server = JSONObject().put("address", config.address).put("port", config.port)
            .put("users", JSONArray().put(user))
        val proxy = JSONObject().put("tag", ServerConfig.TAG_PROXY).put("protocol", config.protocol)
            .put("settings", JSONObject().put("vnext", JSONArray().put(server)))
        val direct = JSONObject().put("tag", ServerConfig.TAG_DIRECT).put("protocol", "freedom")
        val stats = JSONObject().put("statsOutboundUplink", true).put("statsOutboundDownlink", true)
        val content = JSONObject().put("outbounds", JSONArray().put(proxy).put(direct))
            .put("stats", JSONObject())
            .put("policy", JSONObject().put("system", stats))
        return Result(true, content.toString())
    }
}
