/*
 * Keeps a single Socket.IO connection to the chat relay and passes its events to weakly held
 * listeners. Adding the first listener calls connect, which fetches the website settings once and
 * then opens the socket, all under one 15 second init timeout. On connect, the session id held in
 * MessageStore is resumed, or ClearSession is sent if there is none. A session:joined reply stores
 * the session, starts a periodic ping and sends the actions queued while the socket was down.
 * Incoming events are parsed into actions, routed by name and delivered to each listener that is
 * still alive, while failures arrive as onError calls; removing the last listener disconnects.
 */
package im.crisp.client.socket;

import android.os.Build;

import androidx.annotation.NonNull;

import im.crisp.client.Crisp;
import im.crisp.client.cache.MessageStore;
import im.crisp.client.error.InitializationException;
import im.crisp.client.error.InvalidEmailException;
import im.crisp.client.error.ServerException;
import im.crisp.client.internal.socket.action.Action;
import im.crisp.client.internal.socket.action.ActionParser;
import im.crisp.client.internal.socket.action.OutboundAction;
import im.crisp.client.internal.socket.action.event.ClearSession;
import im.crisp.client.internal.socket.action.event.Ping;
import im.crisp.client.internal.socket.action.event.ResumeSession;
import im.crisp.client.internal.socket.action.received.AnimationListed;
import im.crisp.client.internal.socket.action.received.ArticleSearched;
import im.crisp.client.internal.socket.action.received.ArticleSuggested;
import im.crisp.client.internal.socket.action.received.ComposeReceived;
import im.crisp.client.internal.socket.action.received.MessageAcknowledged;
import im.crisp.client.internal.network.socket.payload.MessageUpdate;
import im.crisp.client.internal.network.socket.payload.ReceivedMessage;
import im.crisp.client.internal.network.socket.payload.SentMessage;
import im.crisp.client.internal.socket.action.received.SessionCreated;
import im.crisp.client.internal.socket.action.received.SessionError;
import im.crisp.client.internal.socket.action.received.SessionJoined;
import im.crisp.client.internal.socket.action.received.UsersAvailable;
import im.crisp.client.internal.network.socket.payload.WebsiteSettings;
import im.crisp.client.settings.SettingsClient;
import im.crisp.client.internal.util.ListenerReference;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.json.JSONObject;

/**
 * WebSocket manager
 */
public final class SocketManager {

    /**
     * Period of the ping task scheduled on {@link #pingTimer}
     */
    public static final int pingPeriodMs = 210000;

    public static final int idleTimeoutMs = 300000;

    private static final String TAG = "CrispSocket";

    /**
     * Default relay endpoint. The constructor uses it only when the crisp.relay.url system
     * property is not set.
     */
    private static final String RELAY_URL = "https://client.relay.crisp.chat";

    /**
     * If the attempt has not connected by then, the init timeout task disconnects and reports an
     * InitializationException that carries a retry action.
     */
    private static final long initTimeoutMs = 15000; // 15 secs

    /**
     * Passed to Socket.IO as the reconnection backoff: the first retry waits about 10 s, and later
     * waits grow up to the 30 s cap below.
     */
    private static final long reconnectionDelayMs = 10000; // 10 secs

    private static final long reconnectionDelayMaxMs = 30000; // 30 secs

    /**
     * Socket.IO's own connect timeout, which covers only the socket handshake; initTimeoutMs also
     * covers the settings fetch that comes before it.
     */
    private static final long connectTimeoutMs = 15000; // 15 secs

    /**
     * Created lazily by getInstance and left null if the constructor throws URISyntaxException.
     */
    private static SocketManager instance;

    /**
     * Listeners are held through weak references; pruneListeners removes the entries whose
     * listener was collected before each notification.
     */
    private final ArrayList<ListenerReference<SocketListener>> listeners = new ArrayList<>();

    /**
     * Two separate Timer threads: this one runs the one-shot init timeout and the next one runs
     * the repeating ping.
     */
    private final Timer initTimer = new Timer();

    private final Timer pingTimer = new Timer();

    private final Socket socket;

    /**
     * Last session that MessageStore.storeSession accepted. It is replayed to listeners added
     * later and is reset on disconnect or on invalid_session.
     */
    private SessionJoined joinedSession;

