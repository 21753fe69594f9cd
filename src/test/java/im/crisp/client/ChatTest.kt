package im.crisp.client

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvovio.demo.R
import im.crisp.client.cache.MessageStore
import im.crisp.client.internal.network.socket.payload.WebsiteSettings
import im.crisp.client.internal.socket.action.received.SessionJoined
import im.crisp.client.settings.SettingsClient
import im.crisp.server.ChatServer
import io.socket.thread.EventThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    companion object {
        private const val WEBSITE_ID = "website-1"

        // One server for the SocketManager and settings client that live as long as the sandbox.
        private val server = ChatServer(WEBSITE_ID, "Demo support").apply {
            start()
            System.setProperty("crisp.settings.url", settingsUrl())
            System.setProperty("crisp.relay.url", relayUrl())
        }
    }

    private var chat: ActivityController<ChatActivity>? = null

    @Before
    fun configure() {
        Crisp.configure(RuntimeEnvironment.getApplication(), WEBSITE_ID)
    }

    @After
    fun closeChat() {
        chat?.destroy() ?: return
        // Runs after the socket's own thread has handled the disconnect, so the next test connects anew.
        val done = CountDownLatch(1)
        EventThread.exec { done.countDown() }
        done.await(5, TimeUnit.SECONDS)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openJoinedChat(): ChatActivity {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).also { chat = it }.setup().get()
        waitFor("a joined session") {
            activity.requireViewById<TextView>(R.id.crisp_status).text == activity.getString(R.string.crisp_joined)
        }
        return activity
    }

    private fun ChatActivity.lines(): List<String> {
        val messages = requireViewById<LinearLayout>(R.id.crisp_messages)
        return (0 until messages.childCount).map { (messages.getChildAt(it) as TextView).text.toString() }
    }

    private val sessionId get() = MessageStore.getInstance().session.sessionId

    @Test
    fun fetchesWebsiteSettings() {
        var result: Any? = null
        SettingsClient.fetch(object : SettingsClient.Callback {
            override fun onSuccess(settings: WebsiteSettings) { result = settings }
            override fun onError(throwable: Throwable) { result = throwable }
        })
        waitFor("the settings") { result != null }
        assertEquals("Demo support", (result as WebsiteSettings).website)
    }

    @Test
    fun joinsSession() {
        val activity = openJoinedChat()
        assertEquals("Demo support", activity.title)
        assertNotNull(server.messages(sessionId))
    }

    @Test
    fun sendsTypedMessage() {
        val activity = openJoinedChat()
        activity.requireViewById<EditText>(R.id.crisp_input).setText("Hello")
        activity.requireViewById<TextView>(R.id.crisp_send).performClick()
        waitFor("the acknowledged message") { "visitor: Hello" in activity.lines() }
        assertEquals("Hello", server.messages(sessionId).last()["content"])
    }

    @Test
    fun showsOperatorReply() {
        val activity = openJoinedChat()
        server.sendOperatorMessage(sessionId, "Anna", "How can I help?")
        waitFor("the operator's message") { "Anna: How can I help?" in activity.lines() }
    }

    @Test
    fun replacesInvalidSession() {
        MessageStore.getInstance().storeSession(SessionJoined("gone", 0))
        openJoinedChat()
        assertNotEquals("gone", sessionId)
        assertNotNull(server.messages(sessionId))
    }
}
