// Stand-in: the backend's endpoints for offline downloads and uploads. POST /v2/users/getS3SignedUrl (and the
// profile form) hands out signed URLs of an in-memory S3 stand-in on 127.0.0.1: a PUT with the URL's signature keeps the body's
// bytes (403 without it),
// a GET of the same URL reads them back. Offline viewing activity posted to /v2/course/content/activity/offline
// (and its download/activity form) is kept per content id and read back by GET of the same path; each answer lists
// the content's stored totals. Downloads reported to /v2/course/content/device/offline are read back by GET.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class OfflineRoutes {
    private OfflineRoutes() {}

    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> signatures = new ConcurrentHashMap<>();
    private static final AtomicInteger keys = new AtomicInteger();
    private static HttpServer s3;

    /** Base URL of the S3 stand-in, started on first use (one per JVM; its objects are keyed by a counter). */
    private static synchronized String s3Url() {
        if (s3 == null) {
            try {
                s3 = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new BackendServer.Failure(500, e.getMessage());
            }
            s3.createContext("/", exchange -> {
                String key = exchange.getRequestURI().getPath().substring(1);
                byte[] answer = new byte[0];
                int code = 200;
                String query = exchange.getRequestURI().getRawQuery();
                if ("PUT".equals(exchange.getRequestMethod())) {
                    // An upload is accepted only when the raw query is exactly "signature=" plus
                    // the key's stored signature, and that URL never lapses; an S3 presigned URL,
                    // by contrast, carries an expiry and is refused once it has passed.
                    if (query != null && query.equals("signature=" + signatures.get(key))) objects.put(key, exchange.getRequestBody().readAllBytes());
                    else code = 403;
                } else if (objects.containsKey(key)) {
                    answer = objects.get(key);
                } else {
                    code = 404;
                }
                exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            s3.start();
        }
        return "http://127.0.0.1:" + s3.getAddress().getPort() + "/";
    }

    private static JsonObject slot(String ext) {
        int n = keys.incrementAndGet();
        String key = "uploads/" + n + "." + ext;
        signatures.put(key, Integer.toHexString(key.hashCode() * 31 + n));
        JsonObject slot = new JsonObject();
        slot.addProperty("key", key);
        slot.addProperty("uploadSignedUrl", s3Url() + key + "?signature=" + signatures.get(key));
        return slot;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static void register(BackendServer b) {
        b.route("POST /v2/users/getS3SignedUrl", (query, body) -> {
            if (!body.isJsonObject() || !body.getAsJsonObject().has("exts")) throw new BackendServer.Failure(400, "exts are required");
            JsonArray data = new JsonArray();
            for (JsonElement ext : body.getAsJsonObject().getAsJsonArray("exts")) data.add(slot(text(ext.getAsJsonObject(), "name")));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        b.route("POST /v2/users/getS3SignedProfileUrl", (query, body) -> {
            if (!body.isJsonObject() || text(body.getAsJsonObject(), "ext") == null) throw new BackendServer.Failure(400, "ext is required");
            JsonObject answer = new JsonObject();
            answer.add("data", slot(text(body.getAsJsonObject(), "ext")));
            return answer;
        });

        Map<String, JsonObject> activity = new ConcurrentHashMap<>();
        BackendServer.Route sync = (query, body) -> {
            if (!body.isJsonObject() || text(body.getAsJsonObject(), "offlineContents") == null) throw new BackendServer.Failure(400, "offlineContents are required");
            JsonArray data = new JsonArray();
            for (JsonElement e : JsonParser.parseString(text(body.getAsJsonObject(), "offlineContents")).getAsJsonArray()) {
                JsonObject posted = e.getAsJsonObject();
                String id = text(posted, "contentId");
                if (id == null) throw new BackendServer.Failure(400, "contentId is required");
                JsonObject stored = activity.computeIfAbsent(id, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("contentId", k);
                    o.addProperty("viewCount", 0);
                    return o;
                });
                synchronized (stored) {
                    int views = posted.has("lessonCount") && !posted.get("lessonCount").isJsonNull() ? posted.get("lessonCount").getAsInt() : 0;
                    stored.addProperty("viewCount", stored.get("viewCount").getAsInt() + views);
                    if (posted.has("lastSeek")) stored.add("lastSeek", posted.get("lastSeek"));
                    if (posted.has("updatedAt")) stored.add("updatedAt", posted.get("updatedAt"));
                    JsonObject item = new JsonObject();
                    item.add("outputData", stored.deepCopy());
                    data.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        };
        BackendServer.Route read = (query, body) -> {
            JsonArray data = new JsonArray();
            activity.values().forEach(o -> data.add(o.deepCopy()));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        };
        b.route("POST /v2/course/content/activity/offline", sync);
        b.route("POST /v2/course/content/download/activity/offline", sync);
        b.route("GET /v2/course/content/activity/offline", read);

        JsonArray devices = new JsonArray();
        b.route("POST /v2/course/content/device/offline", (query, body) -> {
            if (!body.isJsonObject() || text(body.getAsJsonObject(), "contentId") == null) throw new BackendServer.Failure(400, "contentId is required");
            synchronized (devices) {
                devices.add(body.deepCopy());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Download " + devices.size() + " recorded");
            return answer;
        });
        b.route("GET /v2/course/content/device/offline", (query, body) -> {
            JsonObject answer = new JsonObject();
            synchronized (devices) {
                answer.add("data", devices.deepCopy());
            }
            return answer;
        });
    }
}
