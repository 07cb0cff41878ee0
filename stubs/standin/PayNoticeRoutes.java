// Stand-in for the backend's credit, recharge, EMI-scheme, caretaker, notice and call-back endpoints (parts
// payments and notices), in memory: the institute's coins and their SMS redemptions, SMS and live-class
// recharges (credited only for a payment id that the gateway stand-in paid), EMI schemes, fee and enquiry
// caretakers, notification receivers and the landing page (as the admin side put them), batch and course
// announcements, and call-back requests. GET of a PUT-only path answers what was last put.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

final class PayNoticeRoutes {
    private final BackendServer b;
    private final AtomicInteger ids = new AtomicInteger(500);
    private final JsonObject credits = new JsonObject();
    private final JsonArray creditHistory = new JsonArray();
    private final JsonObject org = new JsonObject();
    private final Map<String, JsonArray> caretakers = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, JsonObject>> announcements = new ConcurrentHashMap<>();
    private final JsonArray callbacks = new JsonArray();

    private PayNoticeRoutes(BackendServer b) {
        this.b = b;
        credits.addProperty("totalCredits", 0);
        org.addProperty("smsBalance", 0);
        org.addProperty("liveCredits", 0);
    }

    static void register(BackendServer b) {
        new PayNoticeRoutes(b).routes();
    }

