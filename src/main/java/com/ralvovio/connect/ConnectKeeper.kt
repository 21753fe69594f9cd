/*
 * Keeps connection state for the app. The current ConnectState and a count of successful
 * connections live in memory only. The last-used line and the last connect time go to a preference
 * store whose keys pass through MD5.encode, and the line JSON is also encrypted with SecureCipher.
 * Saved lines go through LineDatabase's DAO. setState posts every change on RxBus as
 * vpn_state_changed, and also posts vpn_connected on Connected and vpn_connect_failed on Stopped
 * with a non-empty message.
 */
package com.ralvovio.connect

import android.content.Context
import android.os.SystemClock
import com.hwangjr.rxbus.RxBus
import com.ralvovio.demo.JsonUtils
import com.ralvovio.demo.MD5
import com.ralvovio.demo.MmkvPreferenceStore
import com.ralvovio.demo.SecureCipher
import com.ralvovio.demo.StringUtils

object ConnectKeeper {
    private val store = MmkvPreferenceStore("_connect_keeper")
    private var state = ConnectState.Idle
    private var connectedCount = 0

    private fun toStoreKey(key: String): String = MD5.encode(key)

    private fun readSecureString(key: String): String? {
        return SecureCipher.getInstance().decrypt(store.readString(toStoreKey(key)))
    }

    private fun writeSecureString(key: String, value: String) {
        val encrypted: String? = SecureCipher.getInstance().encrypt(value)
        store.putString(toStoreKey(key), encrypted)
    }

    private fun readLong(key: String, default: Long): Long {
        return store.getLong(toStoreKey(key), default)
    }

    private fun writeLong(key: String, value: Long?) {
        store.putNullableLong(toStoreKey(key), value)
    }

    fun clearLines() {
        LineDatabase.getDao().clear()
    }

    fun getLastLineName(): String? {
        return getLastLine()?.name
    }

    fun getConnectedCount(): Int = connectedCount

    /**
     * Connected increments the count before vpn_connected is posted, so subscribers that call
     * getConnectedCount see the new value. For Stopped with a non-empty msg, the posted text is
     * the error_connect_vpn string, not msg itself.
     */
    fun setState(context: Context, curr: ConnectState, msg: String) {
        state = curr
        RxBus.get().post("vpn_state_changed", curr)
        when (curr) {
            ConnectState.Connected -> {
                connectedCount++
                RxBus.get().post("vpn_connected", "success")
            }

            ConnectState.Stopped -> {
                if (!StringUtils.isEmpty(msg)) {
                    RxBus.get().post(
                        "vpn_connect_failed",
                        context.getString(ResourceIds.error_connect_vpn)
                    )
                }
            }

            else -> {}
        }
    }

    fun getLastLine(): Line? {
        val lineJson = readSecureString("_line")
        return JsonUtils.fromJson(lineJson, Line::class.java)
    }

    fun getAllLines(): List<Line>? {
        return LineDatabase.getDao().getAll()
    }

    fun getState(): ConnectState = state

    fun setLastConnectTime(time: Long) {
        writeLong("last_conn", time)
    }

    /**
     * reset last connect time
     */
    fun resetLastConnectTime() {
        setLastConnectTime(-1)
    }

    /**
     * A value of -1 means no recorded time, the same value resetLastConnectTime writes.
     * markLastConnectNow stores elapsedRealtime, so stored times can only be compared within one
     * device boot.
     */
    fun getLastConnectTime(): Long = readLong("last_conn", -1)

    fun setLastLine(line: Line?) {
        val lineJson = JsonUtils.toJson(line)
        writeSecureString("_line", lineJson)
    }

    fun saveLine(line: Line) {
        LineDatabase.getDao().insert(line)
    }

    fun markLastConnectNow() {
        setLastConnectTime(SystemClock.elapsedRealtime())
    }
}
