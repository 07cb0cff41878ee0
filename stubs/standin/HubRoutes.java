// Stand-in: the backend's endpoints for the hub part (deep links, push): notification-click events
// posted to POST /v2/webhooks/push are kept in memory and read back by GET /v2/webhooks/push.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HubRoutes {
    private HubRoutes() {}

    static void register(BackendServer b) {
        JsonArray events = new JsonArray();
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