    /**
     * Settings from the first fetch that the store accepted. While this is null, connect fetches
     * again before opening the socket; once set, the settings are replayed to new listeners.
     */
    private WebsiteSettings websiteSettings;

    /**
     * Non-null while scheduled, so startPing does not schedule a second task; cancelPingTask sets
     * it back to null.
     */
    private TimerTask pingTask;

    /**
     * Non-null only while a connection attempt is pending. handleFailure reads it to decide
     * whether to wrap an error as an InitializationException.
     */
    private TimerTask initTimeoutTask;

    /**
     * Actions handed to handleAction while the socket was not connected, resent in order by
     * flushPendingActions after the next session join.
     */
    private ArrayList<OutboundAction> pendingActions = new ArrayList<>();


    @NonNull
    public static SocketManager getInstance() {
        // The first call builds the manager. If the relay URL is malformed, the stack trace is
        // printed and instance stays null, so the next call tries to build it again.
        if (instance == null) {
            try {
                instance = new SocketManager();
            } catch (URISyntaxException ex) {
                ex.printStackTrace();
            }
        }
        return instance;
    }

    private void init() {
    }

    /**
     * Works in two passes. With no settings cached, it fetches them, and the success callback
     * calls connect again, which opens the socket once websiteSettings has been set.
     */
    private void connect() {
        // Armed before the fetch, so one timeout covers both the settings request and the socket
        // connect; the recursive call keeps the existing task.
        startInitTimeout();

        if (websiteSettings == null) {
            SettingsClient.fetch(new SettingsClient.Callback() {
                @Override
                public void onSuccess(WebsiteSettings settings) {
                    // Only settings that the store accepts are kept in memory and pushed to
                    // listeners.
                    if (MessageStore.getInstance().storeWebsiteSettings(settings)) {
                        websiteSettings = settings;
                        notifyAction(settings);
                    }
                    connect();
                }

                @Override
                public void onError(Throwable error) {
                    // While the init timeout is pending, handleFailure swaps this error for an
                    // InitializationException whose retry calls connect.
                    handleFailure(error);
                }
            });
        } else {
            socket.connect();
        }
    }

    // Fails the connection attempt if it has not succeeded within the delay
    private void startInitTimeout() {
        if (initTimeoutTask == null) {
            initTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    // disconnect clears initTimeoutTask first, so handleFailure then forwards this
                    // exception unchanged instead of wrapping it a second time.
                    disconnect();
                    handleFailure(new InitializationException(new Runnable() {
                        @Override
                        public void run() {
                            // The retry runs a full attempt again, including a new timeout and, if
                            // settings are still missing, a new fetch.
                            connect();
                        }
                    }));
                }
            };
            initTimer.schedule(initTimeoutTask, initTimeoutMs);
        }
    }

    private void startPing() {
        // The null check keeps repeated session joins from stacking several ping tasks.
        if (pingTask == null) {
            pingTask = new TimerTask() {
                @Override
                public void run() {
                    // Sent through handleAction, so a ping that falls due while the socket is down
                    // is queued rather than emitted.
                    handleAction(new Ping());
                }
            };
            // The first ping goes out one period after the join, then every 210000 ms, which is
            // 3.5 minutes.
            pingTimer.schedule(pingTask, SocketManager.pingPeriodMs, SocketManager.pingPeriodMs);
        }
    }

    private void cancelInitTimeout() {
        if (initTimeoutTask != null) {
            initTimeoutTask.cancel();
            initTimeoutTask = null;
        }
    }

    private OkHttpClient buildTlsClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Restricts connections to TLS 1.2 on OkHttp's modern spec while allowing every cipher
        // suite the platform enables; the constructor applies this client only below API 21.
        builder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .allEnabledCipherSuites()
                .build()));
        return builder.build();
    }

