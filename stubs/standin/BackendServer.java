// Stand-in for the app's backend, which cannot be had: a small HTTP server on localhost that keeps
// its data in memory. The app reaches it when the system property valmera.api.url holds its URL
// (see NetworkSingleton). Tests and the README's run command start it. A request's access token
// (header x-access-token) reaches its route in the query, under the same name.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {

    /** An organisation the backend knows: its code and its login settings. */
    private static final class Organisation {
        final String orgCode;
        final JsonObject settings;

        Organisation(String orgCode, JsonObject settings) {
            this.orgCode = orgCode;
            this.settings = settings;
        }
    }

    /** One endpoint's work: reads the request, answers with a JSON body (or throws Failure); null hands it to the route of that path registered before it. */
    public interface Route {
        JsonElement answer(Map<String, String> query, JsonElement body);
    }

    /** An error answer: the HTTP code and the server's message. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Where the chat's message events go: to the users of the ids (the socket server's chat side, once linked). */
    interface ChatEvents {
        void send(Iterable<Integer> userIds, JsonObject event);
    }

    volatile ChatEvents chatEvents = (userIds, event) -> { };
    private final Map<Integer, Organisation> organisations = new ConcurrentHashMap<>();
    private final Map<String, List<Route>> routes = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        // each part's endpoints (standin/*Routes.java) register here
        HomeRoutes.register(this);
        BatchRoutes.register(this);
        HomeworkTestRoutes.register(this);
        PeopleRoutes.register(this);
        SessionRoutes.register(this);
        HubRoutes.register(this);
        StoreRoutes.register(this);
        ChatRoutes.register(this);
        OfflineRoutes.register(this);
        LiveRoutes.register(this);
        PayNoticeRoutes.register(this);
    }

    /** The routes of a request: its exact key, else a key with {name} segments, whose values go into the query. */
    private List<Route> routesFor(String route, Map<String, String> query) {
        List<Route> exact = routes.get(route);
        if (exact != null) return exact;
        String[] path = route.split("/", -1);
        for (Map.Entry<String, List<Route>> e : routes.entrySet()) {
            String[] template = e.getKey().split("/", -1);
            if (template.length != path.length || !e.getKey().contains("{")) continue;
            Map<String, String> values = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                if (template[i].startsWith("{") && template[i].endsWith("}")) values.put(template[i].substring(1, template[i].length() - 1), path[i]);
                else match = template[i].equals(path[i]);
            }
            if (match) {
                query.putAll(values);
                return e.getValue();
            }
        }
        return List.of();
    }

    /** Answers one request in process, for a route that reads another part's data: the first answer, or null. */
    JsonElement ask(String methodAndPath, Map<String, String> query, JsonElement body) {
        for (Route work : routesFor(methodAndPath, query)) {
            JsonElement answer = work.answer(query, body);
            if (answer != null) return answer;
        }
        return null;
    }

    /** Serves "METHOD /path" (path as Retrofit sends it, e.g. "GET /v2/org/settings/login") with the given work. */
    public void route(String methodAndPath, Route route) {
        routes.computeIfAbsent(methodAndPath, k -> new CopyOnWriteArrayList<>()).add(0, route);
    }

    /** Runs the stand-in on 127.0.0.1 (port from the first argument, else a free one) until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        System.out.println(backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL. */
    public String start() throws IOException {
        return start(0);
    }

    private String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Registers an organisation, as the backend's admin side would (also PUT /v2/org/settings/login?orgId=&orgCode=). */
    public void putOrganisation(int orgId, String orgCode, JsonObject settings) {
        organisations.put(orgId, new Organisation(orgCode, settings.deepCopy()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String token = exchange.getRequestHeaders().getFirst("x-access-token");
        if (token != null) query.put("x-access-token", token);
        try {
            switch (route) {
                case "GET /v2/org/settings/login":
                    orgSettings(exchange, query);
                    break;
                case "PUT /v2/org/settings/login":
                    putOrganisation(Integer.parseInt(query.get("orgId")), query.get("orgCode"),
                            JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
                    send(exchange, 200, new JsonObject());
                    break;
                default:
                    String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonElement request = text.isEmpty() ? JsonNull.INSTANCE : form(exchange, text) ? formBody(text) : JsonParser.parseString(text);
                    JsonElement answer = null;
                    for (Route work : routesFor(route, query)) {
                        if ((answer = work.answer(query, request)) != null) break;
                    }
                    if (answer == null) {
                        error(exchange, 404, "No such endpoint: " + route);
                        break;
                    }
                    sendJson(exchange, 200, answer);
            }
        } catch (Failure e) {
            error(exchange, e.code, e.getMessage());
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e.getMessage()));
        }
    }

    private void orgSettings(HttpExchange exchange, Map<String, String> query) throws IOException {
        String orgId = query.get("orgId");
        if (orgId == null || query.get("appCountryCode") == null || query.get("appTimeZone") == null) {
            error(exchange, 400, "orgId, appCountryCode and appTimeZone are required");
            return;
        }
        Organisation org;
        try {
            org = organisations.get(Integer.parseInt(orgId));
        } catch (NumberFormatException e) {
            org = null;
        }
        String orgCode = query.get("orgCode");
        if (org == null || (orgCode != null && !orgCode.equals(org.orgCode))) {
            error(exchange, 404, "Organisation not found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", org.settings);
        send(exchange, 200, body);
    }

    private static boolean form(HttpExchange exchange, String text) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // a plain HttpURLConnection labels any body a form: JSON text stays JSON
        return type != null && type.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{") && !text.startsWith("[");
    }

    /** A form body (Retrofit's @FormUrlEncoded) as a JSON object of its fields. */
    private static JsonObject formBody(String text) {
        JsonObject body = new JsonObject();
        query(text).forEach(body::addProperty);
        return body;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("errorCode", code);
        send(exchange, code, body);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        sendJson(exchange, code, body);
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
