// Stand-in for the store's backend (the backend cannot be had): store tabs, courses, course detail,
// recommendations, the cart (answers unpaid) and the coupons of the GraphQL endpoint /cams/graph-api,
// kept in memory. What is posted is what is read back; ids come from counters. "PUT
// /v2/course/coursesTabList" (tabs, with the course field each sort option orders by) and "POST /v2/course" are the admin side that fills the store;
// "GET /v2/course/recommend/notify" reads back the recommendations sent. Also tags, study-material folders
// and their attachments, course categories and subcategories, course edits, faculties, the students a
// course can be recommended to and submitted subjective answer sheets (read back by GET of the same path);
// a course's content and updates, its tab order (PUT of the same path), the content opened (course events), upcoming lives, likes and library, its admin (status, feature, deletion, resell permissions) and checkout
// (the gateways' payment methods, put by PUT /v2/course/payment/gateways), orders (read back by GET /v2/course/order/create; the subscription still answers unpaid); the courses
// recommended with a course (set by PUT /v2/course/recommended/courses?courseId=); the student's shipping addresses;
// the courses a user bought (a subscription whose payment id the gateway stand-in took, by the user of the request's
// token), answered in process to the profile's courses tab (GET /standin/enrolments?userId=), with their receipts;
// renamed study-material folders, the instalment alerts a student has seen and viewers' progress on content;
// a batch's folders (GET /standin/folders?batchCode=&parentFolderId=, for the batch stand-in's resource lists).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class StoreRoutes {
    private final List<JsonObject> courses = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> coupons = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JsonElement> filters = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> courseTabs = new ConcurrentHashMap<>();
    private final Map<String, String> redemptions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> settled = Collections.synchronizedMap(new LinkedHashMap<>());
    private BackendServer server;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final JsonArray recommendations = new JsonArray();
    private JsonArray tabs = new JsonArray();
    private final List<JsonObject> tags = new CopyOnWriteArrayList<>();
    private final List<JsonObject> folders = new CopyOnWriteArrayList<>();
    private final List<JsonObject> attachments = new CopyOnWriteArrayList<>();
    private final List<JsonObject> categories = new CopyOnWriteArrayList<>();
    private final List<JsonObject> users = new CopyOnWriteArrayList<>();
    private final Map<String, JsonArray> coowners = new ConcurrentHashMap<>();
    private final JsonArray subjectiveAnswers = new JsonArray();
    private final List<JsonObject> content = new CopyOnWriteArrayList<>();
    private final JsonArray orders = new JsonArray();
    private final List<JsonObject> lives = new CopyOnWriteArrayList<>();
    private final Map<String, JsonElement> bundles = new ConcurrentHashMap<>();
    private final List<JsonObject> addresses = new CopyOnWriteArrayList<>();
    private final List<JsonObject> enrolments = new CopyOnWriteArrayList<>();
    private final List<JsonObject> views = new CopyOnWriteArrayList<>();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();

    static void register(BackendServer b) {
        StoreRoutes s = new StoreRoutes();
        s.server = b;
        b.route("PUT /v2/course/coursesTabList", (q, body) -> {
            s.tabs = body.getAsJsonArray().deepCopy();
            return new JsonObject();
        });
        b.route("GET /v2/course/coursesTabList", (q, body) -> {
            JsonObject data = new JsonObject();
            data.add("tabs", s.tabs.deepCopy());
            return wrap("tabsData", data);
        });
        b.route("POST /v2/course", (q, body) -> {
            JsonObject course = body.getAsJsonObject().deepCopy();
            int id = s.ids.incrementAndGet();
            course.addProperty("id", id);
            s.courses.add(course);
            b.route("GET /v2/course/" + id, (q2, b2) -> {
                if (course.has("deleted")) throw new BackendServer.Failure(404, "Course not found");
                JsonObject answer = wrap("courseData", wrap("courseDetailModel", course.deepCopy()));
                answer.add("overviewModel", course.deepCopy());
                return answer;
            });
            return course.deepCopy();
        });
        b.route("GET /v2/courses", (q, body) -> s.listCourses(q));
        b.route("GET /v2/courses/list", (q, body) -> s.pickCourses(q));
        b.route("PUT /v2/course/filters", (q, body) -> {
            s.filters.put(q.get("screenName"), body.deepCopy());
            return new JsonObject();
        });
        b.route("GET /v2/course/filters", (q, body) -> {
            // a screen whose filters were never set has none
            JsonElement list = s.filters.getOrDefault(q.get("screenName"), new JsonArray());
            if (!q.containsKey("typeId")) return wrap("data", wrap("list", list.deepCopy()));
            // one filter type's options ("list"), searched by name and paged
            JsonArray types = new JsonArray();
            for (JsonElement type : list.getAsJsonArray()) {
                if (!type.getAsJsonObject().get("typeId").getAsString().equals(q.get("typeId"))) continue;
                JsonObject one = type.getAsJsonObject().deepCopy();
                JsonArray options = new JsonArray();
                for (JsonElement o : one.getAsJsonArray("list")) {
                    if (o.getAsJsonObject().get("name").getAsString().toLowerCase().contains(q.getOrDefault("search", "").toLowerCase())) options.add(o);
                }
                one.add("list", page(options, q));
                types.add(one);
            }
            return wrap("data", wrap("list", types));
        });
        // a subscription is received only when the gateway stand-in took its payment id (a test's own payNext) and the
        // request's token is a signed-in user's; the course (courseId, else the courses of its order) is then that user's
        b.route("POST /v2/course/cart/subscribe", (q, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonElement paymentId = req.get("paymentTransactionId");
            JsonElement buyer = b.ask("GET /standin/session/user", q, null);
            if (paymentId == null || paymentId.isJsonNull() || !PaymentGateway.isPaid(paymentId.getAsString()) || buyer == null)
                throw new BackendServer.Failure(402, "Payment not received");
            JsonArray bought = new JsonArray();
            if (req.has("courseId")) bought.add(req.get("courseId"));
            else synchronized (s.orders) {
                for (JsonElement o : s.orders) if (o.getAsJsonObject().get("orderId").getAsString().equals(req.get("orderId").getAsString())) bought.addAll(o.getAsJsonObject().getAsJsonArray("courseList"));
            }
            for (JsonElement id : bought) {
                JsonObject enrolment = new JsonObject();
                enrolment.add("userId", buyer.getAsJsonObject().get("id"));
                enrolment.add("courseId", id);
                enrolment.addProperty("buyDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new java.util.Date()));
                enrolment.add("paymentTransactionId", paymentId);
                enrolment.add("totalAmount", req.get("totalAmount"));
                s.enrolments.add(enrolment);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("showMessage", 0);
            return wrap("subscribeCartDataModel", answer);
        });
        // the courses a user bought, as the profile's courses tab lists them
        b.route("GET /standin/enrolments", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : s.enrolments) {
                if (!e.get("userId").getAsString().equals(q.get("userId"))) continue;
                for (JsonObject course : s.courses) {
                    if (!course.get("id").getAsString().equals(e.get("courseId").getAsString())) continue;
                    JsonObject row = new JsonObject();
                    row.add("id", course.get("id"));
                    row.add("name", course.get("name"));
                    row.add("buyDate", e.get("buyDate"));
                    row.addProperty("receiptUrl", b.url() + "standin/course/receipts/" + s.enrolments.indexOf(e));
                    list.add(row);
                }
            }
            return list;
        });
        // a bought course's receipt (its row's receiptUrl): the course, what was paid, the payment id and when
        b.route("GET /standin/course/receipts/{n}", (q, body) -> {
            JsonObject e = s.enrolments.get(Integer.parseInt(q.get("n"))), receipt = new JsonObject();
            for (JsonObject course : s.courses) if (course.get("id").getAsString().equals(e.get("courseId").getAsString())) receipt.add("courseName", course.get("name"));
            for (String key : new String[]{"paymentTransactionId", "totalAmount", "buyDate"}) receipt.add(key, e.get(key));
            return receipt;
        });
        b.route("POST /v2/course/recommend/notify", (q, body) -> s.recommend(body));
        b.route("GET /v2/course/recommend/notify", (q, body) -> s.recommendations.deepCopy());
        b.route("POST /cams/graph-api", (q, body) -> s.graph(body.getAsJsonObject()));
        b.route("GET /v2/tags", (q, body) -> wrap("data", wrap("list", list(s.tags))));
        b.route("POST /v2/tags", (q, body) -> wrap("data", wrap("tag", s.add(s.tags, body.getAsJsonObject()))));
        b.route("GET /v3/resource/video/status/{youtubeKey}", (q, body) -> {
            JsonObject status = new JsonObject();
            status.addProperty("message", s.attachments.stream().anyMatch(a -> String.valueOf(a.get("url")).contains(q.get("youtubeKey")))
                    ? "Video is already added" : "Video can be added");
            return status;
        });
        // study material: folders (parentFolderId) holding attachments (folderId)
        // a batch's folder keeps the batch code it was posted under, and is answered in process to the batch's resources
        b.route("POST /v2/folders/{batchId}", (q, body) -> {
            JsonObject folder = body.getAsJsonObject().deepCopy();
            folder.addProperty("batchCode", q.get("batchId"));
            return s.addFolder(madeBy(b, q, folder));
        });
        b.route("GET /standin/folders", (q, body) -> {
            JsonArray found = new JsonArray();
            for (JsonObject f : s.folders)
                if (f.has("batchCode") && q.get("batchCode").equals(f.get("batchCode").getAsString())
                        && q.get("parentFolderId").equals(f.has("parentFolderId") ? f.get("parentFolderId").getAsString() : "0")) found.add(f.deepCopy());
            return found;
        });
        b.route("POST /v2/videos/folders", (q, body) -> s.addFolder(madeBy(b, q, body.getAsJsonObject().deepCopy())));
        b.route("POST /v2/folders", (q, body) -> s.addFolder(madeBy(b, q, body.getAsJsonObject().deepCopy())));
        BackendServer.Route rename = (q, body) -> {
            JsonObject folder = s.folders.stream().filter(f -> f.get("id").getAsString().equals(q.get("folderId"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Failure(404, "Folder not found"));
            folder.add("name", body.getAsJsonObject().get("name"));
            if (body.getAsJsonObject().has("tags")) folder.add("tags", s.tagsOf(body.getAsJsonObject().getAsJsonArray("tags")));
            return ok("Folder updated");
        };
        b.route("PATCH /v2/folders/{folderId}", rename);
        b.route("PATCH /v2/videos/folders/{folderId}", rename);
        b.route("POST /v2/folder/{folderId}", (q, body) -> s.folder(Integer.parseInt(q.get("folderId")), body.getAsJsonObject()));
        b.route("GET /v2/attachments/{folderId}", (q, body) -> wrap("data", s.folder(Integer.parseInt(q.get("folderId")), new JsonObject()).getAsJsonObject().get("data")));
        b.route("POST /v2/attachments", (q, body) -> {
            for (JsonElement a : body.getAsJsonObject().getAsJsonArray("attachments")) {
                a.getAsJsonObject().add("folderId", body.getAsJsonObject().get("folderId"));
                s.add(s.attachments, madeBy(b, q, a.getAsJsonObject()));
            }
            return ok("Attachments added");
        });
        b.route("DELETE /v2/attachments", (q, body) -> {
            JsonArray ids = body.getAsJsonObject().getAsJsonArray("attachmentsIdColl");
            s.attachments.removeIf(a -> ids.contains(a.get("id")));
            return ok("Attachments deleted");
        });
        b.route("PATCH /v2/videos/{resourceID}", (q, body) -> {
            JsonObject file = s.attachments.stream().filter(a -> a.get("id").getAsString().equals(q.get("resourceID"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Failure(404, "File not found"));
            file.add("fileName", body.getAsJsonObject().get("name"));
            return ok("File renamed");
        });
        b.route("DELETE /v2/folders", (q, body) -> {
            JsonArray ids = body.getAsJsonObject().getAsJsonArray("folderIdColl");
            s.folders.removeIf(f -> ids.contains(f.get("id")));
            s.attachments.removeIf(a -> ids.contains(a.get("folderId")));
            return ok("Folders deleted");
        });
        // course categories ("POST /v2/course/category" {name, tabCategoryId} is the admin side) and their subcategories
        b.route("POST /v2/course/category", (q, body) -> s.add(s.categories, body.getAsJsonObject()));
        b.route("GET /v2/course/category/get", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.categories) if (!c.has("parentId") && c.get("tabCategoryId").getAsString().equals(q.get("tabCategoryId"))) list.add(c.deepCopy());
            return wrap("categoryList", wrap("categories", list));
        });
        // level 1: the categories named in categoryId ("[1,2]"), and those of the tab categories named there
        b.route("GET /v2/course/categoryList/get", (q, body) -> {
            List<String> named = List.of(q.getOrDefault("categoryId", "").replaceAll("[\\[\\] ]", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject c : s.categories) {
                if (!c.has("parentId") && (named.contains(c.get("id").getAsString()) || c.has("tabCategoryId") && named.contains(c.get("tabCategoryId").getAsString()))) list.add(c.deepCopy());
            }
            return wrap("data", wrap("categories", list));
        });
        b.route("POST /v2/course/subcategory", (q, body) -> {
            JsonObject request = body.getAsJsonObject();
            for (JsonElement name : request.getAsJsonArray("subcategoryList")) {
                JsonObject sub = new JsonObject();
                sub.add("name", name);
                sub.add("parentId", request.get("parentId"));
                s.add(s.categories, sub);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : s.categories) if (request.get("parentId").equals(c.get("parentId"))) list.add(c.deepCopy());
            return wrap("data", wrap("list", list));
        });
        b.route("PUT /v2/course/edit", (q, body) -> {
            JsonObject request = body.getAsJsonObject();
            JsonObject course = s.course(request.get("courseId").getAsInt());
            for (String key : List.of("name", "description", "subCategoryIds")) course.add(key, request.get(key).deepCopy());
            return ok("Course updated");
        });
        // the course's faculties (co-owners), added by mobile number
        b.route("POST /v2/course/coowner/{courseId}", (q, body) -> {
            JsonArray list = s.coowners.computeIfAbsent(q.get("courseId"), k -> new JsonArray());
            for (JsonElement contact : body.getAsJsonObject().getAsJsonArray("tutorContacts")) {
                JsonObject faculty = contact.getAsJsonObject().deepCopy();
                faculty.addProperty("id", s.ids.incrementAndGet());
                if (!faculty.has("name") || faculty.get("name").getAsString().isEmpty()) faculty.add("name", faculty.get("mobile"));
                synchronized (list) {
                    list.add(faculty);
                }
            }
            return ok("Faculty added");
        });
        // a faculty is removed by switching it off ({userIds:[{id, active}]}); the list holds the active ones
        b.route("PUT /v2/course/coowner/{courseId}", (q, body) -> {
            for (JsonElement u : body.getAsJsonObject().getAsJsonArray("userIds")) {
                for (JsonElement f : s.coowners.getOrDefault(q.get("courseId"), new JsonArray())) {
                    if (f.getAsJsonObject().get("id").equals(u.getAsJsonObject().get("id"))) f.getAsJsonObject().add("active", u.getAsJsonObject().get("active"));
                }
            }
            return ok("Faculty updated");
        });
        b.route("GET /v2/course/coowner/{courseId}", (q, body) -> {
            JsonArray active = new JsonArray();
            for (JsonElement f : s.coowners.getOrDefault(q.get("courseId"), new JsonArray())) if (!f.getAsJsonObject().has("active") || f.getAsJsonObject().get("active").getAsBoolean()) active.add(f);
            return wrap("allFacultiesModel", wrap("facultiesModel", wrap("facultiesInfoList", page(active, q))));
        });
        // the students a course can be recommended to ("POST /v2/course/recommend/users" {name} is the admin side)
        b.route("POST /v2/course/recommend/users", (q, body) -> s.add(s.users, body.getAsJsonObject()));
        b.route("GET /v2/course/recommend/users", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : s.users) {
                String search = q.get("search");
                if (search == null || u.get("name").getAsString().toLowerCase().contains(search.toLowerCase())) list.add(u.deepCopy());
            }
            return wrap("data", page(list, q));
        });
        b.route("POST /v2/course/content/test/subjective/submit", (q, body) -> {
            synchronized (s.subjectiveAnswers) {
                s.subjectiveAnswers.add(body.deepCopy());
            }
            JsonObject deeplink = new JsonObject();
            deeplink.addProperty("screen", "SUBJECTIVE_TEST_PREVIEW");
            deeplink.add("paramOne", body.getAsJsonObject().get("studentTestId"));
            return wrap("data", wrap("previewDeeplink", deeplink));
        });
        b.route("GET /v2/course/content/test/subjective/submit", (q, body) -> s.subjectiveAnswers.deepCopy());
        // a tutor's course admin: publish and feature status, deletion, resell permissions and the course's tabs
        b.route("PUT /v2/course/status", (q, body) -> {
            s.course(body.getAsJsonObject().get("courseId").getAsInt()).add("status", body.getAsJsonObject().get("status"));
            return ok("Course published");
        });
        b.route("POST /v2/course/feature/status/update", (q, body) -> {
            s.course(body.getAsJsonObject().get("courseId").getAsInt()).add("isFeatured", body.getAsJsonObject().get("status"));
            return ok("Course featured");
        });
        b.route("DELETE /v2/course/delete/{courseId}", (q, body) -> {
            s.course(Integer.parseInt(q.get("courseId"))).addProperty("deleted", true);
            return ok("Course deleted");
        });
        b.route("PUT /v2/course/shared/permissions/{courseId}", (q, body) -> {
            s.course(Integer.parseInt(q.get("courseId"))).add("sharedPermissions", body.deepCopy());
            return ok("Permissions updated");
        });
        b.route("PUT /v2/course/courseTabList/{courseId}", (q, body) -> {
            s.courseTabs.put(q.get("courseId"), body.deepCopy());
            return new JsonObject();
        });
        b.route("GET /v2/course/courseTabList/{courseId}", (q, body) -> wrap("data", wrap("tabs", s.courseTabs.getOrDefault(q.get("courseId"), new JsonArray()).deepCopy())));
        // a course's upcoming live classes ("POST /v2/course/live/upcoming" {courseId, title, liveSessionId, scheduleTime} is the admin side; a student joins the live by its liveSessionId, LiveRoutes')
        b.route("POST /v2/course/live/upcoming", (q, body) -> s.add(s.lives, body.getAsJsonObject()));
        b.route("GET /v2/course/live/upcoming", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject live : s.lives) if (live.get("courseId").getAsString().equals(q.get("courseId"))) list.add(live.deepCopy());
            return wrap("upcomingDataModel", wrap("upcomingLiveModelList", page(list, q)));
        });
        b.route("POST /v2/course/like/update", (q, body) -> {
            JsonObject request = body.getAsJsonObject();
            s.course(request.get("courseId").getAsInt()).add("liked", request.get("status"));
            JsonObject answer = ok("Course liked");
            answer.add("data", wrap("status", request.get("status")));
            return answer;
        });
        b.route("POST /v2/course/shared/addCourseToLibrary", (q, body) -> {
            s.course(body.getAsJsonObject().get("courseId").getAsInt()).add("inLibrary", body.getAsJsonObject().get("status"));
            return ok("Course added to library");
        });
        // a course's content ("POST /v2/course/content" {courseId, folderId, name, type} is the admin side) and its updates
        b.route("POST /v2/course/content", (q, body) -> s.add(s.content, body.getAsJsonObject()));
        b.route("GET /v2/course/content/get", (q, body) -> {
            JsonArray list = new JsonArray();
            String search = q.getOrDefault("search", "").toLowerCase();
            String folder = q.getOrDefault("folderId", "-1");
            for (JsonObject c : s.content) {
                String in = c.has("folderId") ? c.get("folderId").getAsString() : "-1";
                if (c.get("courseId").getAsString().equals(q.get("courseId")) && in.equals(folder) && c.get("name").getAsString().toLowerCase().contains(search)) {
                    JsonObject row = c.deepCopy();
                    for (JsonObject course : s.courses) if (course.get("id").getAsString().equals(c.get("courseId").getAsString())) row.add("courseName", course.get("name"));
                    // a test taken carries its marks (the row then opens its result); one of unlimited attempts (-1) has -1 to go
                    if (c.has("testId")) try {
                        if (!row.has("numberOfAttemptsRemaining") && row.has("totalAttempts") && row.get("totalAttempts").getAsInt() == -1) row.addProperty("numberOfAttemptsRemaining", -1);
                        row.add("scoredMarks", b.ask("GET /v2/course/content/testStats/" + q.get("courseId") + "/" + c.get("testId").getAsString() + "/" + c.get("id").getAsString(),
                                new java.util.HashMap<>(), null).getAsJsonObject().getAsJsonObject("studentTestStats").get("marksObtained"));
                    } catch (BackendServer.Failure notTaken) {
                    }
                    list.add(row);
                }
            }
            return wrap("batchContentModel", wrap("contentList", page(list, q)));
        });
        b.route("GET /v2/course/content/updates/get/{courseId}", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.content) if (c.get("courseId").getAsString().equals(q.get("courseId")) && !flag(c, "accepted")) list.add(c.deepCopy());
            return wrap("courseUpdateBaseModel", wrap("contentUpdates", page(list, q)));
        });
        b.route("POST /v2/course/content/updates/accept/{courseId}", (q, body) -> {
            for (JsonObject c : s.content) if (c.get("courseId").getAsString().equals(q.get("courseId"))) c.addProperty("accepted", 1);
            return ok("Updates accepted");
        });
        // checkout: the gateways, and orders made for a course (read back by GET); the payment itself stays unpaid (cart/subscribe)
        // the gateways' payment methods (the admin side PUTs them; none until then)
        JsonArray methods = new JsonArray();
        b.route("PUT /v2/course/payment/gateways", (q, body) -> {
            synchronized (methods) {
                methods.addAll(body.getAsJsonArray());
            }
            return ok("Gateways set");
        });
        b.route("GET /v2/course/payment/gateways", (q, body) -> {
            synchronized (methods) {
                return wrap("data", wrap("methods", methods.deepCopy()));
            }
        });
        b.route("POST /v2/course/order/create", (q, body) -> {
            JsonObject order = body.getAsJsonObject().deepCopy();
            int id = s.ids.incrementAndGet();
            order.addProperty("orderId", "order_" + id);
            order.addProperty("gatewayOrderId", "gw_order_" + id);
            synchronized (s.orders) {
                s.orders.add(order);
            }
            return wrap("data", order.deepCopy());
        });
        b.route("GET /v2/course/order/create", (q, body) -> s.orders.deepCopy());
        // a viewer's progress on a course's content (the players' subscriber service), read back by GET of the same path
        b.route("POST /v2/course/content/updateSubscriberActivity", (q, body) -> {
            s.views.add(body.getAsJsonObject().deepCopy());
            return ok("Activity updated");
        });
        b.route("GET /v2/course/content/updateSubscriberActivity", (q, body) -> list(s.views));
        // the content opened in a course (the content screen's course events), read back by GET of the same path
        b.route("POST /v2/event/{courseId}", (q, body) -> {
            JsonObject event = body.getAsJsonObject().deepCopy();
            event.addProperty("courseId", Integer.parseInt(q.get("courseId")));
            s.events.add(event);
            return ok("Event added");
        });
        b.route("GET /v2/event/{courseId}", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : s.events) if (e.get("courseId").getAsString().equals(q.get("courseId"))) list.add(e.deepCopy());
            return list;
        });
        // the student saw a course's instalment alert: the instalment is kept on the course (read back by GET /v2/course/{id})
        b.route("POST /v2/course/installment/alert", (q, body) -> {
            s.course(body.getAsJsonObject().get("courseId").getAsInt()).add("alertedInstallmentId", body.getAsJsonObject().get("activeInstallmentId"));
            return ok("Alert saved");
        });
        // the courses recommended with a course as a bundle (PUT with ?courseId= sets them: {keys, value, heading})
        b.route("PUT /v2/course/recommended/courses", (q, body) -> {
            s.bundles.put(q.get("courseId"), body.deepCopy());
            return ok("Bundle set");
        });
        b.route("GET /v2/course/recommended/courses", (q, body) -> {
            JsonElement bundle = s.bundles.get(q.get("courseId"));
            if (bundle == null) return new JsonObject();
            // each course of the bundle with its description, as its rows show it
            JsonObject data = bundle.deepCopy().getAsJsonObject();
            for (String side : new String[]{"keys", "value"}) if (data.has(side)) for (JsonElement group : data.getAsJsonArray(side)) for (JsonElement row : group.getAsJsonArray()) {
                JsonObject key = row.getAsJsonObject();
                if (!key.has("courseDescription")) key.addProperty("courseDescription", "");
                for (JsonObject course : s.courses) if (course.get("id").getAsString().equals(key.get("id").getAsString()) && course.has("description")) key.add("courseDescription", course.get("description"));
            }
            return wrap("data", data);
        });
        // the student's shipping addresses; the one saved as selected (isSelected 1) unselects the others
        b.route("GET /v2/course/student/address", (q, body) -> wrap("data", wrap("studentAddress", list(s.addresses))));
        b.route("POST /v2/course/student/address", (q, body) -> wrap("data", s.address(s.add(s.addresses, body.getAsJsonObject()))));
        b.route("PUT /v2/course/student/address/{id}", (q, body) -> {
            JsonObject held = s.addressOf(q.get("id"));
            body.getAsJsonObject().entrySet().forEach(e -> held.add(e.getKey(), e.getValue()));
            return wrap("data", s.address(held.deepCopy()));
        });
        b.route("DELETE /v2/course/student/address/{id}", (q, body) -> {
            s.addresses.remove(s.addressOf(q.get("id")));
            return ok("Address deleted");
        });
    }

    private JsonObject addressOf(String id) {
        return addresses.stream().filter(a -> a.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new BackendServer.Failure(404, "Address not found"));
    }

    private JsonObject address(JsonObject saved) {
        if (saved.has("isSelected") && saved.get("isSelected").getAsInt() == 1) {
            for (JsonObject a : addresses) if (!a.get("id").equals(saved.get("id"))) a.addProperty("isSelected", 0);
        }
        return saved;
    }

    private JsonObject add(List<JsonObject> list, JsonObject item) {
        JsonObject kept = item.deepCopy();
        kept.addProperty("id", ids.incrementAndGet());
        list.add(kept);
        return kept.deepCopy();
    }

    // A folder or file made by the user of the request's token carries that user's name, as its rows show it ("By ...").
    private static JsonObject madeBy(BackendServer b, Map<String, String> q, JsonObject item) {
        JsonElement user = b.ask("GET /standin/session/user", q, null);
        if (user != null && user.isJsonObject()) item.add("createdByName", user.getAsJsonObject().get("name"));
        return item;
    }

    // A folder keeps the tags it was made with (their ids in the request, the tags themselves when read back).
    private JsonObject addFolder(JsonObject folder) {
        JsonObject kept = folder.deepCopy();
        kept.add("tags", tagsOf(kept.has("tags") ? kept.getAsJsonArray("tags") : new JsonArray()));
        return add(folders, kept);
    }

    private JsonArray tagsOf(JsonArray ids) {
        JsonArray named = new JsonArray();
        for (JsonElement id : ids) tags.stream().filter(t -> t.get("id").equals(id)).forEach(named::add);
        return named;
    }

    private JsonObject course(int id) {
        return courses.stream().filter(c -> c.get("id").getAsInt() == id).findFirst().orElseThrow(() -> new BackendServer.Failure(404, "Course not found"));
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        items.forEach(i -> list.add(i.deepCopy()));
        return list;
    }

    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && page.size() < limit; i++) page.add(all.get(i).deepCopy());
        return page;
    }

    // One folder level: the folders under it and the attachments in it, searched by name and paged.
    private JsonElement folder(int folderId, JsonObject query) {
        String search = query.has("search") ? query.get("search").getAsString().toLowerCase() : "";
        JsonArray inner = new JsonArray();
        for (JsonObject f : folders) {
            int parent = f.has("parentFolderId") ? f.get("parentFolderId").getAsInt() : 0;
            if (parent == folderId && f.get("name").getAsString().toLowerCase().contains(search)) inner.add(f.deepCopy());
        }
        JsonArray files = new JsonArray();
        for (JsonObject a : attachments) {
            if (a.get("folderId").getAsInt() == folderId && a.get("fileName").getAsString().toLowerCase().contains(search)) files.add(a.deepCopy());
        }
        Map<String, String> paging = new java.util.HashMap<>();
        if (query.has("offset")) paging.put("offset", query.get("offset").getAsString());
        if (query.has("limit")) paging.put("limit", query.get("limit").getAsString());
        JsonObject level = new JsonObject();
        level.add("folders", page(inner, paging));
        level.add("attachments", page(files, paging));
        level.addProperty("foldersCount", inner.size());
        level.addProperty("attachmentsCount", files.size());
        return wrap("data", level);
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", message);
        return answer;
    }

    private JsonElement listCourses(Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        String search = q.get("search");
        JsonArray page = new JsonArray();
        int total = 0;
        // a sort option of the store's tabs (as the admin side put them, with the course field it orders by)
        List<JsonObject> ordered = new java.util.ArrayList<>(courses);
        for (JsonElement tab : tabs) {
            if (!tab.getAsJsonObject().has("sortData")) continue;
            for (JsonElement option : tab.getAsJsonObject().getAsJsonArray("sortData")) {
                String field = option.getAsJsonObject().has("field") ? option.getAsJsonObject().get("field").getAsString() : null;
                if (field != null && option.getAsJsonObject().get("id").getAsString().equals(q.get("sortId"))) {
                    ordered.sort(java.util.Comparator.comparing(c -> c.has(field) ? c.get(field).getAsString() : ""));
                }
            }
        }
        for (JsonObject course : ordered) {
            if (search != null && !course.get("name").getAsString().toLowerCase().contains(search.toLowerCase())) continue;
            if (!matches(course, q)) continue;
            if (total >= offset && page.size() < limit) page.add(course.deepCopy());
            total++;
        }
        JsonObject list = new JsonObject();
        list.add("courses", page);
        list.addProperty("totalCount", total);
        return wrap("courseList", list);
    }

    // The courses a live class can be for, a page of them by name, those in selectedCourses ("[1,2]") marked.
    private JsonElement pickCourses(Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        String search = q.get("search");
        List<String> selected = List.of(q.getOrDefault("selectedCourses", "[]").replaceAll("[\\[\\] ]", "").split(","));
        JsonArray page = new JsonArray();
        int found = 0;
        for (JsonObject course : courses) {
            if (search != null && !course.get("name").getAsString().toLowerCase().contains(search.toLowerCase())) continue;
            if (found++ < offset || page.size() >= limit) continue;
            JsonObject item = new JsonObject();
            item.add("courseId", course.get("id"));
            item.add("name", course.get("name"));
            item.addProperty("isSelected", selected.contains(course.get("id").getAsString()) ? 1 : 0);
            page.add(item);
        }
        return wrap("data", wrap("courses", page));
    }

    // Every query parameter but paging, search, sort and the access token filters on the course's field of that name: "[1,2]" is any of them, else the value itself.
    private static boolean matches(JsonObject course, Map<String, String> q) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (List.of("offset", "limit", "search", "sortId", "x-access-token").contains(e.getKey())) continue;
            JsonElement field = course.get(e.getKey());
            String value = e.getValue();
            List<String> wanted = value.startsWith("[") ? List.of(value.substring(1, value.length() - 1).split(",")) : List.of(value);
            if (field == null || field.isJsonNull() || !wanted.contains(field.getAsString())) return false;
        }
        return true;
    }

    private JsonElement recommend(JsonElement body) {
        if (!body.isJsonObject()) throw new BackendServer.Failure(400, "Select students to recommend the course to");
        JsonObject request = body.getAsJsonObject();
        int courseId = request.get("courseId").getAsInt();
        if (courses.stream().noneMatch(c -> c.get("id").getAsInt() == courseId)) throw new BackendServer.Failure(406, "Course not found");
        JsonArray students = request.has("studentIds") ? request.getAsJsonArray("studentIds") : new JsonArray();
        if (students.size() == 0) throw new BackendServer.Failure(406, "Select students to recommend the course to");
        synchronized (recommendations) {
            recommendations.add(request.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", "Course recommended to " + students.size() + " students");
        return answer;
    }

    // GraphQL: the operation is told by the fields the query names.
    private static final java.util.regex.Pattern STORE_QUERY = java.util.regex.Pattern.compile(
            "storeTabs|fabricate|optimumCoupon\\(|coursePrice\\(|inVisibleCouponCount|coupons?\\(|reverse\\(|deleteCoupon|redeems?\\(|update\\(");

    private JsonElement graph(JsonObject request) {
        if (!request.has("query") || request.get("query").isJsonNull()) return null;
        // the mapper block after the query shapes the answer: it names no operation
        String query = request.get("query").getAsString().split("mapper<", 2)[0];
        if (!STORE_QUERY.matcher(query).find()) return null; // the home cards' queries (HomeRoutes)
        JsonObject v = request.has("variables") && request.get("variables").isJsonObject() ? request.getAsJsonObject("variables") : new JsonObject();
        // Operations are matched as plain substrings, tried in this fixed order, rather than
        // parsed as a GraphQL server would parse them. So a query naming more than one of these
        // fields, such as both storeTabs and coupons(, gets the answer of only the first match
        // here.
        if (query.contains("storeTabs")) return storeTabs();
        if (query.contains("fabricate")) return createCoupon(v);
        if (query.contains("optimumCoupon(")) return optimumCoupon(v);
        if (query.contains("coursePrice(") || query.contains("inVisibleCouponCount")) return courseCoupons(v);
        if (query.contains("coupons(")) return listCoupons(v);
        if (query.contains("reverse(")) return reverse(v);
        if (query.contains("redeems(")) return redemptionsOf(string(v, "couponCode"));
        String code = string(v, "code");
        JsonObject coupon = code == null ? null : coupons.get(code);
        if (coupon == null || coupon.get("isDeleted").getAsBoolean()) return errors("Coupon not found");
        if (query.contains("deleteCoupon")) {
            coupon.addProperty("isDeleted", true);
            return wrap("data", wrap("deleteCoupon", new JsonPrimitive(true)));
        }
        if (query.contains("redeem(")) return redeem(coupon, v);
        if (query.contains("update(")) {
            for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("code") && !e.getValue().isJsonNull()) coupon.add(e.getKey(), e.getValue().deepCopy());
            }
            return wrap("data", wrap("coupon", coupon.deepCopy()));
        }
        if (query.contains("users(")) return wrap("data", wrap("coupon", couponUsers(coupon)));
        if (query.contains("coupon(")) return wrap("data", wrap("coupon", coupon.deepCopy()));
        throw new BackendServer.Failure(400, "Unknown query");
    }

    // The store's tabs as the GraphQL store reads them: name and category of each tab set by PUT /v2/course/coursesTabList.
    private JsonElement storeTabs() {
        JsonArray list = new JsonArray();
        for (JsonElement e : tabs) {
            JsonObject tab = new JsonObject();
            tab.add("name", e.getAsJsonObject().get("tabName"));
            tab.add("tabCategoryId", e.getAsJsonObject().get("tabCategory"));
            list.add(tab);
        }
        return wrap("data", wrap("withAuth", wrap("storeTabs", list)));
    }

    private JsonElement createCoupon(JsonObject v) {
        String code = string(v, "code");
        String name = string(v, "name");
        if (code == null || code.isEmpty() || name == null || name.isEmpty()) return errors("Coupon name and code are required");
        if (coupons.containsKey(code)) return errors("Coupon code already exists");
        double amount = v.has("amount") && !v.get("amount").isJsonNull() ? v.get("amount").getAsDouble() : 0;
        if (amount <= 0) return errors("Discount must be more than zero");
        if ("PERCENT".equals(string(v, "discountType")) && amount > 100) return errors("Discount cannot be more than 100%");
        JsonObject coupon = v.deepCopy();
        coupon.remove("token");
        coupon.addProperty("id", ids.incrementAndGet());
        coupon.addProperty("isDeleted", false);
        coupon.addProperty("redeemCount", 0);
        if (!coupon.has("isActive") || coupon.get("isActive").isJsonNull()) coupon.addProperty("isActive", true);
        coupons.put(code, coupon);
        return wrap("data", wrap("coupon", coupon.deepCopy()));
    }

    // The coupons a course can take (active, visible, for all courses or naming it), with their discount as label.
    private JsonElement courseCoupons(JsonObject v) {
        int offset = v.has("offset") ? v.get("offset").getAsInt() : 0;
        int limit = v.has("limit") ? v.get("limit").getAsInt() : 20;
        String courseId = string(v, "courseId");
        JsonArray page = new JsonArray();
        int total = 0;
        synchronized (coupons) {
            for (JsonObject c : coupons.values()) {
                if (c.get("isDeleted").getAsBoolean() || !flag(c, "isActive") || !appliesTo(c, courseId)) continue;
                if (total >= offset && page.size() < limit) {
                    JsonObject coupon = new JsonObject();
                    coupon.addProperty("code", c.get("code").getAsString());
                    coupon.addProperty("name", c.get("name").getAsString());
                    coupon.addProperty("label", discountText(c) + " off");
                    page.add(wrap("coupon", coupon));
                }
                total++;
            }
        }
        JsonObject data = wrap("couponsList", page);
        JsonObject answer = wrap("data", data);
        answer.addProperty("totalCount", total);
        return answer;
    }

    // The coupon that takes most off the course's price: a percentage (capped at maxAmount) or a fixed amount.
    private JsonElement optimumCoupon(JsonObject v) {
        String courseId = v.getAsJsonArray("courseIds").get(0).getAsString();
        double price = courses.stream().filter(c -> c.get("id").getAsString().equals(courseId)).findFirst()
                .orElseThrow(() -> new BackendServer.Failure(404, "Course not found")).get("price").getAsDouble();
        JsonObject best = null;
        double max = 0;
        synchronized (coupons) {
            for (JsonObject c : coupons.values()) {
                if (c.get("isDeleted").getAsBoolean() || !flag(c, "isActive") || !appliesTo(c, courseId)) continue;
                double amount = c.get("amount").getAsDouble();
                double off = "PERCENT".equals(string(c, "discountType")) ? price * amount / 100 : amount;
                JsonElement cap = c.get("maxAmount");
                if (cap != null && !cap.isJsonNull() && cap.getAsDouble() > 0) off = Math.min(off, cap.getAsDouble());
                off = Math.min(off, price);
                if (off > max) {
                    max = off;
                    best = c;
                }
            }
        }
        JsonObject optimum = new JsonObject();
        optimum.addProperty("hasCoupon", best != null);
        optimum.addProperty("maxDiscount", max);
        if (best != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", best.get("code").getAsString());
            coupon.addProperty("name", best.get("name").getAsString());
            optimum.add("coupon", coupon);
        }
        return wrap("data", wrap("optimumCoupon", optimum));
    }

    private JsonElement redeem(JsonObject coupon, JsonObject v) {
        String redeemId = string(v, "redeemId");
        if (redeemId != null && redemptions.containsKey(redeemId)) reverse(wrap("redemptionId", new JsonPrimitive(redeemId)));
        if (!flag(coupon, "isActive")) return errors("This coupon is not active");
        if (!appliesTo(coupon, string(v, "courseId"))) return errors("This coupon cannot be used for this course");
        JsonElement limit = coupon.get("totalLimit");
        if (limit != null && !limit.isJsonNull() && coupon.get("redeemCount").getAsInt() >= limit.getAsInt()) return errors("This coupon has been used up");
        coupon.addProperty("redeemCount", coupon.get("redeemCount").getAsInt() + 1);
        String id = String.valueOf(ids.incrementAndGet());
        redemptions.put(id, coupon.get("code").getAsString());
        settled.put(id, settlement(coupon, string(v, "courseId")));
        JsonObject redemption = new JsonObject();
        redemption.addProperty("id", id);
        redemption.addProperty("state", "CLAIMED");
        return wrap("data", redemption);
    }

    private JsonElement reverse(JsonObject v) {
        String id = string(v, "redemptionId");
        String code = id == null ? null : redemptions.remove(id);
        if (id != null) settled.remove(id);
        if (code == null) return errors("Redemption not found");
        JsonObject coupon = coupons.get(code);
        coupon.addProperty("redeemCount", coupon.get("redeemCount").getAsInt() - 1);
        JsonObject redemption = new JsonObject();
        redemption.addProperty("id", id);
        redemption.addProperty("state", "REVERSED");
        return wrap("data", redemption);
    }

    private static boolean appliesTo(JsonObject c, String courseId) {
        if (flag(c, "isApplicableToAllCourses")) return true;
        JsonElement ids = c.get("courseIds");
        return ids != null && ids.isJsonArray() && courseId != null && ids.getAsJsonArray().contains(new JsonPrimitive(courseId));
    }

    private static boolean flag(JsonObject c, String key) {
        JsonElement e = c.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() != 0);
    }

    private static String discountText(JsonObject c) {
        String amount = c.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString();
        return "PERCENT".equals(string(c, "discountType")) ? amount + "%" : amount;
    }

    // A redemption as the coupon's usage lists it: what it took off the course's price, and when.
    private JsonObject settlement(JsonObject coupon, String courseId) {
        double price = courses.stream().filter(c -> c.get("id").getAsString().equals(courseId) && c.has("price")).findFirst()
                .map(c -> c.get("price").getAsDouble()).orElse(0.0);
        double amount = coupon.get("amount").getAsDouble();
        JsonObject redemption = new JsonObject();
        redemption.addProperty("code", coupon.get("code").getAsString());
        redemption.addProperty("amount", Math.min(price, "PERCENT".equals(string(coupon, "discountType")) ? price * amount / 100 : amount));
        redemption.addProperty("dateTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        return redemption;
    }

    private JsonElement redemptionsOf(String code) {
        JsonArray list = new JsonArray();
        synchronized (settled) {
            for (JsonObject r : settled.values()) if (r.get("code").getAsString().equals(code)) list.add(r.deepCopy());
        }
        return wrap("data", wrap("redemptions", list));
    }

    // The students a coupon is given to (appliedFiltersUsers' studentIds), named from the institute's student list.
    private JsonObject couponUsers(JsonObject coupon) {
        JsonArray ids = new JsonArray();
        if (coupon.has("appliedFiltersUsers") && coupon.get("appliedFiltersUsers").isJsonArray())
            for (JsonElement f : coupon.getAsJsonArray("appliedFiltersUsers")) if (f.getAsJsonObject().has("studentIds")) ids.addAll(f.getAsJsonObject().getAsJsonArray("studentIds"));
        JsonArray users = new JsonArray();
        JsonElement all = server.ask("GET /v2/users", new java.util.HashMap<>(Map.of("type", "1")), JsonNull.INSTANCE);
        if (all != null) for (JsonElement e : all.getAsJsonObject().getAsJsonObject("allStudentsModel").getAsJsonArray("studentsList")) {
            JsonObject student = e.getAsJsonObject();
            if (!ids.contains(new JsonPrimitive(student.get("studentId").getAsString()))) continue;
            JsonObject user = new JsonObject();
            for (String key : new String[]{"name", "mobile"}) user.add(key, student.get(key));
            users.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("name", coupon.get("name"));
        answer.addProperty("userCount", users.size());
        answer.add("users", users);
        return answer;
    }

    private JsonElement listCoupons(JsonObject v) {
        int offset = v.has("offset") ? v.get("offset").getAsInt() : 0;
        int limit = v.has("limit") ? v.get("limit").getAsInt() : 20;
        String search = string(v, "search");
        JsonArray page = new JsonArray();
        int total = 0;
        for (JsonObject c : coupons.values()) {
            if (c.get("isDeleted").getAsBoolean()) continue;
            if (search != null && !(c.get("name").getAsString() + " " + c.get("code").getAsString()).toLowerCase().contains(search.toLowerCase())) continue;
            if (total >= offset && page.size() < limit) page.add(listing(c));
            total++;
        }
        JsonObject list = new JsonObject();
        list.add("coupons", page);
        JsonObject answer = wrap("coupon", list);
        answer.addProperty("totalCount", total);
        return answer;
    }

    // One row of the listing, as the service's mapper shapes it.
    private static JsonObject listing(JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("couponName", c.get("name").getAsString());
        row.addProperty("discountAmount", discountText(c));
        row.addProperty("usageHistory", c.get("redeemCount").getAsInt() + " used");
        row.add("type", nameColor(string(c, "couponType")));
        row.add("status", nameColor(flag(c, "isActive") ? "Active" : "Inactive"));
        JsonObject code = new JsonObject();
        code.addProperty("label", "Code");
        code.addProperty("code", c.get("code").getAsString());
        row.add("couponCode", code);
        return row;
    }

    private static JsonObject nameColor(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    private static JsonObject errors(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray list = new JsonArray();
        list.add(error);
        return wrap("errors", list);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
