/*
 * Robolectric tests that run the chat screen against an in-process ChatServer. The companion
 * starts one server and points the settings and relay URLs at it through system properties before
 * any test runs. Each test configures Crisp and builds a ChatActivity, then polls with waitFor,
 * idling the main looper, until the status shows the joined text. closeChat destroys that activity
 * after each test and waits on the socket's event thread. The tests cover the floating chat button
 * appearing once the remote config holds a key, a typed message reaching the server, an operator
 * reply showing in the list, and a stored session id being replaced on join.
 */
package im.crisp.client

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvovio.demo.R
import com.ralvovio.demo.ui.MainDrawerActivity
import com.ralvovio.demo.ui.Screens
import com.ralvovio.demo.utils.CrispHelper
import com.ralvovio.presentation.Backend
import im.crisp.client.cache.MessageStore
import im.crisp.client.internal.socket.action.received.SessionJoined
import im.crisp.server.ChatServer
import io.socket.thread.EventThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
            // These are set in ChatTest's static initialiser, so they are in place before the
            // first test creates any chat object.
            System.setProperty("crisp.settings.url", settingsUrl())
            System.setProperty("crisp.relay.url", relayUrl())
        }
    }

    private var chat: ActivityController<ChatActivity>? = null

    @After
    fun closeChat() {
        // The elvis returns only when no activity was built, which skips the wait. destroy returns
        // the controller, so after a destroy the wait always runs.
        chat?.destroy() ?: return
        // Runs after the socket's own thread has handled the disconnect, so the next test connects anew.
        val done = CountDownLatch(1)
        EventThread.exec { done.countDown() }
        // The result of await is ignored, so if the event thread does not reach the task within 5
        // s, teardown still ends.
        done.await(5, TimeUnit.SECONDS)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 15 s. Each round sleeps 20 ms so background threads can deliver, then
        // runs the main looper's queued tasks so their UI updates land. That gives at most about
        // 750 checks before the assertion fails.
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The chat opened with the website's key, as the app configures it from the remote config. */
    private fun openJoinedChat(): ChatActivity {
        Crisp.configure(RuntimeEnvironment.getApplication(), WEBSITE_ID)
        // Keeping the controller in chat lets closeChat destroy it even when the wait below times
        // out.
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

    /**
     * Read fresh on each use, so it gives the id the store holds at that moment, not one captured
     * before the join.
     */
    private val sessionId get() = MessageStore.getInstance().session.sessionId

    @Test
    fun chatButtonShowsWithAKeyAndOpensTheChat() {
        Backend.connect()
        Backend.signUp()
        fun button(home: MainDrawerActivity) = home.supportFragmentManager.findFragmentById(R.id.fragmentConnect)!!.requireView().requireViewById<View>(R.id.floating)
        assertEquals(View.GONE, button(Screens.open(MainDrawerActivity::class.java)).visibility)
        // Without a context the chat opens nowhere.
        CrispHelper.openChat(null)
        // No chat configured yet, as on a first start: the splash loads the key and configures the chat with it.
        Crisp.configure(RuntimeEnvironment.getApplication(), null)
        // The key goes into the backend's remote config; the finally block empties it again, even
        // when an assertion fails, so later tests start without a key.
        Backend.server.config()["crisp"] = WEBSITE_ID
        try {
            val home = Screens.next(Screens.launch()) as MainDrawerActivity
            assertEquals(WEBSITE_ID, Crisp.getWebsiteId())
            assertEquals(View.VISIBLE, button(home).visibility)
            button(home).performClick()
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, intent.component!!.className)
            // Built from the captured intent because Robolectric only records started activities
            // and does not launch them.
            val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).also { chat = it }.setup().get()
            waitFor("a joined session") { activity.requireViewById<TextView>(R.id.crisp_status).text == activity.getString(R.string.crisp_joined) }
            // The title comes from the website's settings, fetched before the session.
            assertEquals("Demo support", activity.title)
        } finally {
            Backend.server.config()["crisp"] = ""
        }
    }

    @Test
    fun sendsTypedMessage() {
        val activity = openJoinedChat()
        activity.requireViewById<EditText>(R.id.crisp_input).setText("Hello")
        activity.requireViewById<TextView>(R.id.crisp_send).performClick()
        waitFor("the acknowledged message") { "visitor: Hello" in activity.lines() }
        // Beyond the on-screen line, the last message the server stored for this session must
        // carry the typed text.
        assertEquals("Hello", server.messages(sessionId).last()["content"])
    }

    @Test
    fun showsOperatorReply() {
        val activity = openJoinedChat()
        // Uses the id the store holds after the join, so the reply goes to the session this
        // activity is in.
        server.sendOperatorMessage(sessionId, "Anna", "How can I help?")
        waitFor("the operator's message") { "Anna: How can I help?" in activity.lines() }
    }

    @Test
    fun replacesInvalidSession() {
        // Seeds the store with the session id "gone" before the chat opens. The assertions then
        // require the join to have stored a different id that the server has a message list for.
        MessageStore.getInstance().storeSession(SessionJoined("gone", 0))
        openJoinedChat()
        assertNotEquals("gone", sessionId)
        assertNotNull(server.messages(sessionId))
    }
}
