// Stand-in (home part): the home dashboard's endpoints, in memory. The card graph API answers each
// query with the data last put for that query text (the feed's card list or one card's data); the student's
// dashboard answers the student's batches (the batches stand-in's); the
// other paths (server actions, the tutor's dashboard, the signed-in user's details, the home
// tabs, force update, the buy-now card until it is removed) answer what was last put; device attestation
// reports are kept and read back. The tutor's
// growth material: poster categories and posters, the marketing videos made for the tutor (listed in
// pages, deleted by id, made from a template's filled form) and the video templates' forms (put by the
// admin side, read by id); a course content item's leaderboard (call-back requests are PayNoticeRoutes').
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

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
        // the student's dashboard: the batches the student (a parent's child, studentId, else the user of the token) is
        // in, as the batches side holds them; a batch's tests with the student's marks are HomeworkTestRoutes'
        b.route("GET /students/dashboard", (q, body) -> {
            JsonObject dashboard = new JsonObject();
            dashboard.add("batches", b.ask("GET /standin/student/batches", new java.util.HashMap<>(Map.of("studentId", HomeworkTestRoutes.studentOf(b, q))), null)
                    .getAsJsonObject().getAsJsonObject("data").get("responseData"));
            JsonObject answer = new JsonObject();
            answer.add("studentDashboard", dashboard);
            return answer;
        });
        // the user's details as the admin side put them (SessionRoutes answers a signed-in user with them when they name that user, else as the login gave them)
        AtomicReference<JsonElement> userDetails = new AtomicReference<>();
        b.route("PUT /v2/users/details", (q, body) -> {
            userDetails.set(body.deepCopy());
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Saved");
            return answer;
        });
        b.route("GET /v2/users/details", (q, body) -> userDetails.get() == null ? null : userDetails.get().deepCopy());
        readBack(b, "/v2/org/home/tabs");
        // endpoints with a path parameter: the admin PUT names it, then its path is served
        b.route("PUT /orgs/forceUpdate", (query, body) -> readBack(b, "/orgs/" + query.get("orgCode") + "/forceUpdate").answer(query, body));
        grow(b);
        // the user's buy-now card: the admin side PUTs it, the app reads it and removes it
        AtomicReference<JsonElement> buyNow = new AtomicReference<>();
        b.route("PUT /v2/course/buynowsticky/graphquery", (q, body) -> {
            buyNow.set(body.deepCopy());
            return new JsonObject();
        });
        b.route("GET /v2/course/buynowsticky/graphquery", (q, body) -> {
            if (buyNow.get() == null) throw new BackendServer.Failure(404, "No buy-now card");
            return buyNow.get().deepCopy();
        });
        b.route("DELETE /v2/course/buynowsticky/remove", (q, body) -> {
            buyNow.set(null);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Removed");
            return answer;
        });
        // the device attestation reports the app sends (a verdict's token, or why none could be had), read back in order
        List<JsonObject> attestations = new CopyOnWriteArrayList<>();
        b.route("POST /v3/verifyDevice", (q, body) -> {
            attestations.add(body.getAsJsonObject().deepCopy());
            JsonObject answer = new JsonObject();
            answer.add("data", new JsonObject());
            return answer;
        });
        b.route("GET /v3/verifyDevice", (q, body) -> {
            JsonArray all = new JsonArray();
            attestations.forEach(all::add);
            return all;
        });
        // a course content item's leaderboard: the admin side PUTs its ranked rows (?courseId=&contentId=)
        Map<String, List<JsonObject>> boards = new ConcurrentHashMap<>();
        b.route("PUT /v2/course/content/leaderboard", (q, body) -> {
            List<JsonObject> rows = new CopyOnWriteArrayList<>();
            body.getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject().deepCopy()));
            boards.put(q.get("courseId") + "/" + q.get("contentId"), rows);
            return new JsonObject();
        });
        b.route("GET /v2/course/content/leaderboard/{contentId}", (q, body) -> {
            List<JsonObject> rows = boards.get(q.get("courseId") + "/" + q.get("contentId"));
            if (rows == null) throw new BackendServer.Failure(404, "No leaderboard for this content");
            JsonObject stats = new JsonObject();
            stats.add("leaderboardList", page(rows, q, "all"));
            JsonObject answer = new JsonObject();
            answer.add("data", stats);
            return answer;
        });
    }

    /** Posters (admin PUT of a category or of a poster with its categoryId) and the tutor's marketing videos (admin PUT of a made video). */
    private static void grow(BackendServer b) {
        List<JsonObject> categories = new CopyOnWriteArrayList<>();
        List<JsonObject> posters = new CopyOnWriteArrayList<>();
        List<JsonObject> videos = new CopyOnWriteArrayList<>();
        b.route("PUT /v3/posterTemplateCategories", (q, body) -> added(categories, body));
        b.route("GET /v3/posterTemplateCategories", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("marketingFilterTags", page(categories, q, "all"));
            return answer;
        });
        b.route("PUT /v3/marketingCollateral", (q, body) -> added(posters, body));
        b.route("GET /v3/marketingCollateral", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", page(posters, q, q.get("categoryId")));
            return answer;
        });
        b.route("PUT /v3/marketingVideoCollateral/video/list", (q, body) -> added(videos, body));
        b.route("GET /v3/marketingVideoCollateral/video/list", (q, body) -> {
            JsonObject list = new JsonObject();
            list.add("myVideosList", page(videos, q, "all"));
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return answer;
        });
        b.route("DELETE /v3/marketingVideoCollateral/video/delete/{videoId}", (q, body) -> {
            if (!videos.removeIf(v -> v.get("videoId").getAsString().equals(q.get("videoId")))) throw new BackendServer.Failure(404, "No such video");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            return answer;
        });
        // a video template's form (admin PUT of {templateId, title, ...}), read back by its id
        Map<String, JsonObject> templates = new ConcurrentHashMap<>();
        b.route("PUT /v3/marketingVideoCollateral/template/{templateId}", (q, body) -> {
            templates.put(q.get("templateId"), body.getAsJsonObject().deepCopy());
            return new JsonObject();
        });
        b.route("GET /v3/marketingVideoCollateral/template/{templateId}", (q, body) -> {
            JsonObject template = templates.get(q.get("templateId"));
            if (template == null) throw new BackendServer.Failure(404, "No such template");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.add("videoTemplateFormModel", template.deepCopy());
            return answer;
        });
        // a video made from a template's filled form: the tutor's new video (listed with the others)
        b.route("POST /v3/marketingVideoCollateral/video/create", (q, body) -> {
            JsonObject made = body.getAsJsonObject();
            JsonObject video = new JsonObject();
            video.addProperty("videoId", 1 + videos.stream().mapToInt(v -> v.get("videoId").getAsInt()).max().orElse(0));
            video.addProperty("status", 0);
            video.add("videoTitle", made.get("title"));
            video.add("thumbnailUrl", made.get("thumbnailUrl"));
            video.add("templateId", made.get("templateId"));
            video.add("templateVariables", made.get("templateVariables"));
            videos.add(video);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.add("data", video.deepCopy());
            return answer;
        });
    }

    private static JsonElement added(List<JsonObject> list, JsonElement body) {
        list.add(body.getAsJsonObject().deepCopy());
        return new JsonObject();
    }

    /** The items (of the category, unless "all") from offset, at most limit of them. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> q, String categoryId) {
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (JsonObject item : all) {
            if (!"all".equals(categoryId) && !String.valueOf(categoryId).equals(item.get("categoryId").getAsString())) continue;
            if (offset-- > 0) continue;
            if (page.size() < limit) page.add(item.deepCopy());
        }
        return page;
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
