/*
 * Describes one proxy server line, stored as a Room entity with a generated id and inserted, read
 * and cleared through the nested LineDao. Fields marked @Ignore hold speed and ping test results
 * in memory only and are never saved. Equality and hashing use type, name, host and port only, so
 * lines that differ just in id, password, encrypt or extra compare equal.
 */
package com.ralvovio.connect

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

@Entity
class Line {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var type = 0
    var name: String = ""
    var host: String = ""
    var port = 443
    var encrypt: String? = null
    var password: String = ""

    var extra: String? = null

    @Ignore
    var speed: Long = -1L

    @Ignore
    var ping: Long = -1L

    @Ignore
    var pingState = TestState.None

    /**
     * Starts with pingState's value at construction, which is None; after that the two fields
     * change independently.
     */
    @Ignore
    var speedState = pingState

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Line
        if (type != other.type) return false
        if (name != other.name) return false
        if (host != other.host) return false
        if (port != other.port) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + name.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + port
        return result
    }

    @Dao
    interface LineDao {
        @Insert
        fun insert(line: Line): Long

        @Query("SELECT * FROM line")
        fun getAll(): List<Line>?

        @Query("DELETE FROM `line`")
        fun clear()
    }

    companion object {
        const val TYPE_SS = 1
        const val TYPE_SSR = 2
        const val TYPE_V2RAY = 3
        const val TYPE_VLESS = 5
        const val TYPE_TROJAN = 6

        /**
         * A login-less type is 10 plus its base type, e.g. TYPE_LOGINLESS_TROJAN is 10 + 6 = 16.
         */
        const val _TYPE_LOGINLESS = 10 // merely auxiliary constant value
        const val TYPE_LOGINLESS_SS = _TYPE_LOGINLESS + TYPE_SS // 11
        const val TYPE_LOGINLESS_SSR = _TYPE_LOGINLESS + TYPE_SSR
        const val TYPE_LOGINLESS_V2RAY = _TYPE_LOGINLESS + TYPE_V2RAY
        const val TYPE_LOGINLESS_VLESS = _TYPE_LOGINLESS + TYPE_VLESS
        const val TYPE_LOGINLESS_TROJAN = _TYPE_LOGINLESS + TYPE_TROJAN

        enum class TestState {
            None,  // nothing
            Request,  // waiting start
            Running,// testing
            Finish // completion
        }
    }
}
