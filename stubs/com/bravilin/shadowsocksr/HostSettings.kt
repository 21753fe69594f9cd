// Stand-in for the SSR library's settings for the host app: setFailureMessage gives the message
// reported when a profile can't be started, setNotificationHook the notification hook that the VPN
// service tells of its progress.
package com.bravilin.shadowsocksr

class HostSettings {
    companion object {
        var failureMessage: String? = null
            private set
        var hook: NotificationHook? = null
            private set

        fun setFailureMessage(message: String?) {
            failureMessage = message
        }

        fun setNotificationHook(hook: NotificationHook) {
            this.hook = hook
        }
    }
}
