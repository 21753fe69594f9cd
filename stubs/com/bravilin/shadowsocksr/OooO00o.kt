// Stand-in for the SSR library's settings for the host app, under the names the app calls:
// OooO0O0 gives the message reported when a profile can't be started, OooO0OO the notification
// hook that the VPN service tells of its progress.
package com.bravilin.shadowsocksr

class OooO00o {
    companion object OooO0OO {
        var failureMessage: String? = null
            private set
        var hook: o0OoOo0? = null
            private set

        fun OooO0O0(message: String?) {
            failureMessage = message
        }

        fun OooO0OO(hook: o0OoOo0) {
            this.hook = hook
        }
    }
}
