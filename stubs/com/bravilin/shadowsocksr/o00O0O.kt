// Stand-in for the SSR library's app object and profile store (com.bravilin.shadowsocksr), under
// the names the app calls. OooO0o0 (its companion): OooO0O0 sets it up for the host application,
// OooO00o gives it. On it: OooOOoo the current profile's id, OooOo00 switches to a profile,
// OooOOO0 the profile store (OooO0OO adds a profile and gives it an id, OooO0oO deletes one).
// The profiles live in memory; the device-only steps (OooOo0 copying the native executables,
// OooO0Oo ending a crashed native process) have nothing to do here.
package com.bravilin.shadowsocksr

import android.app.Application
import com.bravilin.shadowsocksr.database.Profile

class o00O0O private constructor() {
    private val profileManager = ProfileManager()
    private var profileId = 0

    fun OooOOoo(): Int = profileId

    fun OooOOO0(): ProfileManager = profileManager

    fun OooOo00(id: Int) {
        profileId = id
    }

    fun OooOo0() {}

    fun OooO0Oo() {}

    class ProfileManager {
        private val profiles = LinkedHashMap<Int, Profile>()
        private var nextId = 1

        fun OooO0OO(profile: Profile): Profile {
            profile.id = nextId++
            profiles[profile.id] = profile
            return profile
        }

        fun OooO0oO(id: Int) {
            profiles.remove(id)
        }

        fun getProfile(id: Int): Profile? = profiles[id]
    }

    companion object OooO0o0 {
        private var app: o00O0O? = null

        fun OooO00o(): o00O0O = app ?: throw IllegalStateException("not set up")

        fun OooO0O0(application: Application) {
            app = o00O0O()
        }
    }
}
