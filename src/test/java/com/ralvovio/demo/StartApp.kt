package com.ralvovio.demo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvovio.backend.BackendServer
import im.crisp.server.ChatServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the backend and chat stand-ins,
 * launches the app through its manifest's launcher and follows each screen it opens until one
 * settles, printing each screen's texts and writing a PNG of it to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {
    @Test
    fun start() {
        val backend = BackendServer().start(0)
        val chat = ChatServer("website-1", "Support").apply { start() }
        backend.config()["crisp"] = "website-1"
        System.setProperty("app.host.url", backend.baseUrl())
        System.setProperty("crisp.settings.url", chat.settingsUrl())
        System.setProperty("crisp.relay.url", chat.relayUrl())
        println("Backend stand-in at ${backend.baseUrl()}, chat stand-in at ${chat.settingsUrl()}")
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Runs until the screen opens another or nothing has happened for five seconds.
            intent = null
            val end = System.currentTimeMillis() + 5000
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                intent = shadowOf(activity).nextStartedActivity
            }
            show(activity, ++screen)
        }
        chat.stop()
        backend.stop()
    }

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        println("== Screen $screen: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: $file)")
    }

    /** The texts (or, in an empty field, the hints) of the views shown, in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
