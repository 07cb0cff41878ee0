// Stand-in for the backend's chat endpoints (conversations, their lists, messages and participants, contacts,
// reports), in memory: a conversation is what was posted to /v2/chats/conversations/add, under an id from a counter;
// its messages are the messageDetails posted with it (a one-to-one chat with the same person gets them appended, and a
// post naming _conversationId appends them to that conversation).
// The users that chats name (and that users/get finds, with the batches and courses of filter/get) are put at
// POST /standin/chat/users, the report reasons at POST /standin/chat/report/meta;
// the reports sent are read back at GET /standin/chat/reports, the announcements to batches (tutor/broadcast) at
// GET /standin/chat/broadcasts, the SMS sent to an enquiry (v2/enquiry/{id}/message) at GET of the same path. The organisation's categories are put at POST /standin/org/categories (id, name,
// parentId), the ones it maps (orgCat/map) read back at GET /standin/org/categories/mapped. The customer feedback
// questions are put at POST /standin/feedback/questions (the first is the root, which question/ with no id answers),
// the answers posted to v3/customerFeedback/answer read back at GET of the same path. The chats list's title, header and
// "new chat" links (createLinks) are put at POST /standin/chat/list, and every page of the list answers them.
// A conversation's members are its participantList and the signed-in user who made it (createdBy); a member who leaves
// is no longer one. The list answers the conversations of the user whose token it carries, a one-to-one chat named after
// its other member; a message keeps
// its sender (userId, userName), and a message sent or messages deleted raise the chat's message event
// (NEW_MESSAGE, DELETE) for the other members, which the linked socket server delivers (SocketServer.serveChat).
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

    private final BackendServer b;

    private ChatRoutes(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        ChatRoutes chat = new ChatRoutes(b);
        b.route("POST /v2/chats/conversations/add", (query, body) -> chat.add(query, body.getAsJsonObject()));
        b.route("GET /v2/chats/conversationList/get", (query, body) -> chat.list(query));
        b.route("GET /conversationContacts", (query, body) -> chat.contacts());
        b.route("POST /v2/chats/participants/update", (query, body) -> {
            chat.user(query); // the caller's token is looked up: expired, it answers 401
            return chat.participants(body.getAsJsonObject());
        });
        b.route("GET /v2/chats/conversations/check", (query, body) -> chat.check(Integer.parseInt(query.get("participantUserId")), chat.user(query)));
        b.route("GET /v2/chats/conversations/get", (query, body) -> chat.messages(query));
        b.route("GET /v2/chats/participants/get", (query, body) -> chat.participantList(query));
        b.route("POST /v2/chats/permissions/update", (query, body) -> {
            chat.user(query); // as the participants update
            return chat.update(body.getAsJsonObject());
        });
        b.route("POST /v2/chats/conversations/update", (query, body) -> chat.update(body.getAsJsonObject()));
        b.route("POST /v2/chats/conversations/leave", (query, body) -> chat.leave(body.getAsJsonObject(), chat.user(query)));
        b.route("POST /v2/chats/message/update", (query, body) -> chat.deleteMessages(query, body.getAsJsonObject()));
        b.route("GET /v2/chats/report/meta/get", (query, body) -> data(chat.reportMeta));
        b.route("POST /v2/chats/report/conversation/new", (query, body) -> {
            synchronized (chat) { chat.reports.add(body); }
            return new JsonObject();
        });
        b.route("POST /standin/chat/users", (query, body) -> {
            synchronized (chat) { for (JsonElement u : body.getAsJsonArray()) chat.users.put(u.getAsJsonObject().get("userId").getAsInt(), u.getAsJsonObject()); }
            return new JsonObject();
        });
        b.route("POST /standin/chat/report/meta", (query, body) -> {
            chat.reportMeta = body.getAsJsonObject();
            return new JsonObject();
        });
        b.route("GET /standin/chat/reports", (query, body) -> chat.reports);
        b.route("POST /standin/chat/list", (query, body) -> {
            chat.listPage = body.getAsJsonObject();
            return new JsonObject();
        });
        b.route("GET /v2/chats/users/get", (query, body) -> chat.users(query));
        b.route("GET /v2/chats/filter/get", (query, body) -> chat.filters(query));
        b.route("POST /tutor/broadcast", (query, body) -> {
            synchronized (chat) { chat.broadcasts.add(body); }
            return new JsonObject();
        });
        b.route("GET /standin/chat/broadcasts", (query, body) -> chat.broadcasts);
        b.route("POST /v2/enquiry/{enquiryId}/message", (query, body) -> {
            JsonObject sms = body.getAsJsonObject().deepCopy();
            if (query.containsKey("tutorId")) sms.addProperty("tutorId", Integer.parseInt(query.get("tutorId")));
            synchronized (chat) { chat.enquirySms.computeIfAbsent(query.get("enquiryId"), id -> new JsonArray()).add(sms); }
            return new JsonObject();
        });
        b.route("GET /v2/enquiry/{enquiryId}/message", (query, body) -> chat.enquirySms.getOrDefault(query.get("enquiryId"), new JsonArray()));
        b.route("POST /standin/org/categories", (query, body) -> {
            synchronized (chat) { chat.categories.addAll(body.getAsJsonArray()); }
            return new JsonObject();
        });
        b.route("GET /v2/orgCat/get", (query, body) -> chat.categories(query.getOrDefault("pcIds", "[]")));
        b.route("POST /v2/orgCat/map", (query, body) -> {
            synchronized (chat) { chat.mappedCategories = body.getAsJsonObject().getAsJsonArray("categoryIds"); }
            JsonObject answer = data(new JsonObject());
            answer.addProperty("message", "Categories saved");
            return answer;
        });
        b.route("POST /standin/feedback/questions", (query, body) -> {
            synchronized (chat) { chat.feedbackQuestions.addAll(body.getAsJsonArray()); }
            return new JsonObject();
        });
        b.route("GET /v3/customerFeedback/question/{childQuestionId}", (query, body) -> chat.feedbackQuestion(query.get("childQuestionId")));
        b.route("POST /v3/customerFeedback/answer", (query, body) -> {
            synchronized (chat) { chat.feedbackAnswers.add(body); }
            return new JsonObject();
        });
        b.route("GET /v3/customerFeedback/answer", (query, body) -> chat.feedbackAnswers);
        b.route("GET /standin/org/categories/mapped", (query, body) -> chat.mappedCategories);
    }

    private static boolean in(String list, JsonObject user, String key) {
        if (list == null) return true;
        if (!user.has(key)) return false;
        for (String id : list.replaceAll("[\\[\\] ]", "").split(",")) if (id.equals(user.get(key).getAsString())) return true;
        return false;
    }

    /** The users put, by name (search), batch, course and role; filterNonAddedUser leaves out the members of _idleConversationId. */
    private synchronized JsonElement users(Map<String, String> query) {
        String search = query.get("search");
        JsonArray members = "1".equals(query.get("filterNonAddedUser")) ? find(query.get("_idleConversationId")).getAsJsonArray("participantList") : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (search != null && !u.get("name").getAsString().toLowerCase().contains(search.toLowerCase())) continue;
            if (!in(query.get("batchId"), u, "batchId") || !in(query.get("courseId"), u, "courseId") || !in(query.get("userType"), u, "userType")) continue;
            if (!members.contains(u.get("userId"))) found.add(u);
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(found.size())));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject response = new JsonObject();
        response.add("users", page);
        response.addProperty("offset", offset + page.size());
        response.addProperty("totalCount", found.size());
        response.addProperty("recipientAllowed", found.size());
        return data(response);
    }

    private static JsonArray page(JsonArray all, Map<String, String> query) {
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(all.size())));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        return page;
    }

    /** The organisation's categories under the parents pcIds names ("[]": the top ones), each saying whether it has sub-categories. */
    private synchronized JsonElement categories(String pcIds) {
        JsonArray list = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (!(pcIds.equals("[]") ? !c.has("parentId") : in(pcIds, c, "parentId"))) continue;
            JsonObject item = c.deepCopy();
            int children = 0;
            for (JsonElement o : categories) if (o.getAsJsonObject().has("parentId") && o.getAsJsonObject().get("parentId").equals(c.get("id"))) children++;
            item.addProperty("hasSubCategory", children > 0 ? 1 : 0);
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("categories", list);
        return data(response);
    }

    /** The batches and courses that the users put belong to, by name (search), a page (offset, limit) of each. */
    private synchronized JsonElement filters(Map<String, String> query) {
        String search = query.get("search");
        JsonArray batches = new JsonArray();
        JsonArray courses = new JsonArray();
        for (JsonObject u : users.values()) {
            for (String[] f : new String[][] {{"batchId", "batchName"}, {"courseId", "courseName"}}) {
                if (!u.has(f[0]) || search != null && !u.get(f[1]).getAsString().toLowerCase().contains(search.toLowerCase())) continue;
                JsonObject item = new JsonObject();
                item.add("id", u.get(f[0]));
                item.add("name", u.get(f[1]));
                JsonArray list = f[0].equals("batchId") ? batches : courses;
                if (!list.contains(item)) list.add(item);
            }
        }
        JsonObject batchData = new JsonObject();
        batchData.add("batchesList", page(batches, query));
        JsonObject courseData = new JsonObject();
        courseData.add("coursesList", page(courses, query));
        JsonObject response = new JsonObject();
        response.add("batchData", batchData);
        response.add("courseData", courseData);
        return data(response);
    }

    private final Map<Integer, JsonObject> users = new java.util.concurrent.ConcurrentHashMap<>();
    private final JsonArray reports = new JsonArray();
    private final JsonArray broadcasts = new JsonArray();
    private final Map<String, JsonArray> enquirySms = new java.util.HashMap<>();
    private final JsonArray feedbackQuestions = new JsonArray();
    private final JsonArray feedbackAnswers = new JsonArray();

    /** The question of the id, the root (first) one for no id; none answers empty data. */
    private synchronized JsonObject feedbackQuestion(String id) {
        for (JsonElement q : feedbackQuestions) {
            if (id.isEmpty() || q.getAsJsonObject().get("id").getAsString().equals(id)) return data(q);
        }
        return new JsonObject();
    }
    private final JsonArray categories = new JsonArray();
    private JsonArray mappedCategories = new JsonArray();
    private JsonObject reportMeta = new JsonObject();
    private JsonObject listPage = new JsonObject();
    private final AtomicInteger messageIds = new AtomicInteger();

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private JsonObject find(JsonObject body) {
        return find(body.has("_conversationId") && !body.get("_conversationId").isJsonNull() ? body.get("_conversationId").getAsString() : null);
    }

    private JsonObject find(String id) {
        for (JsonObject c : conversations) if (c.get("conversationId").getAsString().equals(id)) return c;
        throw new BackendServer.Failure(404, "Conversation not found");
    }

    /** The signed-in user whose token the request carries, or null. */
    private JsonObject user(Map<String, String> query) {
        if (query.get("x-access-token") == null) return null;
        JsonElement user = b.ask("GET /standin/session/user", new java.util.HashMap<>(query), null);
        return user == null ? null : user.getAsJsonObject();
    }

    /** Its participants and the user who made it. */
    private static JsonArray members(JsonObject c) {
        JsonArray members = c.getAsJsonArray("participantList").deepCopy();
        if (c.has("createdBy") && !members.contains(c.get("createdBy"))) members.add(c.get("createdBy"));
        return members;
    }

    /** The chat's message event of the type for the conversation's members other than the sender (who may be none). */
    private void raise(JsonObject c, String type, JsonArray messageIds, JsonObject sender) {
        List<Integer> to = new ArrayList<>();
        for (JsonElement m : members(c)) if (sender == null || !m.equals(sender.get("id"))) to.add(m.getAsInt());
        JsonObject event = new JsonObject();
        event.add("id", c.get("conversationId"));
        event.addProperty("type", type);
        event.add("messageIdList", messageIds);
        b.chatEvents.send(to, event);
    }

    /** The one-to-one chat of the user (if known) with the person, if there is one. */
    private JsonObject oneToOne(int participant, JsonObject me) {
        for (JsonObject c : conversations) {
            JsonArray members = members(c);
            if (c.get("conversationType").getAsInt() == 1 && members.contains(new com.google.gson.JsonPrimitive(participant))
                    && (me == null || !c.has("createdBy") || members.contains(me.get("id")))) return c;
        }
        return null;
    }

    private synchronized JsonElement check(int participant, JsonObject me) {
        JsonObject c = oneToOne(participant, me);
        JsonObject detail = new JsonObject();
        detail.addProperty("isExisting", c == null ? 0 : 1);
        if (c != null) detail.add("conversationId", c.get("conversationId"));
        return data(detail);
    }

    private void addMessage(JsonObject conversation, JsonObject details, JsonObject sender) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", String.valueOf(messageIds.incrementAndGet()));
        if (sender != null) {
            message.add("userId", sender.get("id"));
            message.add("userName", sender.get("name"));
        }
        message.add("conversationId", conversation.get("conversationId"));
        message.add("messageText", details.get("message"));
        message.add("messageType", details.get("type"));
        if (details.has("attachmentUrl")) message.add("messageAttachmentUrl", details.get("attachmentUrl"));
        if (details.has("attachmentType")) message.add("messageAttachmentType", details.get("attachmentType"));
        message.addProperty("messageTime", java.time.Instant.now().toString());
        conversation.getAsJsonArray("messages").add(message);
        JsonArray ids = new JsonArray();
        ids.add(message.get("messageId"));
        raise(conversation, "NEW_MESSAGE", ids, sender);
    }

    /** Newest first, the page (20) older than _lastMessageId. */
    private synchronized JsonElement messages(Map<String, String> query) {
        JsonObject c = named(find(query.get("_conversationId")), user(query));
        JsonArray all = c.getAsJsonArray("messages");
        JsonArray page = new JsonArray();
        String last = query.get("_lastMessageId");
        boolean older = last == null;
        for (int i = all.size() - 1; i >= 0 && page.size() < 20; i--) {
            if (older) page.add(all.get(i));
            else older = all.get(i).getAsJsonObject().get("messageId").getAsString().equals(last);
        }
        JsonObject conversation = new JsonObject();
        for (String key : new String[] {"conversationId", "conversationType", "conversationName"}) if (c.has(key)) conversation.add(key, c.get(key));
        JsonObject response = new JsonObject();
        response.add("messages", page);
        response.add("conversation", conversation);
        return data(response);
    }

    /** The members with their names from the users put, each with its reply permission. */
    private synchronized JsonElement participantList(Map<String, String> query) {
        JsonObject c = find(query.get("_conversationId"));
        JsonArray list = new JsonArray();
        JsonArray ids = c.getAsJsonArray("participantList");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(ids.size())));
        for (int i = offset; i < Math.min(ids.size(), offset + limit); i++) {
            int id = ids.get(i).getAsInt();
            JsonObject user = users.containsKey(id) ? users.get(id).deepCopy() : new JsonObject();
            user.addProperty("userId", id);
            JsonObject permissions = new JsonObject();
            permissions.addProperty("canReply", c.has("canReply" + id) ? c.get("canReply" + id).getAsInt() : 1);
            user.add("permissions", permissions);
            list.add(user);
        }
        JsonObject response = new JsonObject();
        response.add("participantList", list);
        return data(response);
    }

    /** Sets the fields sent (isMute, conversationName, canReply of participantId, ...); deleteConversation removes it, clearConversation its messages. */
    private synchronized JsonElement update(JsonObject body) {
        JsonObject c = find(body);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equals("canReply") && body.has("participantId")) c.add("canReply" + body.get("participantId").getAsInt(), e.getValue());
            else if (!e.getKey().startsWith("_") && !e.getKey().equals("participantId")) c.add(e.getKey(), e.getValue());
        }
        if (body.has("deleteConversation") && body.get("deleteConversation").getAsInt() == 1) conversations.remove(c);
        if (body.has("clearConversation") && body.get("clearConversation").getAsInt() == 1) c.add("messages", new JsonArray());
        return new JsonObject();
    }

    /** The user leaves: they are no longer among its members, the others keep it. */
    private synchronized JsonElement leave(JsonObject body, JsonObject me) {
        JsonObject c = find(body);
        c.getAsJsonArray("participantList").remove(me.get("id"));
        if (me.get("id").equals(c.get("createdBy"))) c.remove("createdBy");
        return new JsonObject();
    }

    private synchronized JsonElement deleteMessages(Map<String, String> query, JsonObject body) {
        JsonObject c = find(body);
        JsonArray kept = new JsonArray();
        JsonArray gone = body.getAsJsonArray("_messageIdList");
        for (JsonElement m : c.getAsJsonArray("messages")) if (!gone.contains(m.getAsJsonObject().get("messageId"))) kept.add(m);
        c.add("messages", kept);
        raise(c, "DELETE", gone, user(query));
        return new JsonObject();
    }

    private synchronized JsonElement add(Map<String, String> query, JsonObject body) {
        JsonObject sender = user(query);
        if (body.has("_conversationId")) {
            // a message into a conversation there is (a group, or a chat opened from the list)
            JsonObject conversation = find(body);
            if (body.has("messageDetails")) addMessage(conversation, body.getAsJsonObject("messageDetails"), sender);
            return detail(conversation, 1);
        }
        if (!body.has("conversationType") || !body.has("participantList"))
            throw new BackendServer.Failure(400, "conversationType and participantList are required");
        JsonObject existing = body.get("conversationType").getAsInt() == 1 ? oneToOne(body.getAsJsonArray("participantList").get(0).getAsInt(), sender) : null;
        JsonObject conversation = existing != null ? existing : body.deepCopy();
        if (existing == null) {
            conversation.remove("messageDetails");
            if (sender != null) conversation.add("createdBy", sender.get("id"));
            conversation.addProperty("conversationId", String.valueOf(ids.incrementAndGet()));
            conversation.add("messages", new JsonArray());
            conversations.add(conversation);
        }
        if (body.has("messageDetails")) addMessage(conversation, body.getAsJsonObject("messageDetails"), sender);
        return detail(conversation, existing == null ? 0 : 1);
    }

    /** As the user (if known) sees it: a one-to-one chat named after its other member (as put for chats, else as they signed up). */
    private JsonObject named(JsonObject c, JsonObject me) {
        if (me == null || c.get("conversationType").getAsInt() != 1) return c;
        JsonObject seen = c.deepCopy();
        for (JsonElement m : members(c)) {
            JsonElement user = users.containsKey(m.getAsInt()) ? users.get(m.getAsInt()) : b.ask("GET /standin/session/user", Map.of("id", m.getAsString()), null);
            if (!m.equals(me.get("id")) && user != null) seen.add("conversationName", user.getAsJsonObject().get("name"));
        }
        return seen;
    }

    /** The user's (those they made or take part in; all without a token), pages of limit from offset; _conversationId picks one conversation, search matches the name. */
    private synchronized JsonElement list(Map<String, String> query) {
        String id = query.get("_conversationId");
        String search = query.get("search");
        JsonObject me = user(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject conversation : conversations) {
            if (me != null && !members(conversation).contains(me.get("id"))) continue;
            if (id != null && !id.equals(conversation.get("conversationId").getAsString())) continue;
            JsonObject c = named(conversation, me);
            if (search != null && !(c.has("conversationName")
                    && c.get("conversationName").getAsString().toLowerCase().contains(search.toLowerCase()))) continue;
            found.add(c);
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(found.size())));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject response = listPage.deepCopy();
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

    /** Everyone taking part in a conversation, once each, with their names from the users put. */
    private synchronized JsonElement contacts() {
        JsonArray contacts = new JsonArray();
        for (JsonObject c : conversations) {
            for (JsonElement p : c.getAsJsonArray("participantList")) {
                JsonObject contact = new JsonObject();
                contact.add("userId", p);
                if (users.containsKey(p.getAsInt())) contact.add("name", users.get(p.getAsInt()).get("name"));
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
