package com.ralvovio.demo.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.ralvovio.presentation.Backend
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import com.bravilin.shadowsocksr.SsrVpnService

/** Screens opened as the system opens them, against the backend stand-in. */
object Screens {
    /** The activity, created and shown, with its content set up (ParentActivity posts it). */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen that [from] opens next, waiting until it asks for one. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        Backend.waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /** The launcher activity of the manifest, as the home screen starts it. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull(intent)
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /** The engine's VPN service, bound as the system binds it. */
    fun vpnService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SsrVpnService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SsrVpnService::class.java), service.onBind(Intent()))
    }

    /** The user allows the VPN in the system dialog that [from] opened. */
    fun allowVpn(from: Activity) {
        var request: ShadowActivity.IntentForResult? = null
        Backend.waitFor { shadowOf(from).nextStartedActivityForResult?.also { request = it } != null }
        shadowOf(from).receiveResult(request!!.intent, Activity.RESULT_OK, null)
    }
}