// connection
    private void disconnect() {
        // Cancelling the timeout first stops a pending task from reporting a failure after a
        // disconnect that was asked for.
        cancelInitTimeout();
        socket.disconnect();
    }

    /**
     * Runs on each socket disconnect. It forgets only the in-memory session; MessageStore is left
     * alone, so resumeSession can still find the stored id after reconnecting.
     */
    private void clearSession() {
        joinedSession = null;
        cancelPingTask();
        notifyDisconnected();
    }

    /**
     * Called on both connect and reconnect. The socket is up at this point, so the timeout is
     * cancelled and listeners are told before the session request goes out.
     */
    private void resumeSession() {
        cancelInitTimeout();
        notifyConnected();

        SessionJoined session = MessageStore.getInstance().getSession();
        // A stored session that has no id is handled like no session and leads to ClearSession.
        String sessionId = (session != null) ? session.getSessionId() : null;

        handleAction(sessionId != null ? new ResumeSession(sessionId) : new ClearSession());
    }

    private synchronized void flushPendingActions() {
        // The queue is copied and emptied before resending, so an action that handleAction queues
        // again during the loop lands in the fresh list, not in the list being iterated.
        List<OutboundAction> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (OutboundAction sendingAction : actions) {
            handleAction(sendingAction);
        }
    }

    private void cancelPingTask() {
        if (pingTask != null) {
            pingTask.cancel();
            pingTask = null;
        }
    }

// log
    private void logEvent(String event, Object... args) {

        final StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("Args: [\n");
        int args_number = args.length;
        int count = 0;
        // Puts each argument on its own tab-indented line with commas between them; for example,
        // arguments a and b give "Args: [\n\ta,\n\tb\n]".
        for (Object arg : args) {
            strBuilder.append('\t').append(arg)
                    .append((++count < args_number) ? ",\n" : "");
        }
        String log_message = "A websocket error occured.\n"
                + "Name: " + event + '\n'
                + strBuilder.append("\n]").toString();
    }

    private void logSentAction(OutboundAction action) {
        String log_message = "Sending action " + action.getName();
    }

    private void logReceivedAction(Action action) {
        String log_message = "Received action " + action.getName();
    }

    private void logError(Throwable error) {
        error.getLocalizedMessage();
    }

// listeners
    /**
     * Add a {@link SocketListener} to this instance.
     *
     * @param listener A listener instance
     */
    public final synchronized void addListener(@NonNull SocketListener listener) {
        // The contains check goes through ListenerReference.equals, which decides whether the same
        // listener added twice is skipped.
        ListenerReference<SocketListener> ref = new ListenerReference<>(listener);
        if (!listeners.contains(ref)) {
            listeners.add(ref);
            int newSize = listeners.size();
            String log_message = "Adding listener. Number of listeners is " + newSize + ".";
            // Replays the cached settings and joined session so that a listener added mid-session
            // catches up without waiting for the next events.
            WebsiteSettings settings = websiteSettings;
            SessionJoined joined = joinedSession;
            if (settings != null) {
                listener.onAction(settings);
            }
            if (joined != null) {
                listener.onAction(joined);
            }
            // The first listener starts the connection; each later listener relies on the
            // connection started by the first and gets onConnected directly.
            if (newSize == 1) {
                connect();
            } else {
                listener.onConnected();
            }
        }
    }

    /**
     * Remove a {@link SocketListener} from this instance.
     *
     * @param listener The listener instance to remove.
     */
    public final synchronized void removeListener(@NonNull SocketListener listener) {
        // Removal uses a new wrapper, so it depends on ListenerReference.equals matching the
        // wrapper that addListener created.
        ListenerReference<SocketListener> ref = new ListenerReference<>(listener);
        listeners.remove(ref);
        String log_message = "Removing listener. Number of listeners is " + listeners.size() + ".";
        // Once the last listener is gone, the socket closes and any pending init timeout is
        // cancelled; the cached settings and pendingActions remain.
        if (listeners.isEmpty()) {
            disconnect();
        }
    }

// send api
    /**
     * Send an action through the bound websocket, or queue it until the session is joined. The
     * queue and the listeners are shared by the socket, timer and UI threads, so the methods that
     * touch them hold this manager's lock.
     *
     * @param action Action to send
     */
    public final synchronized void handleAction(OutboundAction action) {
        // The test looks at the socket transport only. Once connected, actions are emitted at
        // once, even before session:joined; while disconnected they are queued.
        if (isConnected()) {
            String actionName = action.getName();
            JSONObject body = action.getData();
            logSentAction(action);
            // The event name is the action's name and the payload is its JSON data.
            socket.emit(actionName, body);
        } else {
            pendingActions.add(action);
        }
    }

