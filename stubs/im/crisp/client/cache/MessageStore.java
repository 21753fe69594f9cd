// Stands in for the chat SDK's store (im.crisp.client.cache.MessageStore): keeps the website
// settings, the joined session and the session's messages by fingerprint, in memory.
package im.crisp.client.cache;

import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.network.socket.payload.WebsiteSettings;
import im.crisp.client.internal.socket.action.received.SessionJoined;
import im.crisp.client.internal.utils.SettingsHolder;

import java.util.HashMap;
import java.util.Map;

public final class MessageStore {

    private static MessageStore instance;

    private final Map<Long, Message2> messages = new HashMap<>();

    private SessionJoined session;

    public static synchronized MessageStore getInstance() {
        if (instance == null) {
            instance = new MessageStore();
        }
        return instance;
    }

    public synchronized SessionJoined getSession() {
        return session;
    }

    public synchronized boolean storeSession(SessionJoined session) {
        this.session = session;
        return session != null;
    }

    public synchronized boolean clearSession() {
        boolean cleared = session != null;
        session = null;
        messages.clear();
        return cleared;
    }

    public boolean storeWebsiteSettings(WebsiteSettings settings) {
        SettingsHolder.settings = settings;
        return settings != null;
    }

    public synchronized void storeMessage(Message2 message) {
        messages.put(message.getFingerprint(), message);
    }

    public synchronized Message2 findMessage(long fingerprint) {
        return messages.get(fingerprint);
    }
}