    private void routes() {
        // coins: the admin side sets the balance and the rate (PUT /credits {totalCredits, coinsPerStep, smsCoinsRatio "coins/sms"})
        b.route("PUT /credits", (q, body) -> {
            synchronized (credits) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) credits.add(e.getKey(), e.getValue());
            }
            return ok("Credits set");
        });
        b.route("GET /credits", (q, body) -> {
            synchronized (credits) {
                JsonObject data = credits.deepCopy();
                data.addProperty("totalCredits", credits.get("totalCredits").getAsString());
                data.add("creditsHistory", page(creditHistory, q));
                return wrap("data", data);
            }
        });
        b.route("POST /v3/redeemCoins/smsRecharge", (q, body) -> {
            int coins = body.getAsJsonObject().get("coins").getAsInt();
            synchronized (credits) {
                int left = credits.get("totalCredits").getAsInt();
                if (coins <= 0 || coins > left) throw new BackendServer.Failure(400, "Not enough coins");
                String[] ratio = credits.get("smsCoinsRatio").getAsString().split("/");
                int sms = coins * Integer.parseInt(ratio[0]) / Integer.parseInt(ratio[1]);
                credits.addProperty("totalCredits", left - coins);
                addSms(sms);
                JsonObject entry = new JsonObject();
                entry.addProperty("coins", -coins);
                entry.addProperty("sms", sms);
                entry.addProperty("type", "SMS_REDEEMED");
                entry.addProperty("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new java.util.Date()));
                creditHistory.add(entry);
            }
            return ok("Coins redeemed");
        });
        readBack("/credits/info");

        b.route("GET /v2/org/details/smsRecharge", (q, body) -> {
            JsonObject data = new JsonObject();
            synchronized (org) {
                data.add("smsBalance", org.get("smsBalance"));
            }
            return wrap("smsDetailsData", data);
        });
        b.route("POST /v2/org/smsRecharge", (q, body) -> {
            JsonObject sent = body.getAsJsonObject();
            paid(sent);
            addSms(sent.get("rechargedSMS").getAsInt());
            return ok("SMS recharged");
        });
        b.route("GET /v2/org/details/liveRecharge", (q, body) -> {
            JsonObject answer = new JsonObject();
            synchronized (org) {
                answer.addProperty("message", org.get("liveCredits").getAsInt() + " live credits");
                answer.add("liveCredits", org.get("liveCredits"));
            }
            return answer;
        });
        b.route("POST /v2/org/liveVideoRecharge", (q, body) -> {
            JsonObject sent = body.getAsJsonObject();
            paid(sent);
            synchronized (org) {
                org.addProperty("liveCredits", org.get("liveCredits").getAsInt() + sent.get("credits").getAsInt());
            }
            return ok("Live credits recharged");
        });

        readBack("/v2/fees/ezCred/emi/schemes");

        // caretakers: each posted one joins its list; the list answers their names as its message
        b.route("POST /v2/fees/caretakers", (q, body) -> addCaretaker("fees", body));
        b.route("GET /v2/fees/caretakers", (q, body) -> caretakers("fees"));
        b.route("POST /v2/enquiry/caretakers", (q, body) -> addCaretaker("enquiry", body));
        b.route("GET /v2/enquiry/caretakers", (q, body) -> caretakers("enquiry"));

        // notification receivers: the admin side puts the rows of a type (PUT ...?type=; no type: the groups)
        Map<String, JsonElement> receivers = new ConcurrentHashMap<>();
        b.route("PUT /v2/notifications/receivers/data", (q, body) -> {
            receivers.put(String.valueOf(q.get("type")), body.deepCopy());
            return ok("Receivers set");
        });
        b.route("GET /v2/notifications/receivers/data", (q, body) -> {
            JsonElement rows = receivers.get(String.valueOf(q.get("type")));
            return wrap("data", rows == null ? new JsonArray() : rows.deepCopy());
        });
        readBack("/v2/notifications/landingPages");

        // announcements of a batch ("batch:CODE") or a course ("course:ID"): what is posted, with an id and time
        b.route("POST /batches/{batchCode}/announcements", (q, body) -> addAnnouncement("batch:" + q.get("batchCode"), body.getAsJsonObject()));
        b.route("POST /v2/batches/announcements/multiple", (q, body) -> {
            for (JsonElement code : body.getAsJsonObject().getAsJsonArray("batchCodeColl")) addAnnouncement("batch:" + code.getAsString(), body.getAsJsonObject());
            return ok("Notices sent");
        });
        b.route("GET /batches/{batchCode}/announcements", (q, body) -> wrap("data", wrap("announcementData", listAnnouncements("batch:" + q.get("batchCode"), q))));
        b.route("GET /students/{batchCode}/announcements", (q, body) -> wrap("data", wrap("announcementData", listAnnouncements("batch:" + q.get("batchCode"), q))));
        b.route("PATCH /batches/{batchCode}/announcements/{id}", (q, body) -> editAnnouncement("batch:" + q.get("batchCode"), q.get("id"), body));
        b.route("PATCH /v2/batches/{batchCode}/announcements/{id}", (q, body) -> editAnnouncement("batch:" + q.get("batchCode"), q.get("id"), body));
        b.route("DELETE /batches/{batchCode}/announcements/{id}", (q, body) -> deleteAnnouncement("batch:" + q.get("batchCode"), q.get("id")));
        b.route("POST /v2/course/announcement/add/{courseId}", (q, body) -> addAnnouncement("course:" + q.get("courseId"), body.getAsJsonObject()));
        b.route("GET /v2/course/announcement/get/{courseId}", (q, body) -> wrap("data", wrap("announcements", listAnnouncements("course:" + q.get("courseId"), q))));
        b.route("PATCH /v2/course/announcement/update/{courseId}/{id}", (q, body) -> editAnnouncement("course:" + q.get("courseId"), q.get("id"), body));
        b.route("DELETE /v2/course/announcement/delete/{courseId}/{id}", (q, body) -> deleteAnnouncement("course:" + q.get("courseId"), q.get("id")));
        // a reseller's pending notice is accepted (status 1) or rejected (status 2)
        b.route("POST /v2/course/announcement/reseller/update/{courseId}/{id}", (q, body) -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", "1".equals(q.get("accept")) ? 1 : 2);
            return editAnnouncement("course:" + q.get("courseId"), q.get("id"), status);
        });

        b.route("POST /v3/receiveCallBack", (q, body) -> {
            JsonObject request = body.getAsJsonObject().deepCopy();
            synchronized (callbacks) {
                callbacks.add(request);
            }
            JsonObject data = new JsonObject();
            data.addProperty("headingText", "Call back requested");
            data.addProperty("subHeadingText", String.valueOf(request.get("phoneNo")));
            return wrap("data", data);
        });
        b.route("GET /v3/receiveCallBack", (q, body) -> {
            synchronized (callbacks) {
                return wrap("requests", callbacks.deepCopy());
            }
        });
    }

    private void addSms(int sms) {
        synchronized (org) {
            org.addProperty("smsBalance", org.get("smsBalance").getAsInt() + sms);
        }
    }

    private static void paid(JsonObject sent) {
        String paymentId = sent.has("paymentId") && !sent.get("paymentId").isJsonNull() ? sent.get("paymentId").getAsString() : null;
        if (!PaymentGateway.isPaid(paymentId)) throw new BackendServer.Failure(402, "Payment " + paymentId + " is not paid");
    }

    private JsonElement addCaretaker(String kind, JsonElement body) {
        caretakers.computeIfAbsent(kind, k -> new JsonArray()).add(body.deepCopy());
        return ok("Caretaker added");
    }

    private JsonElement caretakers(String kind) {
        JsonArray list = caretakers.getOrDefault(kind, new JsonArray());
        StringBuilder names = new StringBuilder();
        for (JsonElement e : list) names.append(names.length() == 0 ? "" : ", ").append(e.getAsJsonObject().get("name").getAsString());
        JsonObject answer = ok(names.toString());
        answer.add("caretakers", list.deepCopy());
        return answer;
    }

    private JsonElement addAnnouncement(String owner, JsonObject sent) {
        JsonObject notice = sent.deepCopy();
        int id = ids.incrementAndGet();
        notice.addProperty("id", id);
        if (!notice.has("time")) notice.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new java.util.Date()));
        if (!notice.has("status")) notice.addProperty("status", 1);
        if (!notice.has("attachments")) notice.add("attachments", new JsonArray());
        announcements.computeIfAbsent(owner, k -> new ConcurrentSkipListMap<>()).put(id, notice);
        JsonObject answer = ok("Notice sent");
        answer.add("data", wrap("announcementData", new JsonArray()));
        answer.getAsJsonObject("data").getAsJsonArray("announcementData").add(notice.deepCopy());
        return answer;
    }

    private JsonArray listAnnouncements(String owner, Map<String, String> q) {
        JsonArray all = new JsonArray();
        for (JsonObject notice : announcements.getOrDefault(owner, Map.of()).values()) all.add(notice);
        return page(all, q);
    }

    private JsonElement editAnnouncement(String owner, String id, JsonElement body) {
        JsonObject notice = announcements.getOrDefault(owner, Map.of()).get(Integer.parseInt(id));
        if (notice == null) throw new BackendServer.Failure(404, "Notice not found");
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) notice.add(e.getKey(), e.getValue());
        JsonObject answer = ok("Notice updated");
        answer.add("data", notice.deepCopy());
        return answer;
    }

    private JsonElement deleteAnnouncement(String owner, String id) {
        if (announcements.getOrDefault(owner, Map.of()).remove(Integer.parseInt(id)) == null) throw new BackendServer.Failure(404, "Notice not found");
        return ok("Notice deleted");
    }

    /** PUT path keeps its body (the admin side); GET path answers it. */
    private void readBack(String path) {
        Map<String, JsonElement> saved = new ConcurrentHashMap<>();
        b.route("PUT " + path, (q, body) -> {
            saved.put(path, body.deepCopy());
            return ok("Saved");
        });
        b.route("GET " + path, (q, body) -> {
            JsonElement s = saved.get(path);
            if (s == null) throw new BackendServer.Failure(404, "Nothing at " + path);
            return s.deepCopy();
        });
    }

    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(q.get("limit"));
        JsonArray list = new JsonArray();
        for (int i = offset; i < all.size() && list.size() < limit; i++) list.add(all.get(i).deepCopy());
        return list;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("status", "success");
        return answer;
    }
}