// handlers
    private void onConnect(@SuppressWarnings("unused") Object[] objects) {
        resumeSession();
    }

    private void onDisconnect(@SuppressWarnings("unused") Object[] objects) {
        clearSession();
    }

    /**
     * Reconnects go through the same resume path as a first connect.
     */
    private void onReconnect(@SuppressWarnings("unused") Object[] objects) {
        resumeSession();
    }

    /**
     * The JSON event handlers share one pattern: an event with no argument is ignored, the first
     * argument is cast to JSONObject and parsed, and a null parse result is dropped.
     */
    private void onSessionCreated(Object[] args) {
        if (args.length > 0) {
            SessionCreated sessionCreated = ActionParser.parse((JSONObject) args[0], SessionCreated.class);
            if (sessionCreated != null) {
                routeAction(sessionCreated);
            }
        }
    }

    private void onSessionJoined(Object[] args) {
        if (args.length > 0) {
            SessionJoined sessionJoined = ActionParser.parse((JSONObject) args[0], SessionJoined.class);
            if (sessionJoined != null) {
                routeAction(sessionJoined);
            }
        }
    }

    /**
     * Socket.IO lifecycle failures go through handleServerError, which acts only on the two error
     * codes it knows.
     */
    private void onConnectionError(Object[] args) {
        handleServerError("connect_error", args);
    }

    private void onSessionError(Object[] args) {
        if (args.length > 0) {
            SessionError sessionError = ActionParser.parse((JSONObject) args[0], SessionError.class);
            if (sessionError != null) {
                routeAction(sessionError);
            }
        }
    }

    private void onSocketError(Object[] args) {
        handleServerError("error", args);
    }

    private void onConnectTimeout(Object[] args) {
        handleServerError("connect_timeout", args);
    }

    private void onReconnectError(Object[] args) {
        handleServerError("reconnect_error", args);
    }

    private void onReconnectFailed(Object[] args) {
        handleServerError("reconnect_failed", args);
    }

    private void onUsersAvailable(Object[] args) {
        // Only a Boolean first argument is accepted; any other value is ignored.
        if (args.length > 0 && args[0] instanceof Boolean) {
            boolean availability = (Boolean) args[0];
            routeAction(new UsersAvailable(availability));
        }
    }

    private void onComposeReceived(Object[] args) {
        if (args.length > 0) {
            ComposeReceived composeReceived = ActionParser.parse((JSONObject) args[0],
                    ComposeReceived.class);
            if (composeReceived != null) {
                routeAction(composeReceived);
            }
        }
    }

    private void onMessageSent(Object[] args) {
        if (args.length > 0) {
            SentMessage sendingMessage = ActionParser.parse((JSONObject) args[0], SentMessage.class);
            if (sendingMessage != null) {
                routeAction(sendingMessage);
            }
        }
    }

    private void onMessageUpdated(Object[] args) {
        if (args.length > 0) {
            MessageUpdate updatedMessage = ActionParser.parse((JSONObject) args[0], MessageUpdate.class);
            if (updatedMessage != null) {
                routeAction(updatedMessage);
            }
        }
    }

    private void onMessageAcknowledged(Object[] args) {
        if (args.length > 0) {
            MessageAcknowledged messageAcknowledged
                    = ActionParser.parse((JSONObject) args[0], MessageAcknowledged.class);
            if (messageAcknowledged != null) {
                routeAction(messageAcknowledged);
            }
        }
    }

    private void onMessageReceived(Object[] args) {
        if (args.length > 0) {
            ReceivedMessage receivedMessage
                    = ActionParser.parse((JSONObject) args[0], ReceivedMessage.class);
            if (receivedMessage != null) {
                routeAction(receivedMessage);
            }
        }
    }

    private void onAnimationListed(Object[] args) {
        if (args.length > 0) {
            AnimationListed animationListed
                    = ActionParser.parse((JSONObject) args[0], AnimationListed.class);
            if (animationListed != null) {
                routeAction(animationListed);
            }
        }
    }

    private void onArticleSearched(Object[] args) {
        if (args.length > 0) {
            ArticleSearched articleSearched
                    = ActionParser.parse((JSONObject) args[0], ArticleSearched.class);
            if (articleSearched != null) {
                routeAction(articleSearched);
            }
        }
    }

    private void onArticleSuggested(Object[] args) {
        if (args.length > 0) {
            ArticleSuggested articleSuggested
                    = ActionParser.parse((JSONObject) args[0], ArticleSuggested.class);
            if (articleSuggested != null) {
                routeAction(articleSuggested);
            }
        }
    }

    /**
     * Looks only at the first argument. invalid_session clears the stored session and, if the
     * store reports that it cleared it, the in-memory session too, then sends ClearSession. The
     * invalid email format code reaches listeners as an InvalidEmailException. Any other value
     * gets no further handling.
     */
    private void handleServerError(String event, Object... args) {
        logEvent(event, args);

        if (args.length > 0) {
            if (ServerException.invalidSession.equals(args[0])) {
                if (MessageStore.getInstance().clearSession()) {
                    joinedSession = null;
                    // Goes through handleAction, so ClearSession is queued if the socket is down.
                    handleAction(new ClearSession());
                }
            } else if (InvalidEmailException.invalidEmailFormat.equals(args[0])) {
                final InvalidEmailException error = new InvalidEmailException(InvalidEmailException.invalidEmailFormat);
                notifyError(error);
            }
        }
    }

    private void handleFailure(Throwable error) {
        logError(error);
        // A pending init timeout means the attempt has not connected yet. In that case the socket
        // is closed and the error is replaced by an InitializationException whose retry calls
        // connect. Otherwise the original error reaches listeners unchanged.
        if (initTimeoutTask != null) {
            disconnect();
            error = new InitializationException(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            });
        }
        notifyError(error);
    }

    // received actions
    private void routeAction(Action action) {
        // An action that carries an error is treated as a server error keyed by the action's name
        // instead of being dispatched; for example, an error of invalid_session clears the
        // session.
        String actionError = action.getError();
        if (actionError != null) {
            handleServerError(action.getName(), actionError);
            return;
        }

        // Each name maps to the matching handleReceived overload. Each cast assumes the parser
        // produced the class that fits the event name, and names not listed are dropped.
        switch (action.getName()) {
            case "message:compose:received":
                handleReceived((ComposeReceived) action);
                break;
            case "message:acknowledge:read:send":
                handleReceived((MessageAcknowledged) action);
                break;
            case "message:received":
                handleReceived((ReceivedMessage) action);
                break;
            case "message:sent":
                handleReceived((SentMessage) action);
                break;
            case "message:updated":
                handleReceived((MessageUpdate) action);
                break;
            case "session:created":
                handleReceived((SessionCreated) action);
                break;
            case "session:joined":
                handleReceived((SessionJoined) action);
                break;
            case "website:users:available":
                handleReceived((UsersAvailable) action);
                break;
            case "helpdesk:article:suggested":
                handleReceived((ArticleSuggested) action);
                break;
            case "helpdesk:article:searched":
                handleReceived((ArticleSearched) action);
                break;
            case "media:animation:listed":
                handleReceived((AnimationListed) action);
                break;
            default:
                break;
        }
    }

    private void handleReceived(AnimationListed action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private synchronized void notifyConnected() {
        // Pruning first means the loop visits only references that were still alive when it
        // started.
        pruneListeners();
        for (WeakReference<SocketListener> ref : listeners) {
            ref.get().onConnected();
        }
    }

    private synchronized void notifyDisconnected() {
        pruneListeners();
        for (WeakReference<SocketListener> ref : listeners) {
            ref.get().onDisconnected();
        }
    }

    private void handleReceived(ArticleSuggested action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(ArticleSearched action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(ComposeReceived action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(MessageAcknowledged action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(ReceivedMessage action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(SentMessage action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(MessageUpdate action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    private void handleReceived(SessionCreated action) {
        // A created session is joined straight away by sending ResumeSession with its id;
        // listeners learn of it only through the session:joined that follows.
        logReceivedAction(action);

        String sessionId = action.getSessionId();
        handleAction(new ResumeSession(sessionId));
    }

    private void handleReceived(SessionJoined action) {
        // The action is marked as live rather than cached before it is stored. It is kept in
        // memory only if the store accepts it, while pinging, notifying and flushing happen either
        // way.
        action.setCached(false);
        if (MessageStore.getInstance().storeSession(action)) {
            joinedSession = action;
        }

        // Pinging starts only once a session exists.
        startPing();
        logReceivedAction(action);
        notifyAction(action);

        // The queue is flushed last, after listeners have seen the join.
        flushPendingActions();
    }

    private void handleReceived(UsersAvailable action) {
        logReceivedAction(action);
        notifyAction(action);
    }

    public final boolean isConnected() {
        // Reports the transport state only, not whether a session has been joined.
        return socket != null && socket.connected();
    }

    private synchronized void pruneListeners() {
        // The iterator's own remove deletes entries in place, which avoids a
        // ConcurrentModificationException during the scan.
        Iterator<ListenerReference<SocketListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }

    private synchronized void notifyAction(Action action) {
        // Listener callbacks run on the calling thread while this manager's lock is held, so a
        // callback that adds or removes listeners reenters the same lock.
        pruneListeners();
        for (WeakReference<SocketListener> ref : listeners) {
            ref.get().onAction(action);
        }
    }

    private synchronized void notifyError(Throwable error) {
        pruneListeners();
        for (WeakReference<SocketListener> ref : listeners) {
            ref.get().onError(error);
        }
    }

    private SocketManager() throws URISyntaxException {
        init();
        // Sets up Socket.IO for the websocket transport only, using the backoff and timeout
        // constants above, with the socket path getSocketPath returns given a leading slash, such
        // as "socket.io" becoming "/socket.io".
        IO.Options options = new IO.Options();

        options.reconnectionDelay = SocketManager.reconnectionDelayMs;
        options.reconnectionDelayMax = SocketManager.reconnectionDelayMaxMs;
        options.timeout = SocketManager.connectTimeoutMs;
        options.transports = new String[]{"websocket"};
        options.path = "/" + Crisp.getSocketPath();

        // Below API 21, both the websocket and the HTTP calls use the TLS 1.2 client, set as the
        // library defaults and on these options.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            OkHttpClient tlsClient = buildTlsClient();
            IO.setDefaultOkHttpWebSocketFactory(tlsClient);
            IO.setDefaultOkHttpCallFactory(tlsClient);
            options.webSocketFactory = tlsClient;
            options.callFactory = tlsClient;
        }

        // IO.socket only creates the client; no connection opens until connect calls
        // socket.connect.
        socket = IO.socket(System.getProperty("crisp.relay.url", RELAY_URL), options);
        bindEvents();
    }

    private void bindEvents() {
        // Each Socket.IO event name is bound to exactly one handler. The custom events bring their
        // payload as the first argument, which the handlers parse.
        socket.on("connect", args -> onConnect(args))
                .on("connect_error", args -> onConnectionError(args))
                .on("connect_timeout", args -> onConnectTimeout(args))
                .on("disconnect", args -> onDisconnect(args))
                .on("reconnect", args -> onReconnect(args))
                .on("reconnect_error", args -> onReconnectError(args))
                .on("reconnect_failed", args -> onReconnectFailed(args))
                .on("error", args -> onSocketError(args))
                .on("session:created", args -> onSessionCreated(args))
                .on("session:joined", args -> onSessionJoined(args))
                .on("session:error", args -> onSessionError(args))
                .on("website:users:available", args -> onUsersAvailable(args))
                .on("message:compose:received", args -> onComposeReceived(args))
                .on("message:sent", args -> onMessageSent(args))
                .on("message:updated", args -> onMessageUpdated(args))
                .on("message:acknowledge:read:send", args -> onMessageAcknowledged(args))
                .on("message:received", args -> onMessageReceived(args))
                .on("media:animation:listed", args -> onAnimationListed(args))
                .on("helpdesk:article:searched", args -> onArticleSearched(args))
                .on("helpdesk:article:suggested", args -> onArticleSuggested(args));
    }

    /**
     * Callbacks run with the manager's lock held, on socket threads or, for init timeout errors,
     * on the init timer thread.
     */
    public interface SocketListener {

        void onConnected();

        void onDisconnected();

        void onAction(@NonNull Action action);

        void onError(@NonNull Throwable error);
    }
}
