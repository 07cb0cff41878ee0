// Stand-in for the backend's live class endpoints (part `live`), in memory: a live class is what was
// posted to one of the create endpoints (v2 Agora/other stacks, v3 "mm"), under an id from a counter;
// it is edited, read (with how many classes its entity had before), deleted, opened and started by
// the tutor, joined by students and ended; an ended class is the entity's recording (listed, searched,
// its details read, deleted; the list prompts a recharge while the org has no live credits,
// PayNoticeRoutes'); those not ended are read in process at GET
// /standin/live/classes?entityId=. Also the
// tutor's saved Zoom link and the YouTube watch analytics the players send (users' profile headers
// are PeopleRoutes').
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class LiveRoutes {
    private final Map<Integer, JsonObject> classes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(700);
    private final JsonObject zoom = new JsonObject();
    private final JsonArray watched = new JsonArray();

    private LiveRoutes() {}

    static void register(BackendServer b) {
        LiveRoutes s = new LiveRoutes();
        // scheduling (Agora and the other stacks by liveSessionId, the mm stack by sessionId)
        b.route("POST /v2/live/classes/createSession", (q, body) -> s.created(s.create(body, "liveSessionId")));
        b.route("PATCH /v2/live/classes/createSession", (q, body) -> s.created(s.update(body, "liveSessionId")));
        b.route("POST /v2/live/create/new", (q, body) -> wrap("data", s.create(body, "liveSessionId")));
        b.route("PUT /v2/live/schedule/update", (q, body) -> wrap("data", s.update(body, "liveSessionId")));
        b.route("POST /v3/mm/session", (q, body) -> s.created(s.create(body, "sessionId")));
        b.route("PATCH /v3/mm/session", (q, body) -> s.created(s.update(body, "sessionId")));
        b.route("GET /v2/live/classes/{sessionId}", (q, body) -> wrap("data", s.held(q.get("sessionId")).deepCopy()));
        b.route("GET /v3/mm/session", (q, body) -> wrap("data", s.held(q.get("sessionId")).deepCopy()));
        b.route("GET /v2/live/classes/before", (q, body) -> message(s.before(q) + " earlier live classes"));
        b.route("GET /v2/live/get/existing/{sessionId}", (q, body) -> wrap("data", s.held(q.get("sessionId")).deepCopy()));
        b.route("DELETE /v2/live/classes/createSession/{sessionId}", (q, body) -> s.delete(q.get("sessionId")));
        b.route("DELETE /v2/live/delete/{sessionId}", (q, body) -> s.delete(q.get("sessionId")));
        b.route("DELETE /v3/mm/session", (q, body) -> s.delete(id(body, "sessionId")));
        // the class itself: the tutor opens and starts it, students join, the tutor ends it
        b.route("POST /v2/live/classes/schedule/createSession", (q, body) -> s.status(id(body, "liveSessionId"), "open", "Class opened"));
        b.route("PATCH /v2/live/classes/session/start/{sessionId}", (q, body) -> s.status(q.get("sessionId"), "live", "success"));
        b.route("POST /v3/mm/session/start", (q, body) -> s.status(id(body, "sessionId"), "live", "success"));
        b.route("POST /v2/live/classes/student", (q, body) -> s.join(id(body, "liveSessionId")));
        b.route("POST /v3/mm/session/join", (q, body) -> s.join(id(body, "sessionId")));
        b.route("POST /v2/live/create/student", (q, body) -> s.open(id(body, "liveSessionId")));
        b.route("POST /v1/100ms/joinSession", (q, body) -> s.join(id(body, "sessionId")));
        b.route("PUT /v2/live/end/{sessionId}", (q, body) -> s.status(q.get("sessionId"), "ended", "success"));
        b.route("PATCH /v2/live/classes/session/end/{sessionId}", (q, body) -> s.status(q.get("sessionId"), "ended", "success"));
        b.route("POST /v3/mm/session/end", (q, body) -> s.status(id(body, "sessionId"), "ended", "success"));
        // the tutor's Zoom link, and what the YouTube player reports as watched
        // recordings: an ended class of the entity is its recording, listed (searched by title, paged) and deleted
        // an entity's classes not yet ended (the batch stand-in's overview shows the first as its live card)
        b.route("GET /standin/live/classes", (q, body) -> {
            JsonArray open = new JsonArray();
            for (JsonObject held : new java.util.TreeMap<>(s.classes).values())
                if (!"ended".equals(held.get("status").getAsString()) && q.get("entityId").equals(id(held, "entityId"))) open.add(held.deepCopy());
            return open;
        });
        b.route("GET /v2/live/classes/list/videos", (q, body) -> wrap("data", rechargePrompt(b, s.recordings(q))));
        b.route("DELETE /v2/live/video/delete/{sessionId}", (q, body) -> s.delete(q.get("sessionId")));
        b.route("GET /v2/course/live/videos", (q, body) -> wrap("data", s.recordingInfo(q.get("sessionId"))));
        b.route("POST /v3/zoom/profile", (q, body) -> s.saveZoom(body.getAsJsonObject()));
        b.route("GET /v3/zoom/profile", (q, body) -> wrap("data", s.zoom.deepCopy()));
        b.route("POST /v2/users/youtube/subscriberActivity", (q, body) -> {
            synchronized (s.watched) {
                s.watched.add(body.deepCopy());
            }
            return message("Saved");
        });
        b.route("GET /v2/users/youtube/subscriberActivity", (q, body) -> {
            synchronized (s.watched) {
                return s.watched.deepCopy();
            }
        });
    }

    private JsonObject create(JsonElement body, String idName) {
        JsonObject held = body.getAsJsonObject().deepCopy();
        String title = held.has("title") && !held.get("title").isJsonNull() ? held.get("title").getAsString() : "";
        if (title.trim().isEmpty()) throw new BackendServer.Failure(400, "A live class needs a title");
        int id = ids.incrementAndGet();
        held.addProperty(idName, id);
        held.addProperty("status", "scheduled");
        classes.put(id, held);
        return held;
    }

    private JsonObject update(JsonElement body, String idName) {
        JsonObject held = held(id(body, idName));
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) held.add(e.getKey(), e.getValue().deepCopy());
        return held;
    }

    private JsonObject held(String id) {
        JsonObject held = id == null ? null : classes.get(Integer.valueOf(id));
        if (held == null) throw new BackendServer.Failure(404, "Live class not found");
        return held;
    }

    private JsonElement delete(String id) {
        held(id);
        classes.remove(Integer.valueOf(id));
        return message("Live class deleted");
    }

    private JsonElement status(String id, String status, String answer) {
        JsonObject held = held(id);
        if ("ended".equals(held.get("status").getAsString())) throw new BackendServer.Failure(400, "The class has ended");
        held.addProperty("status", status);
        if ("ended".equals(status)) held.addProperty("endedAt", System.currentTimeMillis());
        JsonObject response = message(answer);
        response.addProperty("status", answer);
        response.add("data", new JsonObject());
        return response;
    }

    /** The tutor opens the class on the 100ms stack: it goes live with its stream key. */
    private JsonElement open(String id) {
        JsonObject held = held(id);
        status(id, "live", "success");
        held.addProperty("streamKey", "stream-" + id);
        return wrap("data", held.deepCopy());
    }

    /** A student comes in only while the class is live. */
    private JsonElement join(String id) {
        JsonObject held = held(id);
        if (!"live".equals(held.get("status").getAsString())) throw new BackendServer.Failure(400, "The class has not started yet");
        held.addProperty("joined", held.has("joined") ? held.get("joined").getAsInt() + 1 : 1);
        return created(held);
    }

    /** How many classes the entity has had before (of its entity level where the class was posted with one). */
    private int before(Map<String, String> q) {
        int count = 0;
        for (JsonObject held : classes.values()) {
            boolean ofEntity = q.get("entityId").equals(id(held, "entityId"));
            if (held.has("entityIds")) for (JsonElement entity : held.getAsJsonArray("entityIds")) ofEntity |= entity.getAsString().equals(q.get("entityId"));
            if (ofEntity && (!held.has("type") || held.get("type").getAsString().equals(q.get("type")))) count++;
        }
        return count;
    }

    private JsonObject recordings(Map<String, String> q) {
        String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
        JsonArray all = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : new java.util.TreeMap<>(classes).entrySet()) {
            JsonObject held = e.getValue();
            String title = held.has("title") ? held.get("title").getAsString() : "";
            boolean ofEntity = q.get("entityId") == null || q.get("entityId").equals(id(held, "entityId"));
            if (held.has("entityIds")) for (JsonElement entity : held.getAsJsonArray("entityIds")) ofEntity |= entity.getAsString().equals(q.get("entityId"));
            if (!"ended".equals(held.get("status").getAsString()) || !ofEntity || !title.toLowerCase().contains(search)) continue;
            JsonObject recording = new JsonObject();
            recording.addProperty("id", e.getKey());
            recording.addProperty("name", title);
            recording.addProperty("type", 5);
            recording.addProperty("isDeletable", 1);
            // played as its stack recorded it, from the address the class was given; shown with a menu when posted as a course's live video; offered for download when posted downloadable
            recording.addProperty("videoType", "agora".equals(id(held, "stackType")) ? "agora-hosted" : "exo-hosted");
            for (String key : new String[] {"url", "courseLiveVideos", "isDownloadable"}) if (held.has(key)) recording.add(key, held.get(key).deepCopy());
            all.add(recording);
        }
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? all.size() : Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", all.size());
        data.add("list", page);
        return data;
    }

    /** A recording's details: its class's title, when it ended and how many students joined. */
    private JsonObject recordingInfo(String id) {
        JsonObject held = held(id);
        JsonObject info = new JsonObject();
        info.addProperty("classTitle", held.get("title").getAsString());
        if (held.has("endedAt")) info.addProperty("date", held.get("endedAt").getAsString());
        int joined = held.has("joined") ? held.get("joined").getAsInt() : 0;
        info.addProperty("studentsEnrolledMessage", joined + (joined == 1 ? " student joined" : " students joined"));
        return info;
    }

    // while the org has no live credits left (PayNoticeRoutes), the list (and a batch's live card) carries the prompt to recharge them
    static JsonObject rechargePrompt(BackendServer b, JsonObject data) {
        JsonElement credits = b.ask("GET /v2/org/details/liveRecharge", new java.util.HashMap<>(), com.google.gson.JsonNull.INSTANCE);
        if (credits == null || credits.getAsJsonObject().get("liveCredits").getAsInt() > 0) return data;
        JsonObject deeplink = new JsonObject();
        deeplink.addProperty("screen", "SCREEN_LIVE_STREAM_RECHARGE");
        JsonObject cta = new JsonObject();
        cta.addProperty("text", "Recharge");
        cta.add("deeplink", deeplink);
        JsonObject prompt = new JsonObject();
        prompt.addProperty("text", "Your live class credits are used up.");
        prompt.add("rechargeCta", cta);
        data.add("rechargePrompt", prompt);
        return data;
    }

    private JsonElement saveZoom(JsonObject body) {
        String url = body.has("zoomUrl") ? body.get("zoomUrl").getAsString() : "";
        if (!url.contains("zoom.us/")) throw new BackendServer.Failure(400, "Not a Zoom meeting link");
        zoom.addProperty("zoomUrl", url);
        return message("Zoom link saved");
    }

    private JsonElement created(JsonObject held) {
        JsonObject response = message("Live class saved");
        response.add("data", held.deepCopy());
        return response;
    }

    private static String id(JsonElement body, String name) {
        JsonObject o = body.getAsJsonObject();
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }
}
