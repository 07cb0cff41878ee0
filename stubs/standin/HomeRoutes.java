// Stand-in (home part): the home dashboard's endpoints, in memory. The card graph API answers each
// query with the data last put for that query text (the feed's card list or one card's data); the
// other paths (server actions, tutor and student dashboards, the signed-in user's details, the home
// tabs, force update) answer what was last put.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(BackendServer b) {
        Map<String, JsonElement> graph = new ConcurrentHashMap<>();
        BackendServer.Route cards = (query, body) -> {
            JsonElement q = body.isJsonObject() ? body.getAsJsonObject().get("query") : null;
            JsonElement data = q == null || q.isJsonNull() ? null : graph.get(q.getAsString());
            if (data == null) throw new BackendServer.Failure(404, "No card for this query");
            JsonObject answer = new JsonObject();
            answer.add("data", data.deepCopy());
            return answer;
        };
        b.route("POST /cams/graph-api", cards);
        // admin side: {"query": text, "data": what a POST of that query answers}. StoreRoutes serves the
        // same endpoint and hands on the queries that are not its own.
        b.route("PUT /cams/graph-api", (query, body) -> {
            JsonObject o = body.getAsJsonObject();
            graph.put(o.get("query").getAsString(), o.get("data").deepCopy());
            return new JsonObject();
        });
        readBack(b, "/v2/users/categories");
        readBack(b, "/tutors/dashboard");
        readBack(b, "/students/dashboard");
        readBack(b, "/v2/users/details");
        readBack(b, "/v2/org/home/tabs");
        // endpoints with a path parameter: the admin PUT names it, then its path is served
        b.route("PUT /orgs/forceUpdate", (query, body) -> readBack(b, "/orgs/" + query.get("orgCode") + "/forceUpdate").answer(query, body));
        b.route("PUT /students/dashboard/batches", (query, body) ->
                readBack(b, "/students/dashboard/batches/" + query.get("batchCode")).answer(query, body));
    }

    /** PUT path keeps its body; GET path answers it (a server action, or what the admin side set). */
    private static BackendServer.Route readBack(BackendServer b, String path) {
        Map<String, JsonElement> saved = new ConcurrentHashMap<>();
        b.route("GET " + path, (query, body) -> {
            JsonElement s = saved.get(path);
            if (s == null) throw new BackendServer.Failure(404, "Nothing at " + path);
            return s.deepCopy();
        });
        BackendServer.Route put = (query, body) -> {
            saved.put(path, body.deepCopy());
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Saved");
            return answer;
        };
        b.route("PUT " + path, put);
        return put;
    }
}
