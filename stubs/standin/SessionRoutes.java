// Stand-in for the backend's session endpoints (part `session`), in memory: OTPs sent (the SMS outbox
// is read back at GET /standin/otp) and checked (identity, a new e-mail), sign-up and OTP login of users with their role, access and refresh
// tokens, the students signed up or added by a tutor by mobile (and the users listed and deleted by a tutor, the students a parent searches and links
// with the OTP sent to the student), guest login, device registrations, install/UTM tracks, leads and the organisation's details.
// The user of an access token is answered in process (GET /standin/session/user, asked by other routes). Expiry
// is the server's own state: POST /standin/session/expire makes the token-bearing calls answer 401 until a
// refresh issues a new token.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

final class SessionRoutes {
    private final AtomicInteger ids = new AtomicInteger(500);
    private final AtomicLong sessionIds = new AtomicLong(9000);
    private final Map<Long, JsonObject> otpSessions = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final JsonArray tracks = new JsonArray();
    private final JsonArray leads = new JsonArray();
    private final JsonObject orgDetails = new JsonObject();
    private volatile boolean expired;

    static void register(BackendServer b) {
        new SessionRoutes().routes(b);
    }

    private void routes(BackendServer b) {
        b.route("POST /v2/otp/generate", (q, body) -> sendOtp(body.getAsJsonObject()));
        b.route("POST /v2/otp/retry", (q, body) -> sendOtp(body.getAsJsonObject()));
        b.route("POST /v2/otp/generate/identification", (q, body) -> sendOtp(body.getAsJsonObject()));
        b.route("POST /v2/otp/retry/identification", (q, body) -> sendOtp(body.getAsJsonObject()));
        // the signed-in user's identity, proved by an OTP to their mobile
        b.route("POST /v3/users/identityVerify", (q, body) -> {
            checkOtp(body.getAsJsonObject(), loginName(body.getAsJsonObject()));
            return ok("Identity verified");
        });
        // a new e-mail (and bank details) proved by an OTP to it: checked here, then saved by the people stand-in
        b.route("POST /v3/users/verifyemail/update", (q, body) -> {
            checkOtp(body.getAsJsonObject(), string(body.getAsJsonObject(), "email"));
            return null;
        });
        b.route("GET /standin/otp", (q, body) -> {
            JsonObject sms = new JsonObject();
            sms.addProperty("otp", outbox.get(q.get("login")));
            return sms;
        });
        b.route("POST /v2/users/verify", (q, body) -> {
            JsonObject req = body.getAsJsonObject();
            String login = loginName(req);
            checkOtp(req, login);
            JsonObject user = users.get(key(req.get("orgId"), login));
            if (user == null) {
                JsonObject unknown = new JsonObject();
                unknown.addProperty("mobile", string(req, "mobile"));
                unknown.addProperty("email", string(req, "email"));
                unknown.addProperty("exists", 0);
                unknown.addProperty("signedUp", 0);
                JsonObject data = new JsonObject();
                data.add("user", unknown);
                data.add("countries", new JsonArray());
                return wrap(data);
            }
            return wrap(login(user));
        });
        b.route("POST /v2/users/register", (q, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonObject contact = req.getAsJsonObject("contact");
            String login = contact.has("mobile") && !contact.get("mobile").isJsonNull()
                    ? contact.get("mobile").getAsString() : contact.get("email").getAsString();
            checkOtp(req, login);
            String key = key(req.get("orgId"), login);
            if (users.containsKey(key)) throw new BackendServer.Failure(409, "User already registered");
            JsonObject user = user(string(req, "name"), contact.get("email"), contact.get("mobile"), req.get("type"));
            users.put(key, user);
            return wrap(login(user));
        });
        b.route("POST /v3/guest/login", (q, body) -> {
            JsonObject guest = new JsonObject();
            guest.addProperty("id", ids.incrementAndGet());
            guest.addProperty("type", 0);
            guest.addProperty("exists", 1);
            guest.addProperty("signedUp", 1);
            guest.addProperty("isRenewalPending", 0);
            return wrap(login(guest));
        });
        b.route("POST /users/refreshAccessToken", (q, body) -> {
            JsonElement refresh = body.getAsJsonObject().get("refreshToken");
            JsonObject user = refresh == null || refresh.isJsonNull() ? null : refreshTokens.get(refresh.getAsString());
            if (user == null) throw new BackendServer.Failure(401, "Session expired, please log in again");
            expired = false;
            JsonObject authToken = new JsonObject();
            authToken.addProperty("token", access(user));
            authToken.addProperty("tokenExpiryTime", expiry());
            JsonObject answer = new JsonObject();
            answer.add("authToken", authToken);
            return answer;
        });
        b.route("POST /standin/session/expire", (q, body) -> {
            expired = true;
            return new JsonObject();
        });
        b.route("POST /users/devices", (q, body) -> {
            session();
            JsonObject device = body.getAsJsonObject();
            devices.put(device.get("deviceToken").getAsString(), device);
            return ok("Device registered");
        });
        b.route("DELETE /users/devices", (q, body) -> {
            session();
            JsonElement token = body.getAsJsonObject().get("deviceToken");
            if (token != null && !token.isJsonNull()) devices.remove(token.getAsString());
            return ok("Device removed");
        });
        b.route("GET /users/devices", (q, body) -> {
            JsonArray list = new JsonArray();
            devices.values().forEach(list::add);
            return wrap(list);
        });
        b.route("POST /v2/users/userTrack", (q, body) -> {
            session();
            synchronized (tracks) {
                tracks.add(body);
            }
            return ok("Tracked");
        });
        b.route("GET /v2/users/userTrack", (q, body) -> {
            synchronized (tracks) {
                return wrap(tracks.deepCopy());
            }
        });
        b.route("POST /users/leads", (q, body) -> {
            synchronized (leads) {
                leads.add(body);
            }
            return ok("Lead created");
        });
        b.route("GET /users/leads", (q, body) -> {
            synchronized (leads) {
                return wrap(leads.deepCopy());
            }
        });
        // the students who signed up, for the tutor's sign-ups list (?signedUp=1): searched by name or mobile,
        // in pages; without signedUp the batches' student list answers (BatchRoutes)
        b.route("GET /v2/users", (q, body) -> {
            if (q.get("signedUp") == null) return null;
            java.util.List<JsonObject> students = new java.util.ArrayList<>();
            String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
            for (JsonObject user : users.values())
                if (user.get("type").getAsInt() == 1 && (string(user, "name") + " " + string(user, "mobile")).toLowerCase().contains(search)) students.add(user);
            students.sort(java.util.Comparator.comparingInt(u -> u.get("id").getAsInt()));
            int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
            int limit = q.get("limit") == null ? students.size() : Integer.parseInt(q.get("limit"));
            JsonArray list = new JsonArray();
            for (JsonObject user : students.subList(Math.min(offset, students.size()), Math.min(offset + limit, students.size()))) list.add(user.deepCopy());
            JsonObject signUps = new JsonObject();
            signUps.add("usersList", list);
            JsonObject answer = new JsonObject();
            answer.add("signUps", signUps);
            return answer;
        });
        // the institute's users of the types asked (?type=1,2 and no signedUp: the users a tutor may delete), searched
        // by name or mobile, in pages, beside the batches' students
        b.route("GET /v2/users", (q, body) -> {
            if (q.get("type") == null || q.get("signedUp") != null) return null;
            java.util.List<String> types = java.util.Arrays.asList(q.get("type").split(","));
            String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonObject user : users.values())
                if (types.contains(user.get("type").getAsString()) && (string(user, "name") + " " + string(user, "mobile")).toLowerCase().contains(search)) found.add(user);
            found.sort(java.util.Comparator.comparingInt(u -> u.get("id").getAsInt()));
            int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
            int limit = q.get("limit") == null ? found.size() : Integer.parseInt(q.get("limit"));
            JsonArray list = new JsonArray();
            for (JsonObject user : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) list.add(user.deepCopy());
            JsonObject data = new JsonObject();
            data.add("users", list);
            // one answer for the one path: with the batches' student list (BatchRoutes, asked without the type)
            Map<String, String> students = new java.util.HashMap<>(q);
            students.remove("type");
            JsonObject answer = b.ask("GET /v2/users", students, null).getAsJsonObject();
            answer.add("deleteUsersData", data);
            return answer;
        });
        // the registered students a parent finds by mobile number or name (keyword)
        b.route("POST /parents/students/search", (q, body) -> {
            String keyword = string(body.getAsJsonObject(), "keyword").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonObject user : users.values())
                if (user.get("type").getAsInt() == 1 && !keyword.isEmpty() && (string(user, "name") + " " + string(user, "mobile")).toLowerCase().contains(keyword)) {
                    JsonObject found = user.deepCopy();
                    found.add("studentId", user.get("id"));
                    list.add(found);
                }
            JsonObject answer = new JsonObject();
            answer.add("studentsList", list);
            return answer;
        });
        // the user whose access token the request carries, or of the id (asked in process by other routes), or none
        b.route("GET /standin/session/user", (q, body) -> {
            for (JsonObject user : users.values()) if (user.get("id").getAsString().equals(q.get("id"))) return user.deepCopy();
            if (q.get("x-access-token") != null) session();
            JsonObject user = q.get("x-access-token") == null ? null : accessTokens.get(q.get("x-access-token"));
            return user == null ? null : user.deepCopy();
        });
        // the user of a mobile in the org of the user whose access token the request carries (asked in process by the batch
        // stand-in as a tutor adds students by mobile): the registered user, else a student registered with the name given
        b.route("POST /standin/session/student", (q, body) -> {
            JsonObject req = body.getAsJsonObject(), tutor = q.get("x-access-token") == null ? null : accessTokens.get(q.get("x-access-token"));
            String org = "";
            for (Map.Entry<String, JsonObject> e : users.entrySet()) if (e.getValue() == tutor) org = e.getKey().substring(0, e.getKey().indexOf('/'));
            return users.computeIfAbsent(org + "/" + string(req, "mobile"),
                    key -> user(string(req, "name"), req.get("email"), req.get("mobile"), new com.google.gson.JsonPrimitive(1))).deepCopy();
        });
        // a parent links a registered student with the OTP sent to the student's mobile (viaSms) or e-mail (viaEmail):
        // the student joins the children of the parent whose token the request carries (read back by GET ?parentId=)
        b.route("POST /parents/students", (q, body) -> {
            JsonObject req = body.getAsJsonObject(), student = null;
            for (JsonObject user : users.values())
                if (user.get("type").getAsInt() == 1 && user.get("id").getAsString().equals(string(req, "studentId"))) student = user;
            if (student == null) throw new BackendServer.Failure(404, "Student not found");
            String login = "1".equals(string(req, "viaEmail")) ? string(student, "email") : string(student, "mobile");
            if (login == null || !outbox.containsKey(login) || !outbox.get(login).equals(string(req, "otp")))
                throw new BackendServer.Failure(400, "Invalid OTP, please try again");
            JsonObject parent = q.get("x-access-token") == null ? null : accessTokens.get(q.get("x-access-token"));
            if (parent == null || parent.get("type").getAsInt() != 2) throw new BackendServer.Failure(401, "Log in as a parent");
            if (!parent.has("children")) parent.add("children", new JsonArray());
            JsonObject child = new JsonObject();
            child.add("studentId", student.get("id"));
            child.add("name", student.get("name"));
            child.add("mobile", student.get("mobile"));
            parent.getAsJsonArray("children").add(child);
            return ok("Student added");
        });
        b.route("GET /parents/students", (q, body) -> {
            for (JsonObject user : users.values())
                if (user.get("id").getAsString().equals(q.get("parentId")) && user.has("children")) return wrap(user.get("children").deepCopy());
            return wrap(new JsonArray());
        });
        // users deleted by the tutor (?userIds=1,2): the registered ones go; other ids go on to the profiles' route
        b.route("DELETE /v2/users", (q, body) -> {
            boolean all = true;
            for (String id : q.get("userIds").split(","))
                all &= users.values().removeIf(u -> u.get("id").getAsString().equals(id));
            return all ? ok("Users deleted") : null;
        });
        // the details of the user whose access token the request carries: those the admin side put for that user (HomeRoutes,
        // asked without the token), else as the login gave them (without new tokens)
        b.route("GET /v2/users/details", (q, body) -> {
            session();
            JsonObject user = q.get("x-access-token") == null ? null : accessTokens.get(q.get("x-access-token"));
            if (user == null) return null;
            JsonElement put = b.ask("GET /v2/users/details", new java.util.HashMap<>(), null);
            return put != null && user.get("id").equals(put.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id")) ? put : wrap(details(user));
        });
        b.route("PUT /v2/org/details", (q, body) -> {
            synchronized (orgDetails) {
                orgDetails.entrySet().clear();
                body.getAsJsonObject().entrySet().forEach(e -> orgDetails.add(e.getKey(), e.getValue()));
            }
            return ok("Organisation details saved");
        });
        b.route("GET /v2/org/details", (q, body) -> {
            session();
            JsonObject data = new JsonObject();
            synchronized (orgDetails) {
                data.add("organizationDetails", orgDetails.deepCopy());
            }
            return wrap(data);
        });
    }

    private JsonObject sendOtp(JsonObject req) {
        String login = loginName(req);
        if (login == null) throw new BackendServer.Failure(400, "Mobile number or email is required");
        long sessionId = sessionIds.incrementAndGet();
        String otp = String.valueOf(1000 + (sessionId * 7919) % 9000);
        JsonObject session = new JsonObject();
        session.addProperty("login", login);
        session.addProperty("otp", otp);
        otpSessions.put(sessionId, session);
        outbox.put(login, otp);
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sessionId);
        return wrap(data);
    }

    private void checkOtp(JsonObject req, String login) {
        JsonObject session = req.has("sessionId") ? otpSessions.get(req.get("sessionId").getAsLong()) : null;
        if (session == null || !session.get("login").getAsString().equals(login)
                || !session.get("otp").getAsString().equals(string(req, "otp"))) {
            throw new BackendServer.Failure(400, "Invalid OTP, please try again");
        }
    }

    /** The user's details with a fresh session: tokens and the role's own id. */
    private JsonObject login(JsonObject user) {
        String refresh = "refresh-" + ids.incrementAndGet();
        refreshTokens.put(refresh, user);
        expired = false;
        JsonObject data = details(user);
        data.addProperty("token", access(user));
        data.addProperty("refreshToken", refresh);
        data.addProperty("tokenExpiryTime", expiry());
        return data;
    }

    /** The user with the role's own id (a tutor's plan, a parent's children, a student's parents). */
    private static JsonObject details(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("user", user);
        int type = user.get("type").getAsInt();
        String roleId = type == 3 ? "tutorId" : type == 1 ? "studentId" : type == 2 ? "parentId" : "guestId";
        data.add(roleId, user.get("id"));
        if (type == 3) {
            // a new tutor's plan: not premium until the store part sells one
            data.addProperty("premiumType", "free");
            data.addProperty("premiumStatus", 0);
            data.addProperty("premiumExpiry", 0);
        }
        if (type == 2) data.add("children", user.has("children") ? user.get("children").deepCopy() : new JsonArray());
        if (type == 1) data.add("parents", new JsonArray());
        return data;
    }

    /** A new access token of the user. */
    private String access(JsonObject user) {
        String token = "access-" + ids.incrementAndGet();
        accessTokens.put(token, user);
        return token;
    }

    private void session() {
        if (expired) throw new BackendServer.Failure(401, "Access token expired");
    }

    private static String loginName(JsonObject req) {
        String mobile = string(req, "mobile");
        return mobile != null ? mobile : string(req, "email");
    }

    /** A new signed-up user of the role (type) with a new id. */
    private JsonObject user(String name, JsonElement email, JsonElement mobile, JsonElement type) {
        JsonObject user = new JsonObject();
        user.addProperty("id", ids.incrementAndGet());
        user.addProperty("name", name);
        user.add("email", email);
        user.add("mobile", mobile);
        user.add("type", type);
        user.addProperty("exists", 1);
        user.addProperty("signedUp", 1);
        user.addProperty("isRenewalPending", 0);
        return user;
    }

    private static String key(JsonElement orgId, String login) {
        return (orgId == null || orgId.isJsonNull() ? "" : orgId.getAsString()) + "/" + login;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String expiry() {
        return java.time.Instant.now().plusSeconds(3600).toString();
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("status", "success");
        return answer;
    }
}
