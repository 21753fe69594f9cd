// Stands in for the chat servers, which can't be had here: the website settings service (HTTP) and
// the socket.io relay (handed on to netty-socketio), for one configured website, on this machine.
// It creates and joins sessions, acknowledges and stores the visitor's messages, and sends an
// operator's message when its caller asks. Point the client at it with the system properties
// crisp.settings.url = settingsUrl() and crisp.relay.url = relayUrl().
package im.crisp.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class ChatServer {

    private static final String HOST = "127.0.0.1";

    private final String websiteId;

    private final String website;

    private final long settingsTimestamp = System.currentTimeMillis();

    /**
     * Sessions and their messages are kept only in this in-memory map, so they are gone once the
     * server object is dropped, unlike the chat service, which keeps a website's sessions across
     * restarts.
     */
    private final Map<String, List<Map<String, Object>>> sessions = new ConcurrentHashMap<>();

    private HttpServer settings;

    private SocketIOServer relay;

    public ChatServer(String websiteId, String website) {
        this.websiteId = websiteId;
        this.website = website;
    }

    public void start() throws IOException {
        settings = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        settings.createContext("/client/website/", this::serveSettings);
        settings.start();

        Configuration config = new Configuration();
        config.setHostname(HOST);
        try (ServerSocket probe = new ServerSocket(0)) {
            config.setPort(probe.getLocalPort());
        }
        config.setContext("/socket.io");
        relay = new SocketIOServer(config);
        relay.addEventListener("session:clear", Map.class, (client, data, ack) -> createSession(client));
        relay.addEventListener("session:resume", Map.class,
                (client, data, ack) -> joinSession(client, (String) data.get("session_id")));
        relay.addEventListener("message:send", Map.class, (client, data, ack) -> storeMessage(client, data));
        relay.start();
    }

    public void stop() {
        relay.stop();
        settings.stop(0);
    }

    public String settingsUrl() {
        return "http://" + HOST + ":" + settings.getAddress().getPort() + "/client/website/";
    }

    public String relayUrl() {
        return "http://" + HOST + ":" + relay.getConfiguration().getPort();
    }

    /** The messages of a session, in order; null for an unknown session. */
    public List<Map<String, Object>> messages(String sessionId) {
        return sessions.get(sessionId);
    }

    public void sendOperatorMessage(String sessionId, String nickname, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("fingerprint", ThreadLocalRandom.current().nextLong(1L << 50));
        message.put("from", "operator");
        message.put("origin", "chat");
        message.put("type", "text");
        message.put("content", text);
        message.put("timestamp", System.currentTimeMillis());
        Map<String, Object> user = new HashMap<>();
        user.put("nickname", nickname);
        user.put("user_id", "operator:" + nickname);
        message.put("user", user);
        sessions.get(sessionId).add(message);
        relay.getRoomOperations(sessionId).sendEvent("message:received", message);
    }

    // GET {websiteId}/prelude/ and GET {websiteId}/ ; other websites are not found.
    private void serveSettings(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/client/website/".length()).split("/");
        Object body = null;
        if (path[0].equals(websiteId) && path.length == 2 && path[1].equals("prelude")) {
            Map<String, Object> prelude = new HashMap<>();
            prelude.put("socket_enabled", true);
            prelude.put("timestamp", settingsTimestamp);
            body = prelude;
        } else if (path[0].equals(websiteId) && path.length == 1) {
            Map<String, Object> site = new HashMap<>();
            site.put("website", website);
            // The theme colour is fixed at blue here for any website, whereas the settings service
            // answers with the colour chosen for that website.
            site.put("color", "blue");
            body = site;
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void createSession(SocketIOClient client) {
        String sessionId = "session_" + UUID.randomUUID();
        sessions.put(sessionId, Collections.synchronizedList(new ArrayList<>()));
        client.sendEvent("session:created", Collections.singletonMap("session_id", sessionId));
    }

    private void joinSession(SocketIOClient client, String sessionId) {
        if (sessionId == null || !sessions.containsKey(sessionId)) {
            client.sendEvent("session:error", Collections.singletonMap("error", "invalid_session"));
            return;
        }
        client.set("session_id", sessionId);
        client.joinRoom(sessionId);
        Map<String, Object> joined = new HashMap<>();
        joined.put("session_id", sessionId);
        joined.put("timestamp", System.currentTimeMillis());
        client.sendEvent("session:joined", joined);
    }

    // The stored message goes back to the visitor as "message:sent", the acknowledgement.
    private void storeMessage(SocketIOClient client, Map<String, Object> data) {
        String sessionId = client.get("session_id");
        if (sessionId == null) {
            client.sendEvent("session:error", Collections.singletonMap("error", "invalid_session"));
            return;
        }
        Map<String, Object> message = new HashMap<>(data);
        Map<String, Object> user = new HashMap<>();
        user.put("nickname", "visitor");
        user.put("user_id", sessionId);
        message.put("user", user);
        sessions.get(sessionId).add(message);
        client.sendEvent("message:sent", message);
    }
}
