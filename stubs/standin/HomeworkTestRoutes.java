// Stand-in for the backend's homework and test endpoints (in memory): homework created, edited,
// completed, deleted, submitted and reviewed per student; batch tests and practice tests created,
// edited and deleted, their marks, sections, stats, links and leaderboard; grading settings; the
// chapters and topics a test is picked from; reminders to a student; CMS tests taken and their
// results; a student's marked tests on the profile's performance tab and, a batch's, on the student dashboard; YouTube videos as the backend's
// lookup finds them ("PUT /v2/youtubeCheck" {id, snippet, contentDetails} is the admin side) and the
// video resources added to a batch or to the free resources (read back by GET of the same path). The server matches whole
// paths, so the paths that carry an id are registered when the batch, homework, test or chapter
// comes to exist.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class HomeworkTestRoutes {
    private static final Map<BackendServer, HomeworkTestRoutes> OF = new WeakHashMap<>();

    private final BackendServer b;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, JsonObject> batches = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> madeInApp = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> homeworks = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tests = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> chapters = new LinkedHashMap<>();
    private final JsonArray subjects = new JsonArray();
    private final Map<String, JsonArray> cmsTests = new LinkedHashMap<>();
    private final Map<String, JsonObject> cmsAttempts = new LinkedHashMap<>();
    private JsonObject grades = new JsonObject();
    private final Map<String, JsonObject> youtube = new LinkedHashMap<>();
    private final Map<String, JsonArray> resources = new LinkedHashMap<>();

    private HomeworkTestRoutes(BackendServer b) {
        this.b = b;
    }

    static void register(BackendServer b) {
        HomeworkTestRoutes r = new HomeworkTestRoutes(b);
        synchronized (OF) {
            OF.put(b, r);
        }
        // the profile's performance tab (the tab named Performance among the user's profile tabs, which
        // the people stand-in holds): each test the student has marks in, as a share of its maximum
        b.route("GET /v2/profiles/users/data", (q, body) -> r.performance(q));
        // the student dashboard's batch: its tests the student (a parent's child, studentId, else the user of the token) has marks in
        b.route("GET /students/dashboard/batches/{batchCode}", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("testsList", r.marked(studentOf(b, q), q.get("batchCode")));
            return answer;
        });
        // a batch no homework is set for has none (the batches put here, putBatch, and those homework is set for have their own routes, which answer first)
        BackendServer.Route none = (q, body) -> {
            if (!q.get("batchId").matches("\\d+")) return null;
            JsonObject data = new JsonObject();
            data.add("homework", new JsonArray());
            return data(data);
        };
        b.route("GET /v3/{batchId}/homeworks", none);
        b.route("GET /v3/student/homeworks/{batchId}", none);
        // homework set for a batch of the batches stand-in (one the tutor created in the app): for its current students then
        b.route("POST /v3/{batchId}/homework", (q, body) -> {
            for (JsonElement held : b.ask("GET /tutors/batches", new LinkedHashMap<>(), null).getAsJsonObject().getAsJsonArray("data")) {
                if (!held.getAsJsonObject().get("batchId").getAsString().equals(q.get("batchId"))) continue;
                JsonObject batch = r.madeInApp.computeIfAbsent(held.getAsJsonObject().get("batchId").getAsInt(), id -> {
                    r.lists(id);
                    return held.getAsJsonObject().deepCopy();
                });
                batch.add("students", b.ask("GET /v2/batches/" + str(batch, "batchCode") + "/students", new LinkedHashMap<>(), null)
                        .getAsJsonObject().getAsJsonObject("studentsList").get("students"));
                return r.createHomework(batch, body.getAsJsonObject(), q);
            }
            return null;
        });
        // a batch's tests, this side's batches or the batches stand-in's (the students are counted where the batch is held)
        b.route("GET /v3/batch/tests/{batchCode}", (q, body) -> {
            String batchCode = q.get("batchCode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject test : r.tests.values()) {
                String search = q.get("search");
                if (batchCode.equals(str(test, "batchCode")) && (search == null || str(test, "testName").contains(search))) found.add(listed(test));
            }
            // grouped by upcoming, ongoing, over, as the list heads each run of one kind
            found.sort(Comparator.comparingInt(t -> t.get("testDateType").getAsInt()));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            JsonObject batchTests = new JsonObject();
            batchTests.add("tests", page(list, q));
            batchTests.addProperty("studentCount", b.ask("GET /v2/batches/" + batchCode + "/students", new LinkedHashMap<>(), null)
                    .getAsJsonObject().getAsJsonObject("studentsList").getAsJsonArray("students").size());
            JsonObject answer = new JsonObject();
            answer.add("batchTests", batchTests);
            return answer;
        });
        b.route("POST /v2/batch/subject", (q, body) -> {
            JsonObject subject = named(r.ids.incrementAndGet(), str(body, "name"));
            subject.addProperty("batchId", body.getAsJsonObject().has("batchId") ? body.getAsJsonObject().get("batchId").getAsInt() : 0);
            if (body.getAsJsonObject().has("courseId")) subject.add("courseId", body.getAsJsonObject().get("courseId"));
            r.subjects.add(subject);
            return listData(array(subject));
        });
        b.route("GET /v2/batch/subjects", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonElement s : r.subjects) {
                // a batch's subjects, or (batchId 0) a course's
                if ("0".equals(q.get("batchId")) ? s.getAsJsonObject().has("courseId") && s.getAsJsonObject().get("courseId").getAsString().equals(q.get("courseId"))
                        : String.valueOf(s.getAsJsonObject().get("batchId").getAsInt()).equals(q.get("batchId"))) list.add(s);
            }
            return listData(list);
        });
        b.route("GET /v2/tests/chapters", (q, body) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, JsonArray> c : r.chapters.entrySet()) {
                JsonObject chapter = c.getValue().get(0).getAsJsonObject();
                if (chapter.get("subjectId").getAsString().equals(q.get("subjectId"))) list.add(named(c.getKey(), str(chapter, "name")));
            }
            return listData(list);
        });
        b.route("GET /tests/chapters/{chapterId}/batchId/{batchId}", (q, body) -> {
            JsonArray chapter = r.chapters.get(Integer.valueOf(q.get("chapterId")));
            if (chapter == null) return null;
            JsonObject answer = new JsonObject();
            answer.add("topics", chapter.get(1));
            return answer;
        });
        b.route("POST /v2/batches/tests", (q, body) -> r.createTest(body.getAsJsonObject(), "createTest", q));
        b.route("POST /v3/batches/tests/create", (q, body) -> r.createTest(body.getAsJsonObject(), "data", q));
        b.route("PATCH /v3/batches/tests/stats/update", (q, body) -> r.putMarks(body.getAsJsonObject()));
        b.route("PATCH /tests/stats/update", (q, body) -> r.putMarks(body.getAsJsonObject()));
        b.route("POST /v2/batches/tests/stats", (q, body) -> r.putMarks(body.getAsJsonObject()));
        b.route("POST /tests/stats", (q, body) -> {
            JsonObject test = r.test(body.getAsJsonObject().get("batchTestId").getAsInt());
            test.add("maxMarks", body.getAsJsonObject().get("maxMarks"));
            JsonArray sections = body.getAsJsonObject().has("sections") ? body.getAsJsonObject().getAsJsonArray("sections").deepCopy() : new JsonArray();
            for (JsonElement s : sections) s.getAsJsonObject().addProperty("id", r.ids.incrementAndGet());
            test.add("sections", sections);
            return ok();
        });
        b.route("GET /v2/batches/tests/grades/stats", (q, body) -> {
            return data(r.grades.deepCopy());
        });
        b.route("POST /v3/homework/notifyGenerate", (q, body) -> {
            JsonObject s = r.student(body.getAsJsonObject().get("assignmentId").getAsInt(), body.getAsJsonObject().get("selectedStudent").getAsInt());
            s.addProperty("reminders", (s.has("reminders") ? s.get("reminders").getAsInt() : 0) + 1);
            JsonObject answer = ok();
            answer.addProperty("message", "Reminder sent to " + str(s, "name"));
            return answer;
        });
        b.route("GET /test/{testId}/instructions", (q, body) -> {
            JsonArray test = r.cmsTests.get(q.get("testId"));
            if (test == null) throw new BackendServer.Failure(404, "Test not found");
            double max = 0;
            for (JsonElement e : test) max += e.getAsJsonObject().get("marks").getAsDouble();
            JsonObject instructions = new JsonObject();
            instructions.addProperty("questions", test.size());
            instructions.addProperty("maxMarks", max);
            JsonObject data = new JsonObject();
            data.add("testInstructions", instructions);
            return data(data);
        });
        b.route("GET /v2/course/content/testStats/{courseId}/{testId}/{contentId}", (q, body) -> {
            JsonObject last = null;
            for (JsonObject attempt : r.cmsAttempts.values()) {
                if (str(attempt, "testId").equals(q.get("testId")) && attempt.has("marksObtained")) last = attempt;
            }
            if (last == null) throw new BackendServer.Failure(406, "Test not attempted yet");
            JsonObject stats = last.deepCopy();
            stats.remove("answers");
            JsonObject answer = new JsonObject();
            answer.add("studentTestStats", stats);
            return answer;
        });
        b.route("POST /test/start", (q, body) -> r.startCmsTest(str(body, "testId")));
        b.route("POST /test/evaluate", (q, body) -> r.evaluateCmsTest(body.getAsJsonObject()));
        b.route("GET /test/{testId}/student/{studentTestId}/solutions", (q, body) -> {
            JsonObject attempt = r.cmsAttempts.get(q.get("studentTestId"));
            if (attempt == null || !str(attempt, "testId").equals(q.get("testId")) || !attempt.has("marksObtained")) {
                throw new BackendServer.Failure(404, "No submitted attempt");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : r.cmsTests.get(q.get("testId"))) {
                JsonObject question = e.getAsJsonObject();
                JsonElement answer = attempt.getAsJsonObject("answers").get(str(question, "id"));
                JsonObject s = new JsonObject();
                s.add("question", question.get("question"));
                s.add("answer", answer);
                s.add("correctAnswer", question.get("answer"));
                s.addProperty("marks", answer != null && answer.equals(question.get("answer")) ? question.get("marks").getAsDouble() : 0);
                list.add(s);
            }
            return data(list);
        });
        b.route("PUT /v2/youtubeCheck", (q, body) -> {
            r.youtube.put(str(body, "id"), body.getAsJsonObject().deepCopy());
            return ok();
        });
        b.route("POST /v2/youtubeCheck", (q, body) -> {
            JsonArray found = new JsonArray();
            if (r.youtube.containsKey(str(body, "id"))) found.add(r.youtube.get(str(body, "id")).deepCopy());
            JsonObject items = new JsonObject();
            items.add("youtubeItems", found);
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return answer;
        });
        b.route("POST /batches/{batchCode}/resources", (q, body) -> r.addResource(q.get("batchCode"), body.getAsJsonObject()));
        b.route("GET /batches/{batchCode}/resources", (q, body) -> data(r.resources(q.get("batchCode"))));
        b.route("POST /v2/videos", (q, body) -> r.addResource("", body.getAsJsonObject()));
        b.route("GET /v2/videos", (q, body) -> data(r.resources("")));
        b.route("PATCH /v2/batches/tests/grades/update/stats", (q, body) -> {
            r.grades = body.getAsJsonObject().deepCopy();
            return ok();
        });
    }

    /** A video resource added to the batch (the free resources under ""): answers its id and what to share it with. */
    private synchronized JsonObject addResource(String batchCode, JsonObject video) {
        boolean held = batchCode.isEmpty();
        for (JsonObject batch : batches.values()) held |= batchCode.equals(str(batch, "batchCode"));
        if (!held) return null; // the batches side's batch, which keeps its videos itself
        JsonObject resource = video.deepCopy();
        resource.addProperty("id", ids.incrementAndGet());
        resources.computeIfAbsent(batchCode, k -> new JsonArray()).add(resource);
        JsonObject share = new JsonObject();
        share.addProperty("id", resource.get("id").getAsString());
        share.add("title", video.get("title"));
        share.add("shareText", video.get("url"));
        JsonObject added = new JsonObject();
        added.add("id", resource.get("id"));
        added.add("shareabilityData", share);
        return data(added);
    }

    private synchronized JsonArray resources(String batchCode) {
        return resources.getOrDefault(batchCode, new JsonArray()).deepCopy();
    }

    /** The state behind a running server's routes (for the admin side: batches, chapters). */
    public static HomeworkTestRoutes of(BackendServer b) {
        synchronized (OF) {
            return OF.get(b);
        }
    }

    /** A batch with its students (objects with studentId and name), as the batches side makes it. */
    public void putBatch(int batchId, String batchCode, JsonArray students) {
        JsonObject batch = new JsonObject();
        batch.addProperty("batchId", batchId);
        batch.addProperty("batchCode", batchCode);
        batch.add("students", students.deepCopy());
        batch.add("settings", new JsonObject());
        batches.put(batchId, batch);
        b.route("GET /v2/batches/" + batchCode + "/students", (q, body) -> {
            JsonArray found = new JsonArray();
            for (JsonElement s : batch.getAsJsonArray("students")) {
                String search = q.get("search");
                if (search == null || str(s, "name").toLowerCase().contains(search.toLowerCase())) found.add(s);
            }
            JsonObject list = new JsonObject();
            list.add("students", page(found, q));
            list.addProperty("activeStudentsCount", found.size());
            JsonObject answer = new JsonObject();
            answer.add("studentsList", list);
            return answer;
        });
        b.route("GET /batches/" + batchCode + "/settings", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("batchSettings", batch.get("settings"));
            return answer;
        });
        b.route("POST /v3/" + batchId + "/homework", (q, body) -> createHomework(batch, body.getAsJsonObject(), q));
        lists(batchId);
    }

    /** The batch's homework lists: the tutor's and a student's. */
    private void lists(int batchId) {
        b.route("GET /v3/" + batchId + "/homeworks", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject hw : homeworks.values()) {
                String search = q.get("search");
                if (hw.get("batchId").getAsInt() != batchId || (search != null && !str(hw, "topic").contains(search))) continue;
                // to the tutor, how many of those it is set for handed it in
                int handedIn = 0;
                for (Map.Entry<String, JsonElement> s : hw.getAsJsonObject("students").entrySet()) if (!"pending".equals(str(s.getValue(), "status"))) handedIn++;
                JsonObject row = detail(hw);
                row.addProperty("statusToShow", handedIn + "/" + hw.getAsJsonObject("students").size() + " submitted");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("homework", page(headed(list), q));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // a student's homework of the batch (studentId: the signed-in student, or the child a parent views; without it the
        // student of the request's token, else the one it is set for first), each with the student's status on it
        b.route("GET /v3/student/homeworks/" + batchId, (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject hw : homeworks.values()) {
                if (hw.get("batchId").getAsInt() != batchId || hw.getAsJsonObject("students").size() == 0) continue;
                String search = q.get("search"), sid = q.get("studentId");
                JsonElement mine = sid != null ? hw.getAsJsonObject("students").get(sid) : mine(hw.get("id").getAsInt(), q);
                if (mine == null || (search != null && !str(hw, "topic").contains(search))) continue;
                JsonObject row = detail(hw);
                row.add("statusToShow", mine.getAsJsonObject().get("status"));
                row.addProperty("statusColor", STATUS_COLORS.getOrDefault(str(mine, "status"), "#9E9E9E"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("homework", page(headed(list), q));
            return data(data);
        });
    }

    /** A CMS test a student can take: questions (id, question, options, answer, marks), as the content side makes it. */
    public void putCmsTest(int testId, JsonArray questions) {
        cmsTests.put(String.valueOf(testId), questions.deepCopy());
    }

    /** The homework given to a student: id, batchId, topic and the student's status on it (the profile's assignments tab). */
    public JsonArray homeworkOf(int studentId) {
        JsonArray list = new JsonArray();
        for (JsonObject hw : homeworks.values()) {
            JsonElement s = hw.getAsJsonObject("students").get(String.valueOf(studentId));
            if (s == null) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "batchId", "topic"}) row.add(key, hw.get(key));
            row.add("status", s.getAsJsonObject().get("status"));
            list.add(row);
        }
        return list;
    }

    /** A student's attempt at a CMS test (testId, answers by question id, and once evaluated its marks), or null. */
    public JsonObject cmsAttempt(String studentTestId) {
        JsonObject a = cmsAttempts.get(studentTestId);
        return a == null ? null : a.deepCopy();
    }

    private JsonElement startCmsTest(String testId) {
        JsonArray test = cmsTests.get(testId);
        if (test == null) throw new BackendServer.Failure(404, "Test not found");
        String studentTestId = "st" + ids.incrementAndGet();
        JsonObject attempt = new JsonObject();
        attempt.addProperty("testId", testId);
        attempt.add("answers", new JsonObject());
        cmsAttempts.put(studentTestId, attempt);
        JsonArray questions = new JsonArray();
        for (JsonElement e : test) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.remove("answer");
            questions.add(q);
        }
        JsonObject data = new JsonObject();
        data.addProperty("studentTestId", studentTestId);
        data.add("questions", questions);
        return data(data);
    }

    private JsonElement evaluateCmsTest(JsonObject posted) {
        JsonObject attempt = cmsAttempts.get(str(posted, "studentTestId"));
        if (attempt == null || !str(attempt, "testId").equals(str(posted, "testId"))) throw new BackendServer.Failure(400, "Test not started");
        if (attempt.has("marksObtained")) throw new BackendServer.Failure(400, "Already submitted");
        for (JsonElement e : posted.getAsJsonArray("answers")) {
            attempt.getAsJsonObject("answers").add(str(e, "questionId"), e.getAsJsonObject().get("answer"));
        }
        double marks = 0, max = 0;
        int correct = 0, incorrect = 0, unattempted = 0;
        for (JsonElement e : cmsTests.get(str(attempt, "testId"))) {
            JsonObject q = e.getAsJsonObject();
            max += q.get("marks").getAsDouble();
            JsonElement answer = attempt.getAsJsonObject("answers").get(str(q, "id"));
            if (answer == null) unattempted++;
            else if (answer.equals(q.get("answer"))) {
                correct++;
                marks += q.get("marks").getAsDouble();
            } else incorrect++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("studentTestId", str(posted, "studentTestId"));
        result.addProperty("marksObtained", marks);
        result.addProperty("maxMarks", max);
        result.addProperty("correct", correct);
        result.addProperty("incorrect", incorrect);
        result.addProperty("unattempted", unattempted);
        for (Map.Entry<String, JsonElement> e : result.entrySet()) attempt.add(e.getKey(), e.getValue());
        return data(result);
    }

    /** A batch or practice test as held (what was posted and edited since), or null. */
    public JsonObject heldTest(int batchTestId) {
        JsonObject t = tests.get(batchTestId);
        return t == null ? null : t.deepCopy();
    }

    /** The ids of the homework now set, oldest first (what the tutor's list shows). */
    public List<Integer> homeworkIds() {
        return new ArrayList<>(homeworks.keySet());
    }

    /** A chapter of a subject (from the content catalogue) with its topics; returns its id. */
    public int putChapter(int subjectId, String name, String[] tutorTopics, String[] otherTopics) {
        int id = ids.incrementAndGet();
        JsonObject chapter = new JsonObject();
        chapter.addProperty("subjectId", subjectId);
        chapter.addProperty("name", name);
        JsonObject topics = new JsonObject();
        topics.add("tutorTopics", topics(tutorTopics));
        topics.add("otherTopics", topics(otherTopics));
        chapters.put(id, array(chapter, topics));
        return id;
    }

    private JsonArray topics(String[] names) {
        JsonArray list = new JsonArray();
        for (String n : names) list.add(named(ids.incrementAndGet(), n));
        return list;
    }

    private static final Map<String, String> STATUS_COLORS = Map.of("pending", "#F5A623", "submitted", "#4A90E2", "approved", "#2E7D32", "rejected", "#D0021B");

    /** The rows with a month heading (isOnlyHeader, sortByDateLong) before the first homework set in each month. */
    private static JsonArray headed(JsonArray rows) {
        JsonArray headed = new JsonArray();
        String month = null;
        for (JsonElement row : rows) {
            long set = row.getAsJsonObject().get("sortByDateLong").getAsLong();
            String its = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(set));
            if (!its.equals(month)) {
                JsonObject heading = new JsonObject();
                heading.addProperty("isOnlyHeader", true);
                heading.addProperty("sortByDateLong", set);
                headed.add(heading);
                month = its;
            }
            headed.add(row);
        }
        return headed;
    }

    /** Names on homework or a test the tutor whose token set it (tutorName). */
    private void nameSetter(JsonObject made, Map<String, String> request) {
        JsonElement tutor = b.ask("GET /standin/session/user", request, null);
        if (tutor != null && tutor.getAsJsonObject().has("name")) made.add("tutorName", tutor.getAsJsonObject().get("name"));
    }

    private JsonElement createHomework(JsonObject batch, JsonObject posted, Map<String, String> request) {
        int id = ids.incrementAndGet();
        JsonObject hw = posted.deepCopy();
        hw.addProperty("id", id);
        hw.addProperty("sortByDateLong", System.currentTimeMillis());
        nameSetter(hw, request);
        hw.addProperty("batchId", batch.get("batchId").getAsInt());
        hw.addProperty("status", "pending");
        hw.addProperty("totalStudentsInBatch", batch.getAsJsonArray("students").size());
        hw.add("students", assignees(batch, hw, new JsonObject()));
        homeworks.put(id, hw);
        String p = "/v3/homework/";
        b.route("GET " + p + id, (q, body) -> data(detail(live(id))));
        b.route("PATCH " + p + "edit/" + id, (q, body) -> {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) hw.add(e.getKey(), e.getValue());
            hw.add("students", assignees(batch, hw, hw.getAsJsonObject("students")));
            return ok();
        });
        b.route("DELETE " + p + "delete/" + id, (q, body) -> {
            if (homeworks.remove(id) == null) throw new BackendServer.Failure(404, "Homework not found");
            return ok();
        });
        b.route("PATCH /v2/homeworks/complete/" + id, (q, body) -> {
            live(id);
            hw.addProperty("status", "completed");
            hw.add("smsSentTo", body.getAsJsonObject().get("sendSMS").getAsInt() == 1 ? body.getAsJsonObject().get("students") : new JsonArray());
            return ok();
        });
        b.route("GET " + p + id + "/students", (q, body) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : live(id).getAsJsonObject("students").entrySet()) {
                JsonObject s = e.getValue().getAsJsonObject();
                String status = q.get("status"), search = q.get("search");
                if ((status == null || status.isEmpty() || status.equals(str(s, "status")))
                        && (search == null || str(s, "name").toLowerCase().contains(search.toLowerCase()))) list.add(s);
            }
            JsonObject data = new JsonObject();
            data.add("students", page(list, q));
            return data(data);
        });
        b.route("POST " + p + "bulkapprove/" + id, (q, body) -> {
            JsonObject picks = body.getAsJsonObject();
            boolean all = picks.get("isAllSelected").getAsBoolean();
            List<JsonObject> approve = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : live(id).getAsJsonObject("students").entrySet()) {
                boolean listed = false;
                for (JsonElement sid : picks.getAsJsonArray(all ? "unselectedStudents" : "selectedStudents")) listed |= sid.getAsString().equals(e.getKey());
                boolean submitted = "submitted".equals(str(e.getValue(), "status"));
                if (!all && listed && !submitted) throw new BackendServer.Failure(400, "Only submitted homework can be approved");
                if (all ? submitted && !listed : listed) approve.add(e.getValue().getAsJsonObject());
            }
            for (JsonObject s : approve) s.addProperty("status", "approved");
            return ok();
        });
        b.route("GET /v3/student/homework/" + id, (q, body) -> {
            JsonObject answer = detail(live(id));
            JsonObject mine = q.get("studentId") != null ? student(id, Integer.parseInt(q.get("studentId"))) : mine(id, q);
            for (String key : new String[]{"status", "submission"}) answer.add(key, mine.get(key));
            return data(answer);
        });
        b.route("POST /v3/student/homework/addattachment/" + id, (q, body) -> submit(id, body.getAsJsonObject(), false, q));
        b.route("POST /v3/student/homework/resubmit/" + id, (q, body) -> submit(id, body.getAsJsonObject(), true, q));
        for (JsonElement one : batch.getAsJsonArray("students")) {
            int studentId = one.getAsJsonObject().get("studentId").getAsInt();
            // the homework with the student's part on it (name, status, the files handed in; not their count)
            b.route("GET " + p + id + "/" + studentId, (q, body) -> {
                JsonObject answer = detail(live(id));
                for (Map.Entry<String, JsonElement> e : student(id, studentId).entrySet()) if (!e.getKey().equals("attachments")) answer.add(e.getKey(), e.getValue());
                return data(answer);
            });
            b.route("PATCH " + p + "updateStatus/" + id + "/" + studentId, (q, body) -> {
                JsonObject s = student(id, studentId);
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) s.add(e.getKey(), e.getValue());
                return ok();
            });
        }
        JsonObject created = detail(hw);
        JsonObject share = new JsonObject();
        share.addProperty("id", String.valueOf(id));
        share.add("title", posted.get("topic"));
        share.addProperty("shareText", "Homework: " + str(posted, "topic"));
        created.add("shareabilityData", share);
        JsonObject answer = new JsonObject();
        answer.add("data", created);
        answer.addProperty("message", "Homework created");
        return answer;
    }

    /** The batch's students the homework is set for (as its selection says), each with their part: kept from before, else pending. */
    private static JsonObject assignees(JsonObject batch, JsonObject hw, JsonObject before) {
        JsonObject students = new JsonObject();
        for (JsonElement s : batch.getAsJsonArray("students")) {
            String studentId = s.getAsJsonObject().get("studentId").getAsString();
            if (!assigned(hw, Integer.parseInt(studentId))) continue;
            JsonObject entry = before.has(studentId) ? before.getAsJsonObject(studentId) : s.getAsJsonObject().deepCopy();
            if (!before.has(studentId)) {
                entry.addProperty("status", "pending");
                entry.addProperty("attachments", 0);
                entry.add("submission", new JsonArray());
            }
            students.add(studentId, entry);
        }
        return students;
    }

    private static boolean assigned(JsonObject posted, int studentId) {
        boolean all = posted.has("allSelected") && posted.get("allSelected").getAsInt() == 1;
        String key = all ? "unselectedStudents" : "selectedStudents";
        boolean listed = false;
        if (posted.has(key) && posted.get(key).isJsonArray()) {
            for (JsonElement e : posted.getAsJsonArray(key)) listed |= e.getAsInt() == studentId;
        }
        return all != listed;
    }

    /** The student reading or handing in homework: the signed-in student of the request's token, else the first one it is set for. */
    private JsonObject mine(int id, Map<String, String> request) {
        JsonObject students = live(id).getAsJsonObject("students");
        JsonElement user = b.ask("GET /standin/session/user", request, null);
        if (user != null && students.has(str(user, "id"))) return students.getAsJsonObject(str(user, "id"));
        return students.entrySet().iterator().next().getValue().getAsJsonObject();
    }

    private JsonElement submit(int id, JsonObject posted, boolean resubmit, Map<String, String> request) {
        JsonObject s = mine(id, request);
        String status = str(s, "status");
        if (resubmit ? !(status.equals("submitted") || status.equals("rejected")) : !status.equals("pending")) {
            throw new BackendServer.Failure(400, resubmit ? "Nothing submitted yet" : "Already submitted");
        }
        JsonArray files = s.getAsJsonArray("submission");
        if (posted.has("attachmentIdsDel")) {
            List<Integer> del = new ArrayList<>();
            for (JsonElement d : posted.getAsJsonArray("attachmentIdsDel")) del.add(d.getAsInt());
            JsonArray kept = new JsonArray();
            for (JsonElement f : files) if (!del.contains(f.getAsJsonObject().get("id").getAsInt())) kept.add(f);
            files = kept;
        }
        for (JsonElement f : posted.getAsJsonArray("attachments")) {
            JsonObject file = f.getAsJsonObject().deepCopy();
            file.addProperty("id", ids.incrementAndGet());
            files.add(file);
        }
        s.add("submission", files);
        s.addProperty("attachments", files.size());
        s.addProperty("status", "submitted");
        return ok();
    }

    private JsonObject live(int id) {
        JsonObject hw = homeworks.get(id);
        if (hw == null) throw new BackendServer.Failure(404, "Homework not found");
        return hw;
    }

    private JsonObject student(int id, int studentId) {
        JsonElement s = live(id).getAsJsonObject("students").get(String.valueOf(studentId));
        if (s == null) throw new BackendServer.Failure(404, "Student not assigned this homework");
        return s.getAsJsonObject();
    }

    private static JsonObject detail(JsonObject hw) {
        JsonObject d = hw.deepCopy();
        d.remove("students");
        return d;
    }

    private JsonElement createTest(JsonObject posted, String key, Map<String, String> request) {
        int id = ids.incrementAndGet();
        JsonObject test = posted.deepCopy();
        nameSetter(test, request);
        test.addProperty("batchTestId", id);
        if (!test.has("testId")) test.addProperty("testId", id);
        if ("data".equals(key) && !test.has("testType")) test.addProperty("testType", "practice");
        if (!test.has("batchCode") && test.has("batchId")) {
            JsonObject batch = batches.get(test.get("batchId").getAsInt());
            if (batch != null) test.add("batchCode", batch.get("batchCode"));
            // else the batches stand-in's batch of that id (a practice paper names only its batchId)
            else for (JsonElement held : b.ask("GET /tutors/batches", new LinkedHashMap<>(), null).getAsJsonObject().getAsJsonArray("data")) {
                if (held.getAsJsonObject().get("batchId").equals(test.get("batchId"))) test.add("batchCode", held.getAsJsonObject().get("batchCode"));
            }
        }
        test.add("marks", new JsonObject());
        tests.put(id, test);
        String code = str(test, "batchCode");
        b.route("GET /v3/batch/tests/stats/" + id, (q, body) -> {
            JsonArray students = new JsonArray();
            for (Map.Entry<String, JsonElement> e : test(id).getAsJsonObject("marks").entrySet()) students.add(e.getValue());
            List<JsonElement> sorted = new ArrayList<>();
            students.forEach(sorted::add);
            String sortBy = q.get("sortBy");
            if (sortBy != null && !sortBy.isEmpty()) {
                Comparator<JsonElement> by = Comparator.comparingDouble(e -> e.getAsJsonObject().has(sortBy) && !e.getAsJsonObject().get(sortBy).isJsonNull() ? e.getAsJsonObject().get(sortBy).getAsDouble() : Double.NEGATIVE_INFINITY);
                sorted.sort("true".equals(q.get("sortType")) ? by : by.reversed());
            }
            JsonArray ordered = new JsonArray();
            sorted.forEach(ordered::add);
            JsonObject stats = new JsonObject();
            stats.add("students", page(ordered, q));
            if (test(id).has("maxMarks")) stats.add("maxMarks", test(id).get("maxMarks"));
            if (test(id).has("sections")) stats.add("sections", test(id).get("sections"));
            JsonObject answer = new JsonObject();
            answer.add("batchStats", stats);
            return answer;
        });
        b.route("DELETE /tests/" + id, (q, body) -> {
            if (!code.equals(str(body, "batchCode"))) throw new BackendServer.Failure(400, "Test is not in this batch");
            if (tests.remove(id) == null) throw new BackendServer.Failure(404, "Test not found");
            return ok();
        });
        b.route("PATCH /v2/batches/tests/" + id, (q, body) -> {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) test(id).add(e.getKey(), e.getValue());
            return ok();
        });
        b.route("PATCH /v3/batches/tests/update/" + id, (q, body) -> {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) test(id).add(e.getKey(), e.getValue());
            return testData(test(id));
        });
        b.route("GET /students/tests/" + id + "/appear", (q, body) -> {
            JsonObject link = new JsonObject();
            link.addProperty("url", b.url() + "tests/" + id + "/appear");
            link.add("onlineTestType", test(id).get("onlineTestType"));
            JsonObject answer = new JsonObject();
            answer.add("testLink", link);
            return answer;
        });
        b.route("GET /v2/batches/tests/students/" + code + "/" + id, (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("students", assignedStudents(test(id)));
            return answer;
        });
        b.route("GET /v2/students/batches/" + code + "/tests/" + id + "/stats", (q, body) -> {
            JsonObject t = test(id);
            if (t.has("isResultVisible") && t.get("isResultVisible").getAsInt() == 0) throw new BackendServer.Failure(400, "Results are not open to students");
            // a parent names the child (studentId); a student is the user of the request's token
            String who = q.get("studentId");
            if (who == null) {
                JsonElement user = b.ask("GET /standin/session/user", q, null);
                if (user != null && user.getAsJsonObject().has("id")) who = user.getAsJsonObject().get("id").getAsString();
            }
            JsonElement mine = who == null ? null : t.getAsJsonObject("marks").get(who);
            if (mine == null || mine.getAsJsonObject().get("marks").isJsonNull()) throw new BackendServer.Failure(406, "No result for this student");
            JsonObject stats = mine.getAsJsonObject().deepCopy();
            stats.add("marksObtained", stats.get("marks"));
            if (t.has("maxMarks")) stats.add("maxMarks", t.get("maxMarks"));
            JsonObject answer = new JsonObject();
            answer.add("studentTestStats", stats);
            return answer;
        });
        b.route("GET /v2/leaderboard/batches/tests/stats/" + test.get("testId").getAsString(), (q, body) -> {
            int of = q.get("batchTestId") == null || q.get("batchTestId").isEmpty() ? id : Integer.parseInt(q.get("batchTestId"));
            List<JsonObject> ranked = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : test(of).getAsJsonObject("marks").entrySet()) {
                JsonObject m = e.getValue().getAsJsonObject();
                if (m.has("marks") && !m.get("marks").isJsonNull()) ranked.add(m);
            }
            ranked.sort(Comparator.comparingDouble((JsonObject m) -> m.get("marks").getAsDouble()).reversed());
            JsonArray list = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject row = new JsonObject();
                row.add("name", ranked.get(i).get("name"));
                row.addProperty("rank", i + 1);
                row.add("scoredMarks", ranked.get(i).get("marks"));
                list.add(row);
            }
            JsonObject stats = new JsonObject();
            stats.add("leaderboardList", page(list, q));
            JsonObject sharing = new JsonObject();
            sharing.addProperty("shareText", "Leaderboard of " + str(test(of), "testName"));
            stats.add("sharingDialogData", sharing);
            return data(stats);
        });
        if ("data".equals(key)) return testData(test);
        JsonObject created = new JsonObject();
        created.addProperty("batchTestId", id);
        JsonObject share = new JsonObject();
        share.addProperty("id", String.valueOf(id));
        share.add("title", test.get("testName"));
        share.addProperty("shareText", "Test " + str(test, "testName") + " is set for batch " + code);
        created.add("appShareabilityData", share);
        JsonObject answer = new JsonObject();
        answer.add(key, created);
        return answer;
    }

    /** A test as the list shows it: the posted names under the ones the list reads. */
    private static JsonObject listed(JsonObject test) {
        JsonObject t = new JsonObject();
        for (String key : new String[]{"batchTestId", "testId", "batchCode", "testName", "numberOfAttempts", "onlineTestType", "tutorName"}) {
            if (test.has(key)) t.add(key, test.get(key));
        }
        t.addProperty("testType", "offline".equals(str(test, "testType")) ? 2 : "practice".equals(str(test, "testType")) ? 3 : 1);
        String online = "online".equals(str(test, "testType")) ? "startTestTime" : "testTime";
        // times are posted as GMT "yyyy-MM-dd HH:mm:ss" and answered in the ISO form the list reads
        if (test.has(online)) t.addProperty("startTime", iso(str(test, online)));
        if (test.has("testTime")) t.addProperty("endTime", iso(str(test, "testTime")));
        if (test.has("resultVisibilityTime")) t.addProperty("resultTime", iso(str(test, "resultVisibilityTime")));
        if (test.has("isResultVisible")) t.add("resultCheck", test.get("isResultVisible"));
        // upcoming 0, ongoing 1, over 2, by the GMT times the test was posted with (an offline test's testTime is its start;
        // a practice paper, posted with none, is open from the start)
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        String now = gmt.format(new java.util.Date());
        String start = test.has("startTestTime") ? str(test, "startTestTime") : str(test, "testTime");
        t.addProperty("testDateType", now.compareTo(start) < 0 ? 0 : !test.has("testTime") || now.compareTo(str(test, "testTime")) <= 0 ? 1 : 2);
        return t;
    }

    private static String iso(String gmt) {
        return gmt == null || gmt.length() != 19 ? gmt : gmt.replace(' ', 'T') + ".000Z";
    }

    private JsonObject testData(JsonObject test) {
        JsonObject data = new JsonObject();
        data.addProperty("webViewUrl", b.url() + "tests/" + test.get("batchTestId").getAsInt() + "/paper");
        data.add("batchTestId", test.get("batchTestId"));
        data.add("testId", test.get("testId"));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private JsonArray assignedStudents(JsonObject test) {
        JsonArray list = new JsonArray();
        JsonObject picks = new JsonObject();
        picks.addProperty("allSelected", test.has("isAllSelected") ? test.get("isAllSelected").getAsInt() : 1);
        picks.add("selectedStudents", test.has("selectedIdArray") ? test.get("selectedIdArray") : new JsonArray());
        picks.add("unselectedStudents", test.has("unselectedIdArray") ? test.get("unselectedIdArray") : new JsonArray());
        // the batch's students where the batch is held, this side's or the batches stand-in's
        JsonElement held;
        try {
            held = b.ask("GET /v2/batches/" + str(test, "batchCode") + "/students", new LinkedHashMap<>(), null);
        } catch (BackendServer.Failure none) {
            held = null;
        }
        if (held == null) return list;
        for (JsonElement s : held.getAsJsonObject().getAsJsonObject("studentsList").getAsJsonArray("students")) {
            if (assigned(picks, s.getAsJsonObject().get("studentId").getAsInt())) list.add(s);
        }
        return list;
    }

    private JsonElement putMarks(JsonObject posted) {
        JsonObject test = test(posted.get("batchTestId").getAsInt());
        // -1 is no maximum, as the app's marks upload reads it
        if (posted.has("maxMarks") && posted.get("maxMarks").getAsDouble() != -1) test.add("maxMarks", posted.get("maxMarks"));
        double max = test.has("maxMarks") ? test.get("maxMarks").getAsDouble() : Double.MAX_VALUE;
        JsonArray assigned = assignedStudents(test);
        for (JsonElement e : posted.getAsJsonArray("studentMarks")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject student = null;
            for (JsonElement s : assigned) if (s.getAsJsonObject().get("studentId").equals(m.get("studentId"))) student = s.getAsJsonObject();
            if (student == null) throw new BackendServer.Failure(400, "Student " + m.get("studentId") + " was not given this test");
            if (m.has("scoredMarks") && !m.get("scoredMarks").isJsonNull() && m.get("scoredMarks").getAsDouble() > max) {
                throw new BackendServer.Failure(400, "Marks above the maximum of " + test.get("maxMarks"));
            }
            JsonObject row = student.deepCopy();
            row.addProperty("isPresent", m.has("isPresent") ? m.get("isPresent").getAsInt() : m.has("scoredMarks") ? 1 : 0);
            row.add("marks", m.has("scoredMarks") ? m.get("scoredMarks") : JsonNull.INSTANCE);
            if (m.has("sections")) {
                JsonArray scored = m.getAsJsonArray("sections").deepCopy();
                for (JsonElement s : scored) s.getAsJsonObject().add("id", s.getAsJsonObject().remove("sectionId"));
                row.add("sectionsList", scored);
            }
            test.getAsJsonObject("marks").add(m.get("studentId").getAsString(), row);
        }
        test.addProperty("resultSmsSent", posted.has("sendSMS") && posted.get("sendSMS").getAsInt() == 1);
        return ok();
    }

    private JsonElement performance(Map<String, String> q) {
        Map<String, String> user = new java.util.HashMap<>(Map.of("userId", q.get("userId")));
        boolean performanceTab = false;
        for (JsonElement tab : b.ask("GET /v2/profiles/users/tabs", user, null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("tabs")) {
            performanceTab |= "Performance".equals(str(tab, "tabName")) && str(tab, "tabCategory").equals(q.get("tabCategoryId"));
        }
        if (!performanceTab) return null;
        JsonObject data = new JsonObject();
        data.add("performanceData", marked(q.get("userId"), null));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The tests (of the batch batchCode, or of any with null) the student has marks in: name, maximum and the marks as a share of it. */
    private JsonArray marked(String studentId, String batchCode) {
        JsonArray list = new JsonArray();
        for (JsonObject test : tests.values()) {
            JsonElement mine = test.getAsJsonObject("marks").get(studentId);
            if (mine == null || mine.getAsJsonObject().get("marks").isJsonNull() || !test.has("maxMarks")) continue;
            if (batchCode != null && !batchCode.equals(str(test, "batchCode"))) continue;
            JsonObject row = new JsonObject();
            row.add("testName", test.get("testName"));
            row.add("maxMarks", test.get("maxMarks"));
            row.addProperty("percentage", mine.getAsJsonObject().get("marks").getAsDouble() * 100 / test.get("maxMarks").getAsDouble());
            list.add(row);
        }
        return list;
    }

    /** The student a request is for: the child a parent names (studentId), else the user of the token. */
    static String studentOf(BackendServer b, Map<String, String> q) {
        if (q.get("studentId") != null) return q.get("studentId");
        JsonElement user = b.ask("GET /standin/session/user", q, null);
        if (user == null) throw new BackendServer.Failure(401, "Not signed in");
        return user.getAsJsonObject().get("id").getAsString();
    }

    private JsonObject test(int id) {
        JsonObject t = tests.get(id);
        if (t == null) throw new BackendServer.Failure(404, "Test not found");
        return t;
    }

    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? all.size() : Integer.parseInt(q.get("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) page.add(all.get(i));
        return page;
    }

    private static JsonObject named(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }

    private static JsonObject listData(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data(data);
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
