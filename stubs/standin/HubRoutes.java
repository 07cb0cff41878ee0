// Stand-in: the backend's endpoints for the hub part (deep links, push): notification-click events
// posted to POST /v2/webhooks/push are kept in memory and read back by GET /v2/webhooks/push; each
// organisation's login settings, put by the admin side (PUT /v2/org/settings/login?orgId=), are what
// the app's start loads (GET, the same orgId; an organisation with none put has empty settings).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HubRoutes {
    private HubRoutes() {}

    static void register(BackendServer b) {
        JsonArray events = new JsonArray();
        Map<String, JsonObject> orgSettings = new ConcurrentHashMap<>();
        b.route("PUT /v2/org/settings/login", (query, body) -> {
            if (!body.isJsonObject()) throw new BackendServer.Failure(400, "A JSON object is required");
            orgSettings.put(String.valueOf(query.get("orgId")), body.getAsJsonObject().deepCopy());
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Settings saved");
            return answer;
        });
        b.route("GET /v2/org/settings/login", (query, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", orgSettings.getOrDefault(String.valueOf(query.get("orgId")), new JsonObject()).deepCopy());
            return answer;
        });
        b.route("POST /v2/webhooks/push", (query, body) -> {
            if (!body.isJsonObject()) throw new BackendServer.Failure(400, "A JSON object is required");
            synchronized (events) {
                events.add(body.deepCopy());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("message", "Event " + events.size() + " recorded");
            return answer;
        });
        b.route("GET /v2/webhooks/push", (query, body) -> {
            synchronized (events) {
                return events.deepCopy();
            }
        });
    }
}
