// Stand-in for the SSR library's app object and profile store (com.bravilin.shadowsocksr): init
// sets it up for the host application, getInstance gives it; on it profileId is the current
// profile's id, switchProfile switches to a profile, and profileManager is the profile store.
// The profiles live in memory; the device-only steps (copyAssets copying the native executables,
// crashRecovery ending a crashed native process) have nothing to do here.
package com.bravilin.shadowsocksr

import android.app.Application
import com.bravilin.shadowsocksr.database.Profile

class ShadowsocksApp private constructor() {
    val profileManager = ProfileManager()
    var profileId = 0
        private set

    fun switchProfile(id: Int) {
        profileId = id
    }

    fun copyAssets() {}

    fun crashRecovery() {}

    class ProfileManager {
        private val profiles = LinkedHashMap<Int, Profile>()
        private var nextId = 1

        fun createProfile(profile: Profile): Profile {
            profile.id = nextId++
            profiles[profile.id] = profile
            return profile
        }

        fun deleteProfile(id: Int) {
            profiles.remove(id)
        }

        fun getProfile(id: Int): Profile? = profiles[id]
    }

    companion object {
        private var app: ShadowsocksApp? = null

        fun getInstance(): ShadowsocksApp = app ?: throw IllegalStateException("not set up")

        fun init(application: Application) {
            app = ShadowsocksApp()
        }
    }
}
