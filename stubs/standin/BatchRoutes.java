// Stand-in for the backend's batch endpoints: batches (create, list, overview, tabs, settings and co-owners' permissions, join requests), their
// students (one added by mobile is the registered user of that mobile, else a student the session stand-in registers with
// the name given), class timings and attendance, and the tutor's courses and timetable events, kept in memory.
// A batch's owner is the user whose access token created it (the session stand-in's); its overview carries the
// invitation the tutor shares (its name and code) and the live card of its next live class (the live stand-in's;
// going live from it while the org has live credits, else warning that none are left; a student's or parent's joins the class). A batch's videos (resources) are added, listed, renamed and
// deleted here; its folders are the store stand-in's (POST v2/folders/{batchId}), which the resource lists ask for.
// A course's students are put by the admin side (PUT v2/course/students/{courseId}), as purchases answer unpaid.
// The batch categories are put by the admin side (PUT v3/batches/categories); a batch created or edited with subjectIds
// takes those subjects (the homework stand-in's, each of a course) with their course and its category.
// Paths with {names} are matched segment by segment; the segments reach the route among the query values
// under those names.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class BatchRoutes {
    private final Map<String, JsonObject> batches = new LinkedHashMap<>();
    private final Map<String, JsonObject> attendance = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> events = new LinkedHashMap<>();
    private final Map<String, JsonArray> courseStudents = new ConcurrentHashMap<>();
    private final AtomicInteger resourceIds = new AtomicInteger();
    private final JsonArray courses = new JsonArray();
    private final JsonArray categories = new JsonArray();
    private final AtomicInteger eventIds = new AtomicInteger();
    private final AtomicInteger batchIds = new AtomicInteger();
    private final AtomicInteger classIds = new AtomicInteger();
    private final AtomicInteger attendanceIds = new AtomicInteger();
    private final AtomicInteger coownerIds = new AtomicInteger();

    static void register(BackendServer b) {
        BatchRoutes s = new BatchRoutes();
        // a tutor's batches; a student's own (a parent's child, studentId, else the user of the token who is no tutor)
        b.route("GET /v2/batches/details", (q, body) -> {
            JsonElement user = q.get("studentId") != null ? null : b.ask("GET /standin/session/user", q, null);
            return s.list(q, q.get("studentId") != null ? Integer.valueOf(q.get("studentId"))
                    : user != null && user.getAsJsonObject().get("type").getAsInt() != 3 ? user.getAsJsonObject().get("id").getAsInt() : null, b);
        });
        b.route("GET /tutors/batches", (q, body) -> s.tutorBatches());
        b.route("GET /tutors/batches/details", (q, body) -> s.tutorBatches());
        b.route("GET /v2/users", (q, body) -> s.allStudents(q));
        // the coupons' GraphQL list of the institute's students (other queries go on to the other routes)
        b.route("POST /cams/graph-api", (q, body) -> body.getAsJsonObject().has("query") && body.getAsJsonObject().get("query").getAsString().contains("students(")
                ? s.graphStudents(body.getAsJsonObject().getAsJsonObject("variables")) : null);
        b.route("POST /batches/students/multiple", (q, body) -> s.addToBatches(body.getAsJsonObject(), q, b));
        b.route("POST /v2/batches/multiple/appDownloads", (q, body) -> s.addSignUps(body.getAsJsonObject(), b));
        b.route("GET /batches/{batchCode}/check", (q, body) -> s.check(q.get("batchCode")));
        b.route("POST /v2/batches/create/{message}", (q, body) -> s.subjects(s.create(body.getAsJsonObject(), b.ask("GET /standin/session/user", q, null), b), body, b));
        b.route("PATCH /v2/batches/{batchCode}/edit", (q, body) -> s.subjects(s.edit(q.get("batchCode"), body.getAsJsonObject()), body, b));
        b.route("PUT /v3/batches/categories", (q, body) -> s.putCategories(body.getAsJsonObject()));
        b.route("GET /v3/batches/categories", (q, body) -> s.categories());
        b.route("POST /batches/{batchCode}/coowners", (q, body) -> s.addCoowner(q.get("batchCode"), body.getAsJsonObject()));
        b.route("DELETE /v2/batches/coowner/{batchId}", (q, body) -> s.removeCoowner(Integer.parseInt(q.get("batchId")), body.getAsJsonObject().get("coownerId").getAsInt()));
        b.route("PATCH /v2/batches/archive", (q, body) -> s.archive(body.getAsJsonObject()));
        b.route("DELETE /batches/{batchCode}", (q, body) -> s.delete(q.get("batchCode")));
        b.route("GET /v2/batches/{batchCode}/overview", (q, body) -> data(s.overview(q.get("batchCode"), b, b.ask("GET /standin/session/user", q, null))));
        b.route("GET /v2/batches/{batchCode}/students", (q, body) -> s.students(q));
        // a parent asks for the child it names (studentId); a student for itself, the user of the token
        b.route("POST /students/batches/{batchCode}/requests", (q, body) -> s.request(q.get("batchCode"), q.get("studentId") != null
                ? Integer.parseInt(q.get("studentId")) : b.ask("GET /standin/session/user", q, null).getAsJsonObject().get("id").getAsInt(), b));
        b.route("PATCH /batches/{batchCode}/requests", (q, body) -> s.answerRequest(q.get("batchCode"), body.getAsJsonObject()));
        b.route("DELETE /students/batches/{batchCode}/{studentId}", (q, body) -> s.remove(q.get("batchCode"), Integer.parseInt(q.get("studentId"))));
        b.route("GET /students/{studentId}/batches/{batchCode}/details", (q, body) -> s.studentDetails(q.get("batchCode"), Integer.parseInt(q.get("studentId"))));
        b.route("PATCH /v2/batches/student/changeStatus", (q, body) -> s.status(body.getAsJsonObject()));
        b.route("GET /v2/batch/class/", (q, body) -> s.classes(Integer.parseInt(q.get("batchId")), Integer.parseInt(q.get("day"))));
        b.route("POST /v2/batch/class", (q, body) -> s.addClass(body.getAsJsonObject()));
        b.route("PATCH /v2/batch/class", (q, body) -> s.updateClass(body.getAsJsonObject()));
        b.route("DELETE /v2/batch/class/{classId}", (q, body) -> s.deleteClass(Integer.parseInt(q.get("classId"))));
        b.route("PATCH /v2/batches/markAttendance/{batchId}", (q, body) -> s.mark(q.get("batchId"), body.getAsJsonObject(), false));
        b.route("POST /v2/batches/markAttendance/{batchId}", (q, body) -> s.mark(q.get("batchId"), body.getAsJsonObject(), true));
        b.route("PATCH /v2/batches/attendance/remarks", (q, body) -> s.remark(body.getAsJsonObject()));
        b.route("GET /v2/attendance/tab/{batchId}", (q, body) -> q.get("studentId") == null ? s.classesOn(q) : s.studentAttendance(q));
        b.route("GET /v2/attendance/tab/student/{batchId}", (q, body) -> s.studentAttendance(q));
        b.route("POST /v2/attendance/feedback", (q, body) -> s.feedback(body.getAsJsonObject()));
        b.route("GET /v2/batches/attendance/history/{batchId}", (q, body) -> data(s.history(q)));
        b.route("GET /v2/profiles/users/data", (q, body) -> s.progress(Integer.parseInt(q.get("userId"))));
        // the student dashboard's batches (asked by the home stand-in)
        b.route("GET /standin/student/batches", (q, body) -> s.progress(Integer.parseInt(q.get("studentId"))));
        b.route("POST /tutors/courses", (q, body) -> s.addCourse(body.getAsJsonObject()));
        b.route("GET /v2/batch/courses", (q, body) -> s.courses(q.get("categoryId")));
        b.route("GET /batches/{batchCode}/settings", (q, body) -> data(s.settings(q.get("batchCode"))));
        b.route("PATCH /batches/{batchCode}/permissions", (q, body) -> s.permissions(q.get("batchCode"), body.getAsJsonObject()));
        b.route("POST /batches/{batchCode}/students", (q, body) -> s.addStudents(q.get("batchCode"), body.getAsJsonObject(), q, b));
        b.route("GET /v2/batch/tabs/{batchCode}", (q, body) -> s.tabs(q.get("batchCode")));
        b.route("PATCH /v2/batch/tabs/{batchCode}", (q, body) -> s.saveTabs(q.get("batchCode"), body.getAsJsonObject()));
        b.route("POST /tutors/events", (q, body) -> s.saveEvent(body.getAsJsonObject(), false));
        b.route("PATCH /tutors/events", (q, body) -> s.saveEvent(body.getAsJsonObject(), true));
        b.route("DELETE /tutors/events/{id}", (q, body) -> s.deleteEvent(Integer.parseInt(q.get("id"))));
        b.route("GET /v2/events", (q, body) -> s.events(q));
        b.route("GET /tutors/events", (q, body) -> s.allEvents());
        b.route("POST /batches/{batchCode}/resources", (q, body) -> s.addResource(q.get("batchCode"), body.getAsJsonObject(), b.ask("GET /standin/session/user", q, null)));
        b.route("POST /v2/resource/{resourceID}", (q, body) -> s.renameResource(Integer.parseInt(q.get("resourceID")), body.getAsJsonObject()));
        b.route("DELETE /batches/{batchCode}/resources/{videoId}", (q, body) -> s.deleteResource(q.get("batchCode"), Integer.parseInt(q.get("videoId"))));
        b.route("POST /v2/resourcesV2/{batchCode}/{parentFolderId}", (q, body) -> s.resources(q, body.getAsJsonObject(), false, b));
        b.route("POST /v2/students/resources/{batchCode}/{parentFolderId}", (q, body) -> s.resources(q, body.getAsJsonObject(), true, b));
        b.route("PUT /v2/course/students/{courseId}", (q, body) -> s.putCourseStudents(q.get("courseId"), body.getAsJsonObject()));
        b.route("GET /v2/course/students/{courseId}", (q, body) -> s.courseStudents(q));
    }

    private synchronized JsonElement list(Map<String, String> q, Integer student, BackendServer b) {
        String search = q.get("search");
        int archived = q.get("isArchive") == null ? 0 : Integer.parseInt(q.get("isArchive"));
        JsonArray all = new JsonArray();
        for (JsonObject batch : batches.values()) {
            if (batch.get("isArchive").getAsInt() != archived) continue;
            JsonObject mine = student == null ? null : find(batch, student);
            if (student != null && (mine == null || !"current".equals(mine.get("status").getAsString()))) continue;
            if (search != null && !search.isEmpty() && !batch.get("name").getAsString().toLowerCase().contains(search.toLowerCase())) continue;
            JsonObject row = summary(batch);
            // the name of the batch's owner (the session stand-in's user)
            JsonElement owner = batch.has("ownerId") ? b.ask("GET /standin/session/user", new java.util.HashMap<>(Map.of("id", batch.get("ownerId").getAsString())), null) : null;
            if (owner != null) row.add("ownerName", owner.getAsJsonObject().get("name"));
            all.add(row);
        }
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? all.size() : Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("batchList", page);
        data.addProperty("totalBatchesCount", all.size());
        // the fee screens read the same list as totalBatches.batchesList
        JsonObject total = new JsonObject();
        total.add("batchesList", page);
        JsonObject answer = data(data);
        answer.add("totalBatches", total);
        return answer;
    }

    private synchronized JsonElement tutorBatches() {
        JsonArray list = new JsonArray();
        for (JsonObject batch : batches.values()) {
            if (batch.get("isArchive").getAsInt() != 0) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"batchId", "batchCode", "name"}) row.add(key, batch.get(key));
            list.add(row);
        }
        return data(list);
    }

    /** The institute's students (current in any batch, or in those of batchIdColl "[ids]"), searched by name, a page at a time. */
    private synchronized JsonElement allStudents(Map<String, String> q) {
        Map<Integer, JsonObject> found = new LinkedHashMap<>();
        String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
        for (JsonObject batch : batches.values()) {
            if (q.get("batchIdColl") != null && !q.get("batchIdColl").matches(".*\\b" + batch.get("batchId").getAsInt() + "\\b.*")) continue;
            for (JsonElement e : batch.getAsJsonArray("students")) {
                JsonObject s = e.getAsJsonObject();
                if ("current".equals(s.get("status").getAsString()) && (s.has("name") ? s.get("name").getAsString() : "").toLowerCase().contains(search))
                    found.putIfAbsent(s.get("studentId").getAsInt(), s);
            }
        }
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? found.size() : Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        int i = 0;
        for (JsonObject s : found.values()) if (i++ >= offset && page.size() < limit) page.add(s.deepCopy());
        JsonObject list = new JsonObject();
        list.add("studentsList", page);
        JsonObject answer = new JsonObject();
        answer.add("allStudentsModel", list);
        return answer;
    }

    private synchronized JsonElement graphStudents(JsonObject v) {
        Map<String, String> q = new java.util.HashMap<>();
        for (String key : new String[]{"search", "offset", "limit"}) if (v != null && v.has(key) && !v.get(key).isJsonNull()) q.put(key, v.get(key).getAsString());
        // the batches filter: the students of any of these batch ids
        if (v != null && v.has("batches") && v.get("batches").isJsonArray() && v.getAsJsonArray("batches").size() > 0) q.put("batchIdColl", v.get("batches").toString());
        JsonArray list = new JsonArray();
        for (JsonElement e : ((JsonObject) allStudents(q)).getAsJsonObject("allStudentsModel").getAsJsonArray("studentsList")) {
            JsonObject user = new JsonObject();
            user.add("id", e.getAsJsonObject().get("studentId"));
            for (String key : new String[]{"name", "mobile"}) user.add(key, e.getAsJsonObject().get(key));
            JsonObject row = new JsonObject();
            row.add("user", user);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("studentsCount", list.size());
        return data(data);
    }

    /** One student (the registered user of the mobile, else registered anew) joins each named batch. */
    private synchronized JsonElement addToBatches(JsonObject body, Map<String, String> q, BackendServer b) {
        int id = studentIdFor(body, q, b);
        for (JsonElement code : body.getAsJsonArray("batchCodeColl")) {
            JsonObject batch = batch(code.getAsString());
            if (find(batch, id) != null) continue;
            JsonObject s = student(id, "current");
            for (String key : new String[]{"name", "mobile", "email"}) s.add(key, body.get(key));
            batch.getAsJsonArray("students").add(s);
        }
        return ok("Student added");
    }

    /** A student's batches (the profile's batches tab): each with the student's status there and classes attended of those marked. */
    private synchronized JsonElement progress(int studentId) {
        JsonArray rows = new JsonArray();
        for (JsonObject batch : batches.values()) {
            JsonObject s = find(batch, studentId);
            if (s == null || !"current".equals(s.get("status").getAsString())) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"batchId", "batchCode", "name", "createdDate"}) row.add(key, batch.get(key));
            row.add("isActive", s.get("isActive"));
            int total = 0, attended = 0;
            for (Map.Entry<String, JsonObject> e : attendance.entrySet()) {
                if (!e.getKey().startsWith(batch.get("batchId").getAsString() + "/")) continue;
                total++;
                for (JsonElement m : e.getValue().getAsJsonArray("students"))
                    if (m.getAsJsonObject().get("studentId").getAsInt() == studentId && m.getAsJsonObject().get("isPresent").getAsInt() == 1) attended++;
            }
            JsonObject attendace = new JsonObject();
            attendace.addProperty("classesAttended", attended);
            attendace.addProperty("totalClasses", total);
            row.add("attendace", attendace);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("responseData", rows);
        return data(data);
    }

    /** A tutor's course (name) under a category (categoryId); answered as the one-item list of what was added. */
    private synchronized JsonElement addCourse(JsonObject body) {
        JsonObject course = new JsonObject();
        course.addProperty("id", 1000 + courses.size() + 1);
        course.add("name", body.get("name"));
        course.add("categoryId", body.get("categoryId"));
        courses.add(course);
        JsonArray added = new JsonArray();
        added.add(course);
        return data(added);
    }

    private synchronized JsonElement putCategories(JsonObject body) {
        categories.addAll(body.getAsJsonArray("list"));
        return ok("Categories put");
    }

    private synchronized JsonElement categories() {
        JsonObject data = new JsonObject();
        data.add("list", categories.deepCopy());
        return data(data);
    }

    /** The batch just created or edited (its code in the body) takes the subjects of subjectIds, their course (name, id) and its category. */
    private synchronized JsonElement subjects(JsonElement answer, JsonElement body, BackendServer b) {
        if (!body.getAsJsonObject().has("subjectIds")) return answer;
        JsonObject batch = batch(body.getAsJsonObject().get("batchCode").getAsString());
        JsonArray picked = new JsonArray();
        for (JsonElement c : courses) {
            JsonObject course = c.getAsJsonObject();
            JsonElement held = b.ask("GET /v2/batch/subjects", new java.util.HashMap<>(Map.of("courseId", course.get("id").getAsString(), "batchId", "0")), null);
            for (JsonElement subject : held.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
                if (!body.getAsJsonObject().getAsJsonArray("subjectIds").contains(subject.getAsJsonObject().get("id"))) continue;
                picked.add(subject.deepCopy());
                batch.add("courseId", course.get("id"));
                batch.add("courseName", course.get("name"));
                for (JsonElement category : categories)
                    if (category.getAsJsonObject().get("id").equals(course.get("categoryId"))) batch.add("categoryName", category.getAsJsonObject().get("name"));
            }
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement subject : picked) names.append(names.length() > 0 ? ", " : "").append(subject.getAsJsonObject().get("name").getAsString());
        batch.add("subjects", picked);
        batch.addProperty("subjectName", names.toString());
        return answer;
    }

    private synchronized JsonElement courses(String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement c : courses) if (c.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) list.add(c);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data(data);
    }

    private synchronized JsonObject settings(String code) {
        JsonObject batch = batch(code), settings = new JsonObject();
        for (String key : new String[]{"batchId", "batchCode", "name", "isArchive", "faculties"}) settings.add(key, batch.get(key).deepCopy());
        // the co-owners' permissions, a switch each (name, value 1 or 0), off until set
        JsonObject held = batch.has("permissions") ? batch.getAsJsonObject("permissions") : new JsonObject();
        JsonArray permissions = new JsonArray();
        for (String key : new String[]{"attendancePermission", "batchEditPermission", "resourceManagementPermission",
                "studentManagementPermission", "studyMaterialPermission", "testPermission"}) {
            JsonObject p = new JsonObject();
            p.addProperty("name", key);
            p.addProperty("value", held.has(key) ? held.get(key).getAsInt() : 0);
            permissions.add(p);
        }
        settings.add("coownerSettings", permissions);
        return settings;
    }

    /** The permissions sent ({name: 1 or 0}) become the batch's. */
    private synchronized JsonElement permissions(String code, JsonObject body) {
        JsonObject batch = batch(code);
        if (!batch.has("permissions")) batch.add("permissions", new JsonObject());
        for (Map.Entry<String, JsonElement> e : body.entrySet()) batch.getAsJsonObject("permissions").add(e.getKey(), e.getValue());
        return ok("Permissions updated");
    }

    /** Students who signed up (selected, by user id) join each batch of batchIds. */
    private synchronized JsonElement addSignUps(JsonObject body, BackendServer b) {
        for (JsonElement batchId : body.getAsJsonArray("batchIds"))
            for (JsonObject batch : batches.values()) {
                if (batch.get("batchId").getAsInt() != batchId.getAsInt()) continue;
                for (JsonElement id : body.getAsJsonArray("selected"))
                    if (find(batch, id.getAsInt()) == null) batch.getAsJsonArray("students").add(named(id.getAsInt(), b));
            }
        return ok("Students added");
    }

    /** Students typed in or picked from contacts join one batch (each the registered user of the mobile, else registered anew). */
    private synchronized JsonElement addStudents(String code, JsonObject body, Map<String, String> q, BackendServer b) {
        JsonObject batch = batch(code);
        for (JsonElement e : body.getAsJsonArray("students")) {
            JsonObject added = e.getAsJsonObject();
            int id = studentIdFor(added, q, b);
            if (find(batch, id) != null) continue;
            JsonObject s = student(id, "current");
            for (String key : new String[]{"name", "mobile", "email", "countryCode"}) if (added.has(key)) s.add(key, added.get(key));
            batch.getAsJsonArray("students").add(s);
        }
        return ok("Students added");
    }

    /** The id of the registered user of the added student's mobile, else of a student registered with the name given (the session stand-in's). */
    private static int studentIdFor(JsonObject added, Map<String, String> q, BackendServer b) {
        return b.ask("POST /standin/session/student", q, added).getAsJsonObject().get("id").getAsInt();
    }

    /** A batch's tabs in their order; a new batch has the default ones, all on. */
    private synchronized JsonElement tabs(String code) {
        JsonObject batch = batch(code);
        if (!batch.has("tabs")) {
            JsonArray tabs = new JsonArray();
            String[] labels = {"Overview", "Classes", "Students", "Attendance", "Resources"};
            for (int i = 0; i < labels.length; i++) {
                JsonObject tab = new JsonObject();
                tab.addProperty("id", i + 1);
                tab.addProperty("label", labels[i]);
                tab.addProperty("isActive", 1);
                tabs.add(tab);
            }
            batch.add("tabs", tabs);
        }
        JsonObject data = new JsonObject();
        data.add("tabs", batch.get("tabs").deepCopy());
        return data(data);
    }

    /** The tabs as sent ({id, isActive} in order) become the batch's order and switches. */
    private synchronized JsonElement saveTabs(String code, JsonObject body) {
        JsonArray old = tabs(code).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("tabs");
        JsonArray tabs = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("tabs"))
            for (JsonElement t : old)
                if (t.getAsJsonObject().get("id").getAsInt() == e.getAsJsonObject().get("id").getAsInt()) {
                    t.getAsJsonObject().add("isActive", e.getAsJsonObject().get("isActive"));
                    tabs.add(t);
                }
        batch(code).add("tabs", tabs);
        return ok("Tabs saved");
    }

    /** POST creates an event (name, startTime, batchCode list, sendSMS); PATCH changes the one of that id. */
    private synchronized JsonElement saveEvent(JsonObject body, boolean update) {
        JsonObject event = update ? events.get(body.get("id").getAsInt()) : new JsonObject();
        if (event == null) throw new BackendServer.Failure(404, "Event not found");
        if (!update && (!body.has("batchCode") || body.getAsJsonArray("batchCode").size() == 0)) throw new BackendServer.Failure(400, "Select a batch");
        if (!update) {
            event.addProperty("id", eventIds.incrementAndGet());
            events.put(event.get("id").getAsInt(), event);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) event.add(e.getKey(), e.getValue());
        return ok(update ? "Event updated" : "Event created");
    }

    /** Every event the tutor entered (from the timetable or an enquiry's details). */
    private synchronized JsonElement allEvents() {
        JsonArray list = new JsonArray();
        events.values().forEach(e -> list.add(e.deepCopy()));
        return data(list);
    }

    private synchronized JsonElement deleteEvent(int id) {
        if (events.remove(id) == null) throw new BackendServer.Failure(404, "Event not found");
        return ok("Event deleted");
    }

    /** The events starting on 'date' (yyyy-MM-dd), 'limit' from the offset the app sends as 'search'. */
    private synchronized JsonElement events(Map<String, String> q) {
        JsonArray found = new JsonArray();
        for (JsonObject event : events.values())
            if (event.get("startTime").getAsString().startsWith(q.get("date"))) found.add(event);
        int offset = Integer.parseInt(q.get("offset")), limit = Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject list = new JsonObject();
        list.add("timetableEvents", page);
        JsonObject answer = new JsonObject();
        answer.add("events", list);
        return answer;
    }

    private synchronized JsonElement check(String code) {
        JsonObject data = new JsonObject();
        data.addProperty("isAvailable", batches.containsKey(code) ? 0 : 1);
        return data(data);
    }

    /** A video (title, url, tags) added to a batch's folder parentFolderId. */
    private synchronized JsonElement addResource(String code, JsonObject body, JsonElement uploader) {
        JsonObject batch = batch(code);
        if (!batch.has("resources")) batch.add("resources", new JsonArray());
        JsonObject video = body.deepCopy();
        video.addProperty("id", resourceIds.incrementAndGet());
        video.addProperty("isHidden", 0);
        // the user whose token added it, by name, as its rows show it ("By ...")
        if (uploader != null) video.add("createdByName", uploader.getAsJsonObject().get("name"));
        if (!video.has("tags")) video.add("tags", new JsonArray());
        batch.getAsJsonArray("resources").add(video);
        JsonObject answer = ok("Video added"), share = new JsonObject();
        answer.add("data", video.deepCopy());
        share.add("id", video.get("id"));
        share.add("title", video.get("title"));
        share.add("shareText", video.get("url"));
        answer.getAsJsonObject("data").add("shareabilityData", share);
        return answer;
    }

    private synchronized JsonObject resource(int id) {
        for (JsonObject batch : batches.values())
            for (JsonElement e : batch.has("resources") ? batch.getAsJsonArray("resources") : new JsonArray())
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new BackendServer.Failure(404, "Video not found");
    }

    private synchronized JsonElement renameResource(int id, JsonObject body) {
        resource(id).add("title", body.get("name"));
        return ok("Video renamed");
    }

    private synchronized JsonElement deleteResource(String code, int id) {
        JsonObject video = resource(id);
        if (!batch(code).has("resources") || !batch(code).getAsJsonArray("resources").remove(video)) throw new BackendServer.Failure(404, "Video not in this batch");
        return ok("Video deleted");
    }

    /** A batch's videos in folder parentFolderId, searched by title and tags, newest first or by title (sortBy), 'limit' from 'offset' (a student's list leaves out hidden ones). */
    private synchronized JsonElement resources(Map<String, String> q, JsonObject body, boolean student, BackendServer b) {
        JsonObject batch = batch(q.get("batchCode"));
        String search = body.has("search") ? body.get("search").getAsString().toLowerCase() : "";
        JsonArray found = new JsonArray();
        for (JsonElement e : batch.has("resources") ? batch.getAsJsonArray("resources") : new JsonArray()) {
            JsonObject video = e.getAsJsonObject();
            if (!q.get("parentFolderId").equals(video.get("parentFolderId").getAsString()) || student && video.get("isHidden").getAsInt() == 1) continue;
            if (video.get("title").getAsString().toLowerCase().contains(search) && tagged(video, body)) found.add(video.deepCopy());
        }
        String sortBy = body.has("sortBy") ? body.get("sortBy").getAsString() : "";
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        found.forEach(sorted::add);
        if (sortBy.equals("title")) sorted.sort(java.util.Comparator.comparing(v -> v.getAsJsonObject().get("title").getAsString().toLowerCase()));
        if (sortBy.equals("createdAt")) java.util.Collections.reverse(sorted);
        found = new JsonArray();
        sorted.forEach(found::add);
        int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : found.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject data = new JsonObject();
        JsonArray folders = b.ask("GET /standin/folders", new java.util.HashMap<>(Map.of("batchCode", q.get("batchCode"), "parentFolderId", q.get("parentFolderId"))), null).getAsJsonArray();
        data.add("folders", folders);
        data.add("videos", page);
        data.addProperty("foldersCount", folders.size());
        data.addProperty("videoCount", found.size());
        return data(data);
    }

    /** Whether the video carries one of the tag ids the list asks for ("tags": "3,7"; none asked, any video). */
    private static boolean tagged(JsonObject video, JsonObject body) {
        if (!body.has("tags") || body.get("tags").isJsonNull() || body.get("tags").getAsString().isEmpty()) return true;
        for (String id : body.get("tags").getAsString().split(","))
            for (JsonElement tag : video.getAsJsonArray("tags")) if (tag.getAsJsonObject().get("id").getAsString().equals(id.trim())) return true;
        return false;
    }

    private JsonElement putCourseStudents(String courseId, JsonObject body) {
        courseStudents.put(courseId, body.getAsJsonArray("students").deepCopy());
        return ok("Students saved");
    }

    /** A course's students, searched by name, 'limit' from 'offset'. */
    private JsonElement courseStudents(Map<String, String> q) {
        String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : courseStudents.getOrDefault(q.get("courseId"), new JsonArray()))
            if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(search)) found.add(e);
        int offset = Integer.parseInt(q.get("offset")), limit = Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject list = new JsonObject();
        list.add("students", page);
        JsonObject answer = new JsonObject();
        answer.add("studentsList", list);
        return answer;
    }

    private synchronized JsonElement create(JsonObject body, JsonElement owner, BackendServer b) {
        String code = body.get("batchCode").getAsString();
        if (batches.containsKey(code)) throw new BackendServer.Failure(409, "Batch code already taken");
        JsonObject batch = new JsonObject();
        batch.addProperty("batchId", batchIds.incrementAndGet());
        batch.addProperty("batchCode", code);
        batch.addProperty("name", body.get("batchName").getAsString());
        batch.addProperty("createdDate", body.get("batchStartDate").getAsString() + "T00:00:00.000Z");
        batch.addProperty("isArchive", 0);
        if (owner != null) batch.add("ownerId", owner.getAsJsonObject().get("id"));
        JsonArray students = new JsonArray();
        if (body.has("studentIds")) for (JsonElement id : body.getAsJsonArray("studentIds")) students.add(named(id.getAsInt(), b));
        batch.add("students", students);
        batch.add("timings", new JsonArray());
        batch.add("faculties", new JsonArray());
        batches.put(code, batch);
        return ok("Batch created");
    }

    private synchronized JsonElement edit(String code, JsonObject body) {
        JsonObject batch = batch(code);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("batchId") && !e.getKey().equals("batchCode")) batch.add(e.getKey().equals("batchName") ? "name" : e.getKey(), e.getValue());
        }
        return ok("Batch updated");
    }

    private synchronized JsonElement addCoowner(String code, JsonObject body) {
        JsonObject coowner = new JsonObject();
        coowner.addProperty("id", coownerIds.incrementAndGet());
        for (String key : new String[]{"name", "mobile", "email", "countryCode"}) if (body.has(key)) coowner.add(key, body.get(key));
        batch(code).getAsJsonArray("faculties").add(coowner);
        JsonObject added = new JsonObject();
        added.add("coownersDataAddedNow", coowner);
        JsonObject answer = ok("Co-owner added");
        answer.add("data", added);
        return answer;
    }

    private synchronized JsonElement removeCoowner(int batchId, int coownerId) {
        JsonArray faculties = byId(batchId).getAsJsonArray("faculties");
        for (JsonElement f : faculties) {
            if (f.getAsJsonObject().get("id").getAsInt() != coownerId) continue;
            faculties.remove(f);
            return ok("Co-owner removed");
        }
        throw new BackendServer.Failure(404, "Co-owner not found");
    }

    /** isForcefully 0 only asks (nothing changes); 1 archives or unarchives. */
    private synchronized JsonElement archive(JsonObject body) {
        JsonObject batch = batch(body.get("batchCode").getAsString());
        if (body.get("isForcefully").getAsInt() == 1) batch.add("isArchive", body.get("isArchive"));
        JsonObject answer = ok("Done");
        answer.add("data", new JsonObject());
        return answer;
    }

    private synchronized JsonElement delete(String code) {
        batch(code);
        batches.remove(code);
        return ok("Batch deleted");
    }

    private synchronized JsonObject overview(String code, BackendServer b, JsonElement caller) {
        JsonObject batch = batch(code).deepCopy();
        JsonElement live = b.ask("GET /standin/live/classes", new java.util.HashMap<>(Map.of("entityId", batch.get("batchId").getAsString())), null);
        if (live != null && live.getAsJsonArray().size() > 0) {
            // the live card of the batch's next class: the owner may edit, cancel or start a new one; a student (or a parent viewing the child's batch) joins it
            JsonObject next = live.getAsJsonArray().get(0).getAsJsonObject(), card = new JsonObject();
            boolean student = caller != null && caller.getAsJsonObject().has("type") && java.util.List.of(1, 2).contains(caller.getAsJsonObject().get("type").getAsInt());
            card.add("liveSessionId", next.get("liveSessionId"));
            card.add("text", next.get("title"));
            card.addProperty("isAgora", next.has("isAgora") ? next.get("isAgora").getAsInt() : 0);
            for (String can : new String[]{"canEdit", "canDelete", "canStartnew"}) card.addProperty(can, student ? 0 : 1);
            // going live from the card (a new live class of the batch) while the org has live credits (PayNoticeRoutes), else the offer to recharge
            JsonElement credits = b.ask("GET /v2/org/details/liveRecharge", new java.util.HashMap<>(), com.google.gson.JsonNull.INSTANCE);
            card.addProperty("isLiveClassEligible", student || credits != null && credits.getAsJsonObject().get("liveCredits").getAsInt() > 0 ? 1 : 0);
            card.addProperty("eligibilityText", "Your live class credits are used up.");
            card.addProperty("showRechargeButton", 1);
            JsonObject cta = new JsonObject(), deeplink = new JsonObject();
            deeplink.addProperty("screen", student ? "AGORA_LIVE" : "AGORA_NEW");
            deeplink.add("paramOne", student ? next.get("liveSessionId") : batch.get("batchId"));
            deeplink.addProperty("paramTwo", "3");
            if (!student) deeplink.add("paramThree", next.get("title"));
            cta.addProperty("text", student ? "JOIN NOW" : "GO LIVE");
            cta.add("deeplink", deeplink);
            card.add("cta", cta);
            // while the org has no live credits left, the card warns the tutor as the live list does
            if (!student) card.add("creditsExhaustedMessage", LiveRoutes.rechargePrompt(b, new JsonObject()).get("rechargePrompt"));
            batch.add("liveCard", card);
        }
        JsonObject counts = summary(batch);
        batch.add("currentStudentsCount", counts.get("currentStudentsCount"));
        batch.add("requestedStudentsCount", counts.get("requestedStudentsCount"));
        // today's attendance: the students marked present and absent in the batch's classes of today
        int present = 0, absent = 0;
        for (Map.Entry<String, JsonObject> e : attendance.entrySet())
            if (e.getKey().startsWith(batch.get("batchId").getAsString() + "/" + java.time.LocalDate.now() + "/"))
                for (JsonElement m : e.getValue().getAsJsonArray("students")) if (m.getAsJsonObject().get("isPresent").getAsInt() == 1) present++; else absent++;
        batch.addProperty("presentStudents", present);
        batch.addProperty("absentStudents", absent);
        batch.addProperty("shareMessage", "Join my batch " + batch.get("name").getAsString() + " with the batch code " + code);
        return batch;
    }

    private synchronized JsonElement students(Map<String, String> q) {
        JsonObject batch = batch(q.get("batchCode"));
        String type = q.get("type") == null ? "current" : q.get("type");
        JsonArray found = new JsonArray();
        int active = 0;
        for (JsonElement e : batch.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject();
            if (!type.equals(s.get("status").getAsString())) continue;
            if (s.get("isActive").getAsInt() == 1) active++;
            if (q.get("isActive") == null || q.get("isActive").equals(s.get("isActive").getAsString())) found.add(s);
        }
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? found.size() : Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject list = new JsonObject();
        list.add("students", page);
        list.addProperty("activeStudentsCount", active);
        JsonObject answer = new JsonObject();
        answer.add("studentsList", list);
        return answer;
    }

    /** The student asks to join, with the name and mobile the stand-in knows them by. */
    private synchronized JsonElement request(String code, int studentId, BackendServer b) {
        JsonObject batch = batch(code);
        if (find(batch, studentId) != null) throw new BackendServer.Failure(409, "Already in this batch");
        JsonObject s = named(studentId, b);
        s.addProperty("status", "requested");
        batch.getAsJsonArray("students").add(s);
        return ok("Request sent");
    }

    /** type 1 accepts, 2 rejects; joinAllStudents applies it to every request. */
    private synchronized JsonElement answerRequest(String code, JsonObject body) {
        JsonArray students = batch(code).getAsJsonArray("students");
        boolean accept = body.get("type").getAsInt() == 1;
        for (int i = students.size() - 1; i >= 0; i--) {
            JsonObject s = students.get(i).getAsJsonObject();
            if (!"requested".equals(s.get("status").getAsString())) continue;
            if (!body.has("joinAllStudents") && s.get("studentId").getAsInt() != body.get("studentId").getAsInt()) continue;
            if (accept) s.addProperty("status", "current");
            else students.remove(i);
        }
        return ok(accept ? "Accepted" : "Rejected");
    }

    private synchronized JsonElement remove(String code, int studentId) {
        JsonObject batch = batch(code);
        JsonObject s = find(batch, studentId);
        if (s == null) throw new BackendServer.Failure(404, "Student not in this batch");
        batch.getAsJsonArray("students").remove(s);
        return ok("Student removed");
    }

    private synchronized JsonElement studentDetails(String code, int studentId) {
        JsonObject s = find(batch(code), studentId);
        if (s == null) throw new BackendServer.Failure(404, "Student not in this batch");
        JsonObject answer = new JsonObject();
        answer.add("studentDetails", s.deepCopy());
        return answer;
    }

    private synchronized JsonElement status(JsonObject body) {
        JsonObject s = find(batch(body.get("batchCode").getAsString()), body.get("studentId").getAsInt());
        if (s == null) throw new BackendServer.Failure(404, "Student not in this batch");
        s.add("isActive", body.get("isActive"));
        return ok("Status changed");
    }

    private synchronized JsonElement classes(int batchId, int day) {
        JsonArray timings = new JsonArray();
        for (JsonElement t : byId(batchId).getAsJsonArray("timings")) {
            if (t.getAsJsonObject().get("day").getAsInt() == day) timings.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("timings", timings);
        return data(data);
    }

    private synchronized JsonElement addClass(JsonObject body) {
        JsonObject timing = body.deepCopy();
        int id = classIds.incrementAndGet();
        timing.addProperty("id", id);
        timing.addProperty("classId", id);
        byId(body.get("batchId").getAsInt()).getAsJsonArray("timings").add(timing);
        return ok("Class added");
    }

    private synchronized JsonElement updateClass(JsonObject body) {
        JsonObject timing = timing(body.get("classId").getAsInt());
        for (Map.Entry<String, JsonElement> e : body.entrySet()) timing.add(e.getKey(), e.getValue());
        return ok("Class updated");
    }

    private synchronized JsonElement deleteClass(int classId) {
        JsonObject timing = timing(classId);
        for (JsonObject batch : batches.values()) batch.getAsJsonArray("timings").remove(timing);
        return ok("Class deleted");
    }

    /** PATCH marks a date (and class) once; POST updates what was marked, or its topic. */
    private synchronized JsonElement mark(String batchId, JsonObject body, boolean update) {
        byId(Integer.parseInt(batchId));
        String key = batchId + "/" + body.get("attDate").getAsString() + "/" + (body.has("classId") ? body.get("classId").getAsString() : "");
        JsonObject marked = attendance.get(key);
        if (!update && marked != null) throw new BackendServer.Failure(409, "Attendance already marked");
        if (update && marked == null) throw new BackendServer.Failure(404, "Attendance not marked yet");
        if (marked == null) {
            attendance.put(key, marked = new JsonObject());
            marked.addProperty("attendanceId", attendanceIds.incrementAndGet());
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) marked.add(e.getKey(), e.getValue());
        return ok(update ? "Attendance updated" : "Attendance marked");
    }

    private synchronized JsonElement remark(JsonObject body) {
        for (JsonObject marked : attendance.values()) {
            if (marked.get("attendanceId").getAsInt() != body.get("attendanceId").getAsInt()) continue;
            for (JsonElement s : marked.getAsJsonArray("students")) {
                if (s.getAsJsonObject().get("studentId").getAsInt() != body.get("studentId").getAsInt()) continue;
                s.getAsJsonObject().add("remarks", body.get("remarks"));
                return ok("Remark saved");
            }
        }
        throw new BackendServer.Failure(404, "Attendance not found");
    }

    /** The tutor's classes of a batch on 'attDate' (yyyy-MM-dd): those of its weekday, each marked (with its present and marked students) or not, the tutor allowed to mark them. */
    private synchronized JsonElement classesOn(Map<String, String> q) {
        JsonObject batch = byId(Integer.parseInt(q.get("batchId")));
        String date = q.get("attDate");
        int day = java.time.LocalDate.parse(date.substring(0, 10)).getDayOfWeek().getValue() % 7;
        JsonArray timings = new JsonArray();
        for (JsonElement t : batch.getAsJsonArray("timings")) {
            if (t.getAsJsonObject().get("day").getAsInt() != day) continue;
            JsonObject timing = t.getAsJsonObject().deepCopy();
            timing.addProperty("canTakeAttendance", 1);
            JsonObject marked = attendance.get(q.get("batchId") + "/" + date + "/" + timing.get("classId").getAsString());
            timing.addProperty("marked", marked != null ? 1 : 0);
            if (marked != null) { // a marked class's count of present students out of those marked
                int present = 0;
                for (JsonElement m : marked.getAsJsonArray("students")) present += m.getAsJsonObject().get("isPresent").getAsInt();
                timing.addProperty("presentStudents", present);
                timing.addProperty("totalStudents", marked.getAsJsonArray("students").size());
            }
            timings.add(timing);
        }
        JsonArray dates = new JsonArray();
        for (Map.Entry<String, JsonObject> e : attendance.entrySet())
            if (e.getKey().startsWith(q.get("batchId") + "/") && !dates.contains(e.getValue().get("attDate"))) dates.add(e.getValue().get("attDate"));
        JsonObject data = new JsonObject();
        data.add("timings", timings);
        data.add("selectedDates", dates);
        data.addProperty("totalStudentCount", summary(batch).get("currentStudentsCount").getAsInt());
        data.addProperty("totalStudentInBatch", summary(batch).get("currentStudentsCount").getAsInt());
        return data(data);
    }

    /** A student's marked classes of a month (attDate yyyy-MM-dd), 'limit' from 'offset'. */
    private synchronized JsonElement studentAttendance(Map<String, String> q) {
        if (q.get("studentId") == null) throw new BackendServer.Failure(400, "studentId is required");
        String month = String.format("%s-%02d-", q.get("year"), Integer.parseInt(q.get("month")));
        JsonArray found = new JsonArray();
        for (Map.Entry<String, JsonObject> e : attendance.entrySet()) {
            JsonObject marked = e.getValue();
            if (!e.getKey().startsWith(q.get("batchId") + "/") || !marked.get("attDate").getAsString().startsWith(month)) continue;
            for (JsonElement s : marked.getAsJsonArray("students")) {
                if (!q.get("studentId").equals(s.getAsJsonObject().get("studentId").getAsString())) continue;
                JsonObject row = s.getAsJsonObject().deepCopy();
                for (String key : new String[]{"attendanceId", "attDate", "topicName", "classId", "feedback", "rating"}) if (marked.has(key)) row.add(key, marked.get(key));
                found.add(row);
            }
        }
        int offset = Integer.parseInt(q.get("offset")), limit = Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) page.add(found.get(i));
        JsonObject data = new JsonObject();
        data.add("studentAttendances", page);
        return data(data);
    }

    private synchronized JsonElement feedback(JsonObject body) {
        for (JsonObject marked : attendance.values()) {
            if (marked.get("attendanceId").getAsInt() != body.get("attendanceId").getAsInt()) continue;
            marked.add("feedback", body.get("feedback"));
            marked.add("rating", body.get("rating"));
            return ok("Feedback saved");
        }
        throw new BackendServer.Failure(404, "Attendance not found");
    }

    private JsonObject history(Map<String, String> q) {
        String key = q.get("batchId") + "/" + q.get("attDate") + "/" + (q.get("classId") == null ? "" : q.get("classId"));
        JsonObject marked = attendance.get(key);
        if (marked == null) throw new BackendServer.Failure(404, "No attendance for this date");
        return marked;
    }

    /** The batch of that code (codes match in any case: the app lowercases the ones students type). */
    private JsonObject batch(String code) {
        JsonObject batch = batches.get(code);
        for (Map.Entry<String, JsonObject> e : batches.entrySet()) if (batch == null && e.getKey().equalsIgnoreCase(code)) batch = e.getValue();
        if (batch == null) throw new BackendServer.Failure(404, "Batch not found");
        return batch;
    }

    private JsonObject byId(int batchId) {
        for (JsonObject batch : batches.values()) if (batch.get("batchId").getAsInt() == batchId) return batch;
        throw new BackendServer.Failure(404, "Batch not found");
    }

    private JsonObject timing(int classId) {
        for (JsonObject batch : batches.values())
            for (JsonElement t : batch.getAsJsonArray("timings"))
                if (t.getAsJsonObject().get("classId").getAsInt() == classId) return t.getAsJsonObject();
        throw new BackendServer.Failure(404, "Class not found");
    }

    private static JsonObject find(JsonObject batch, int studentId) {
        for (JsonElement e : batch.getAsJsonArray("students"))
            if (e.getAsJsonObject().get("studentId").getAsInt() == studentId) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject student(int studentId, String status) {
        JsonObject s = new JsonObject();
        s.addProperty("studentId", studentId);
        s.addProperty("isActive", 1);
        s.addProperty("status", status);
        return s;
    }

    /** A current student of that id, with the name and mobile they have in a batch, else those they signed up with. */
    private JsonObject named(int id, BackendServer b) {
        JsonObject s = student(id, "current"), known = null;
        for (JsonObject batch : batches.values()) if (known == null) known = find(batch, id);
        if (known == null) for (JsonElement u : b.ask("GET /v2/users", new java.util.HashMap<>(Map.of("signedUp", "1")), null).getAsJsonObject().getAsJsonObject("signUps").getAsJsonArray("usersList"))
            if (u.getAsJsonObject().get("id").getAsInt() == id) known = u.getAsJsonObject();
        if (known != null) for (String key : new String[]{"name", "mobile"}) if (known.has(key)) s.add(key, known.get(key));
        return s;
    }

    private static JsonObject summary(JsonObject batch) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"batchId", "batchCode", "name"}) row.add(key, batch.get(key));
        int current = 0, requested = 0;
        for (JsonElement s : batch.getAsJsonArray("students")) {
            if ("current".equals(s.getAsJsonObject().get("status").getAsString())) current++;
            else requested++;
        }
        row.addProperty("currentStudentsCount", current);
        row.addProperty("requestedStudentsCount", requested);
        return row;
    }

    private static JsonObject data(JsonElement data) {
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
