// Stand-in (home part): the home dashboard's endpoints, in memory. The card graph API answers each
// query with the data last put for that query text (the feed's card list or one card's data); a
// server action URL keeps what is put to it; force update answers what was put for the org code.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(BackendServer b) {
        Map<String, JsonElement> graph = new ConcurrentHashMap<>();
        // admin side: {"query": text, "data": what a POST of that query answers}
        b.route("PUT /cams/graph-api", (query, body) -> {
            JsonObject o = body.getAsJsonObject();
            graph.put(o.get("query").getAsString(), o.get("data").deepCopy());
            return new JsonObject();
        });
        b.route("POST /cams/graph-api", (query, body) -> {
            JsonElement q = body.isJsonObject() ? body.getAsJsonObject().get("query") : null;
            JsonElement data = q == null || q.isJsonNull() ? null : graph.get(q.getAsString());
            if (data == null) throw new BackendServer.Failure(404, "No card for this query");
            JsonObject answer = new JsonObject();
            answer.add("data", data.deepCopy());
            return answer;
        });
        // server actions (sub-category pick, feedback): what is put to a path is read back by GET
        for (String path : new String[] {"/v2/users/categories"}) {
            Map<String, JsonElement> saved = new ConcurrentHashMap<>();
            b.route("PUT " + path, (query, body) -> {
                saved.put("body", body.deepCopy());
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "Saved");
                return answer;
            });
            b.route("GET " + path, (query, body) -> {
                JsonElement s = saved.get("body");
                if (s == null) throw new BackendServer.Failure(404, "Nothing saved");
                JsonObject answer = new JsonObject();
                answer.add("data", s.deepCopy());
                return answer;
            });
        }
        // admin side: PUT /orgs/forceUpdate?orgCode=X with {"forceUpdate": {...}} serves GET /orgs/X/forceUpdate
        b.route("PUT /orgs/forceUpdate", (query, body) -> {
            JsonElement saved = body.deepCopy();
            b.route("GET /orgs/" + query.get("orgCode") + "/forceUpdate", (q, none) -> saved.deepCopy());
            return new JsonObject();
        });
    }
}
