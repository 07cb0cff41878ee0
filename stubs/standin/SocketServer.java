// Stand-in for the live server's socket.io side, which cannot be had: a socket.io server (netty-socketio,
// the protocol of the 1.x client) on 127.0.0.1 that keeps its rooms in memory. A client joins the room of
// a session (join_session, join_room); what it emits for that session reaches the room's other clients
// (send_msg as update_chat, student_events, start_class as class_started, end_class as class_ended), a
// joiner gets the session's chat so far (chat_msgs), get_students answers the room's roster
// (session_students) and get_session_details the session's stream key (session_details). Events that
// come from the server's other side (poll_created, poll_results) are sent through emit(). The app
// reaches it when the system property valmera.socket.url holds its URL (NetworkUrls); tests start it.
// Its chat side (serveChat, linked with the backend stand-in): a client that connects with the authToken of a
// signed-in user is that user's, and the chat's message events that the backend raises (a message sent into a
// conversation, messages deleted) reach the sockets of the conversation's other members as message_event.
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SocketServer {

    /** One session's room: what was said in it, who joined it, the events it was sent, its stream key. */
    private static final class Room {
        final List<Map<String, Object>> chat = new CopyOnWriteArrayList<>();
        final Map<UUID, Map<String, Object>> joined = new ConcurrentHashMap<>();
        final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();
        final String streamKey = UUID.randomUUID().toString();
    }

    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private volatile BackendServer chat;
    private SocketIOServer server;
    private String url;

    /** Starts the server on a free port of 127.0.0.1; returns its URL. */
    public String start() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        on("join_session", (client, data) -> {
            Room room = join(client, data);
            room.joined.put(client.getSessionId(), data);
            relay(client, data, "student_joined");
            client.sendEvent("chat_msgs", new ArrayList<>(room.chat));
        });
        on("join_room", this::join);
        on("send_msg", (client, data) -> {
            room(data).chat.add(data);
            relay(client, data, "update_chat");
        });
        on("student_events", (client, data) -> relay(client, data, "student_events"));
        on("start_class", (client, data) -> relay(client, data, "class_started"));
        on("end_class", (client, data) -> relay(client, data, "class_ended"));
        on("poll_submitted", (client, data) -> room(data).received.add(data));
        on("get_students", (client, data) -> {
            List<Map<String, Object>> roster = new ArrayList<>();
            for (Map<String, Object> member : room(data).joined.values()) {
                roster.add(Map.of("userId", member.get("uid"), "name", member.get("name"), "sessionId", member.get("sessionId")));
            }
            client.sendEvent("session_students", roster);
        });
        on("get_session_details", (client, data) ->
                client.sendEvent("session_details", Map.of("sessionId", data.get("sessionId"), "streamKey", room(data).streamKey)));
        server.addEventListener("ping", Object.class, (client, data, ack) -> { });
        server.addConnectListener(client -> {
            String token = client.getHandshakeData().getSingleUrlParam("authToken");
            com.google.gson.JsonElement user = chat == null || token == null ? null
                    : chat.ask("GET /standin/session/user", new java.util.HashMap<>(Map.of("x-access-token", token)), null);
            if (user != null) client.joinRoom("user/" + user.getAsJsonObject().get("id").getAsString());
        });
        server.addDisconnectListener(client -> {
            for (Room room : rooms.values()) room.joined.remove(client.getSessionId());
        });
        server.start();
        url = "http://127.0.0.1:" + port;
        return url;
    }

    public String url() {
        return url;
    }

    public void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** The chat side: the backend's chat events reach its users' sockets (ChatRoutes raises them). */
    public void serveChat(BackendServer backend) {
        chat = backend;
        backend.chatEvents = (userIds, event) -> {
            Map<?, ?> data = new com.google.gson.Gson().fromJson(event, Map.class);
            for (int id : userIds) server.getRoomOperations("user/" + id).sendEvent("message_event", data);
        };
    }

    /** Whether a socket of the user is connected to the chat side. */
    public boolean connected(int userId) {
        return !server.getRoomOperations("user/" + userId).getClients().isEmpty();
    }

    /** Sends an event of the server's own (a poll created, its results) to every client in the session's room. */
    public void emit(String sessionId, String event, Object data) {
        server.getRoomOperations(sessionId).sendEvent(event, data);
    }

    /** The session's room as it stands: what each client that joined it sent in join_session. */
    public List<Map<String, Object>> members(String sessionId) {
        return new ArrayList<>(rooms.computeIfAbsent(sessionId, k -> new Room()).joined.values());
    }

    /** What the clients sent the session that no other client is told (poll answers). */
    public List<Map<String, Object>> received(String sessionId) {
        return rooms.computeIfAbsent(sessionId, k -> new Room()).received;
    }

    private interface Handler {
        void handle(SocketIOClient client, Map<String, Object> data);
    }

    /** Every event the app emits with an ack gets one, holding what it sent. */
    @SuppressWarnings("unchecked")
    private void on(String event, Handler handler) {
        server.addEventListener(event, Map.class, (SocketIOClient client, Map data, AckRequest ack) -> {
            handler.handle(client, (Map<String, Object>) data);
            if (ack.isAckRequested()) ack.sendAckData(data);
        });
    }

    private Room join(SocketIOClient client, Map<String, Object> data) {
        client.joinRoom(String.valueOf(data.get("sessionId")));
        return room(data);
    }

    private Room room(Map<String, Object> data) {
        return rooms.computeIfAbsent(String.valueOf(data.get("sessionId")), k -> new Room());
    }

    private void relay(SocketIOClient from, Map<String, Object> data, String event) {
        server.getRoomOperations(String.valueOf(data.get("sessionId"))).sendEvent(event, from, data);
    }

    /** Runs the server alone: java -cp <classes>:<netty-socketio and its dependencies> standin.SocketServer */
    public static void main(String[] args) throws Exception {
        System.out.println(new SocketServer().start());
        Thread.currentThread().join();
    }
}
