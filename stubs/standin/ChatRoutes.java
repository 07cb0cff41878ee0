// Stand-in for the backend's chat endpoints (conversations, their lists and participants, contacts), in memory:
// a conversation is what was posted to /v2/chats/conversations/add, under an id from a counter.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ChatRoutes {
    private final List<JsonObject> conversations = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();

    private ChatRoutes() {}

    static void register(BackendServer b) {
        ChatRoutes chat = new ChatRoutes();
        b.route("POST /v2/chats/conversations/add", (query, body) -> chat.add(body.getAsJsonObject()));
        b.route("GET /v2/chats/conversationList/get", (query, body) -> chat.list(query));
        b.route("GET /conversationContacts", (query, body) -> chat.contacts());
        b.route("POST /v2/chats/participants/update", (query, body) -> chat.participants(body.getAsJsonObject()));
    }

    private synchronized JsonElement add(JsonObject body) {
        if (!body.has("conversationType") || !body.has("participantList"))
            throw new BackendServer.Failure(400, "conversationType and participantList are required");
        JsonObject conversation = body.deepCopy();
        conversation.addProperty("conversationId", String.valueOf(ids.incrementAndGet()));
        conversations.add(conversation);
        return detail(conversation, 0);
    }

    /** Pages of limit from offset; _conversationId picks one conversation, search matches the name. */
    private synchronized JsonElement list(Map<String, String> query) {
        String id = query.get("_conversationId");
        String search = query.get("search");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : conversations) {
            if (id != null && !id.equals(c.get("conversationId").getAsString())) continue;
            if (search != null && !(c.has("conversationName")
                    && c.get("conversationName").getAsString().toLowerCase().contains(search.toLowerCase()))) continue;
            found.add(c);
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(found.size())));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject response = new JsonObject();
        response.add("conversationList", page);
        JsonObject answer = new JsonObject();
        answer.add("data", response);
        return answer;
    }

    /** Action 1 adds participantIdList to the conversation, action 0 removes them. */
    private synchronized JsonElement participants(JsonObject body) {
        String id = body.has("_conversationId") && !body.get("_conversationId").isJsonNull() ? body.get("_conversationId").getAsString() : null;
        JsonObject conversation = null;
        for (JsonObject c : conversations) if (c.get("conversationId").getAsString().equals(id)) conversation = c;
        if (conversation == null) throw new BackendServer.Failure(404, "Conversation not found");
        int action = body.get("action").getAsInt();
        if (action != 0 && action != 1) throw new BackendServer.Failure(400, "Unknown action " + action);
        JsonArray list = conversation.getAsJsonArray("participantList");
        for (JsonElement p : body.getAsJsonArray("participantIdList")) {
            if (action == 1 && !list.contains(p)) list.add(p);
            if (action == 0) list.remove(p);
        }
        return new JsonObject();
    }

    /** Everyone taking part in a conversation, once each. */
    private synchronized JsonElement contacts() {
        JsonArray contacts = new JsonArray();
        for (JsonObject c : conversations) {
            for (JsonElement p : c.getAsJsonArray("participantList")) {
                JsonObject contact = new JsonObject();
                contact.add("userId", p);
                if (!contacts.contains(contact)) contacts.add(contact);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", contacts);
        return answer;
    }

    private static JsonObject detail(JsonObject conversation, int isExisting) {
        JsonObject detail = new JsonObject();
        detail.add("conversationId", conversation.get("conversationId"));
        detail.addProperty("isExisting", isExisting);
        JsonObject answer = new JsonObject();
        answer.add("data", detail);
        return answer;
    }
}
