// Stand-in for the backend's people, fee and notice endpoints (part `people`), in memory: fee structures,
// fee records with their instalments and reminders, recorded payments (with their receipts) and paid transactions (also of
// chosen batches), the batches a fee structure can be for, fee settings, the tutors a caretaker picks
// from, enquiries with their history, filter options and assigned caretakers, the user's settings and
// profile (its e-mail and bank details also once OTP-verified, and the bank terms), counselling videos,
// users' profile tabs (info with the documents put with them, payments, assignments from the homework and test stand-in, filtered by batch, and
// courses bought in the store stand-in, whose receipts the buyer and their parents may download) and their
// deletion, students' parents (added, edited, removed), surveys and their answers, notifications (sent, edited, scheduled, read
// state) and SMS length; online fee payments answer unpaid unless the gateway stand-in paid them. Ids come
// from one counter.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

final class PeopleRoutes {
    private final BackendServer b;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<Integer, JsonObject> structures = new ConcurrentSkipListMap<>();
    private final Map<Integer, JsonObject> records = new ConcurrentSkipListMap<>();
    private final Map<Integer, JsonObject> enquiries = new ConcurrentSkipListMap<>();
    private final Map<Integer, JsonArray> enquiryHistory = new ConcurrentSkipListMap<>();
    private final Map<Integer, JsonArray> enquiryActivities = new ConcurrentSkipListMap<>();
    private final Map<String, JsonObject> notifications = new ConcurrentSkipListMap<>();
    private final JsonObject feeSettings = new JsonObject();
    private final JsonObject tutors = new JsonObject();
    private final JsonObject userSettings = new JsonObject();
    private final JsonObject profile = new JsonObject();
    private final JsonObject bankTerms = new JsonObject();
    private final JsonArray counselling = new JsonArray();
    private final Map<String, JsonObject> profileTabs = new ConcurrentSkipListMap<>();
    private final Map<Integer, JsonArray> parents = new ConcurrentSkipListMap<>();
    private final Map<String, JsonObject> surveys = new ConcurrentSkipListMap<>();
    private final Map<String, JsonObject> surveyAnswers = new ConcurrentSkipListMap<>();

    private PeopleRoutes(BackendServer b) {
        this.b = b;
        feeSettings.addProperty("id", 1);
        feeSettings.addProperty("tax", 0);
    }

    static void register(BackendServer b) {
        new PeopleRoutes(b).routes();
    }

    private void routes() {
        b.route("POST /fees/structure", (q, body) -> {
            JsonObject structure = structure(body.getAsJsonObject(), ids.incrementAndGet());
            structures.put(structure.get("id").getAsInt(), structure);
            JsonObject answer = new JsonObject();
            answer.add("feeStructure", structure);
            return answer;
        });
        b.route("PATCH /fees/structure", (q, body) -> {
            int id = body.getAsJsonObject().get("id").getAsInt();
            if (!structures.containsKey(id)) throw new BackendServer.Failure(404, "Fee structure not found");
            structures.put(id, structure(body.getAsJsonObject(), id));
            return ok("Fee structure updated");
        });
        b.route("DELETE /fees/structure/{id}", (q, body) -> {
            if (structures.remove(Integer.parseInt(q.get("id"))) == null) throw new BackendServer.Failure(404, "Fee structure not found");
            return ok("Fee structure deleted");
        });
        b.route("GET /fees/structure", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("structures", page(structures.values(), q));
            return answer;
        });
        // the batches a fee structure can be for: the tutor's batches of the batch stand-in, as {data: {batches}}
        b.route("GET /v2/tutors/batches", (q, body) -> {
            JsonObject batches = new JsonObject();
            batches.add("batches", b.ask("GET /tutors/batches", new java.util.HashMap<>(), null).getAsJsonObject().get("data"));
            JsonObject answer = new JsonObject();
            answer.add("data", batches);
            return answer;
        });

        b.route("POST /fees/record", (q, body) -> createRecords(body.getAsJsonObject()));
        b.route("GET /fees/record/{id}", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("feeRecord", record(Integer.parseInt(q.get("id"))).deepCopy());
            return answer;
        });
        // a fee reminder for one instalment: counted on the instalment as remindersSent
        b.route("GET /fees/record/{id}/instalment/{instalmentId}/reminder", (q, body) -> {
            for (JsonElement e : record(Integer.parseInt(q.get("id"))).getAsJsonArray("instalments")) {
                JsonObject instalment = e.getAsJsonObject();
                if (!text(instalment, "id").equals(q.get("instalmentId"))) continue;
                instalment.addProperty("remindersSent", instalment.has("remindersSent") ? instalment.get("remindersSent").getAsInt() + 1 : 1);
                return ok("Reminder sent");
            }
            throw new BackendServer.Failure(404, "Instalment not found");
        });
        b.route("DELETE /fees/record/{id}", (q, body) -> {
            records.remove(record(Integer.parseInt(q.get("id"))).get("id").getAsInt());
            return ok("Fee record deleted");
        });
        b.route("PATCH /fees/record", (q, body) -> {
            JsonObject update = body.getAsJsonObject();
            JsonObject record = record(update.get("id").getAsInt());
            for (String key : new String[]{"discount", "handlingFeePayerType"}) record.add(key, update.get(key));
            record.add("discountedAmount", update.get("amount"));
            JsonArray instalments = new JsonArray();
            for (JsonElement e : update.getAsJsonArray("instalments")) {
                JsonObject sent = e.getAsJsonObject();
                instalments.add(instalment(sent, sent.has("id") ? sent.get("id").getAsInt() : ids.incrementAndGet(),
                        sent.has("isPaid") ? sent.get("isPaid").getAsInt() : 0));
            }
            record.add("instalments", instalments);
            record.addProperty("discountedAmountPaid", paid(record));
            return new JsonObject();
        });
        b.route("POST /fees/record/payment", (q, body) -> {
            JsonObject payment = body.getAsJsonObject();
            JsonObject record = record(payment.get("recordId").getAsInt());
            for (JsonElement e : record.getAsJsonArray("instalments")) {
                JsonObject instalment = e.getAsJsonObject();
                if (instalment.get("id").getAsInt() != payment.get("instalmentId").getAsInt()) continue;
                if (instalment.get("isPaid").getAsInt() == 1) throw new BackendServer.Failure(409, "Instalment already paid");
                instalment.addProperty("isPaid", 1);
                for (String key : new String[]{"paymentMode", "receiptDate", "remarks"}) instalment.add(key, timestamp(key, payment.get(key)));
                instalment.addProperty("receiptUrl", b.url() + "fees/receipts/" + instalment.get("id").getAsInt());
                instalment.addProperty("sendSMS", payment.get("sendSMS").getAsInt() == 1);
                instalment.addProperty("sendInvoice", payment.get("sendInvoice").getAsInt() == 1);
                record.addProperty("discountedAmountPaid", paid(record));
                return ok("Payment recorded");
            }
            throw new BackendServer.Failure(404, "Instalment not found");
        });
        // a paid instalment's receipt (its receiptUrl): the fee record's name, the student, the amount, how and when it was paid
        b.route("GET /fees/receipts/{id}", (q, body) -> {
            for (JsonObject record : records.values()) {
                for (JsonElement e : record.getAsJsonArray("instalments")) {
                    JsonObject instalment = e.getAsJsonObject();
                    if (!instalment.get("id").getAsString().equals(q.get("id")) || instalment.get("isPaid").getAsInt() != 1) continue;
                    JsonObject receipt = new JsonObject();
                    receipt.add("transactionName", record.get("name"));
                    receipt.add("student", record.get("student"));
                    for (String key : new String[]{"discountedAmount", "paymentMode", "receiptDate"}) receipt.add(key, instalment.get(key));
                    return receipt;
                }
            }
            throw new BackendServer.Failure(404, "Receipt not found");
        });
        b.route("GET /fees/transactions", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("transactionList", page(inBatches(transactions(q.get("type"), null), q.get("batchIds")), q));
            return answer;
        });
        // a user's profile: its meta data (name, ids), tabs and documents ({name, url}), as the admin side puts them for ?userId=
        b.route("PUT /v2/profiles/users/tabs", (q, body) -> {
            profileTabs.put(q.get("userId"), body.getAsJsonObject().deepCopy());
            return ok("Profile tabs saved");
        });
        b.route("GET /v2/profiles/users/tabs", (q, body) -> {
            JsonObject tabs = profileTabs.get(q.get("userId"));
            if (tabs == null) throw new BackendServer.Failure(404, "User not found");
            JsonObject answer = new JsonObject();
            answer.add("data", tabs.deepCopy());
            return answer;
        });
        // one student's instalments (all, or of the type asked)
        b.route("GET /fees/student/{studentId}/transactions", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("transactionList", transactions(q.get("type"), q.get("studentId")));
            return answer;
        });
        // the totals of a fee tab: how many instalments and their amount
        b.route("GET /fees/summary", (q, body) -> {
            double amount = 0;
            JsonArray list = inBatches(transactions(q.get("type"), null), q.get("batchIds"));
            for (JsonElement e : list) amount += e.getAsJsonObject().get("discountedAmount").getAsDouble();
            JsonObject answer = new JsonObject();
            answer.addProperty("count", list.size());
            answer.addProperty("amount", amount);
            return answer;
        });
        // the profile's payments tab: a student's instalments split into paid, due (date passed) and
        // upcoming, with the fee totals; the tabs named Batches and Performance go on to the batch and
        // test stand-ins' routes
        b.route("GET /v2/profiles/users/data", (q, body) -> {
            if (List.of("Batches", "Performance").contains(tabName(profileTabs.get(q.get("userId")), q.get("tabCategoryId")))) return null;
            JsonArray due = new JsonArray(), upcoming = new JsonArray(), paid = new JsonArray();
            double total = 0, totalPaid = 0;
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            for (JsonObject record : records.values()) {
                if (!record.getAsJsonObject("student").get("studentId").getAsString().equals(q.get("userId"))) continue;
                total += record.get("discountedAmount").getAsDouble();
                totalPaid += paid(record);
                int number = 0;
                for (JsonElement e : record.getAsJsonArray("instalments")) {
                    JsonObject transaction = e.getAsJsonObject().deepCopy();
                    transaction.addProperty("instalmentNumber", ++number);
                    transaction.addProperty("userFeeId", record.get("id").getAsInt());
                    transaction.addProperty("transactionName", record.get("name").getAsString());
                    transaction.add("student", record.get("student"));
                    if (transaction.get("isPaid").getAsInt() == 1) paid.add(transaction);
                    else if (text(transaction, "dueDate").compareTo(today) < 0) due.add(transaction);
                    else upcoming.add(transaction);
                }
            }
            JsonObject instalments = new JsonObject();
            instalments.add("dueInstalments", due);
            instalments.add("upcomingInstalments", upcoming);
            instalments.add("paidInstalments", paid);
            JsonObject summary = new JsonObject();
            summary.addProperty("totalFees", total);
            summary.addProperty("totalPaid", totalPaid);
            summary.addProperty("totalUnpaid", total - totalPaid);
            JsonObject responseData = new JsonObject();
            responseData.add("summary", summary);
            responseData.add("instalmentData", instalments);
            JsonObject data = new JsonObject();
            data.add("responseData", responseData);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // users deleted by the tutor (?userIds=1,2): their profiles go
        b.route("DELETE /v2/users", (q, body) -> {
            for (String id : q.get("userIds").split(","))
                if (profileTabs.remove(id) == null) throw new BackendServer.Failure(404, "User not found");
            return ok("Users deleted");
        });
        // a user's details edited from the profile (?userId=): each key sent goes into the user's meta data
        b.route("POST /v2/profiles/users/details/update", (q, body) -> {
            JsonObject user = profileTabs.get(q.get("userId"));
            if (user == null) throw new BackendServer.Failure(404, "User not found");
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) user.getAsJsonObject("metaData").add(e.getKey(), e.getValue());
            return ok("Details updated");
        });
        // the profile's info tab (the tab named Info among the user's profile tabs): the user's name and chat row,
        // the student's parents and the bank details; any other tab goes on to the route above
        b.route("GET /v2/profiles/users/data", (q, body) -> {
            JsonObject user = profileTabs.get(q.get("userId"));
            if (user == null || !"Info".equals(tabName(user, q.get("tabCategoryId")))) return null;
            // the user's own Details are theirs to edit
            JsonElement viewer = b.ask("GET /standin/session/user", q, null);
            return info(user.getAsJsonObject("metaData"), user.getAsJsonArray("documents"), viewer != null && text(viewer.getAsJsonObject(), "id").equals(q.get("userId")));
        });
        // the profile's assignments tab (the tab so named): the homework given to the student (from the homework
        // and test stand-in), of the batches asked (batchIdColl=1,2) if any, each as the link that opens the student's submission
        b.route("GET /v2/profiles/users/data", (q, body) -> {
            String tab = tabName(profileTabs.get(q.get("userId")), q.get("tabCategoryId"));
            if (!"Assignments".equals(tab)) return null;
            JsonArray rows = new JsonArray();
            List<String> batches = q.get("batchIdColl") == null || q.get("batchIdColl").isEmpty() ? null : List.of(q.get("batchIdColl").split(","));
            for (JsonElement e : HomeworkTestRoutes.of(b).homeworkOf(Integer.parseInt(q.get("userId")))) {
                JsonObject hw = e.getAsJsonObject(), deeplink = new JsonObject(), row = new JsonObject();
                if (batches != null && !batches.contains(hw.get("batchId").getAsString())) continue;
                deeplink.addProperty("screen", "ASSIGNMENT_STATUS");
                deeplink.addProperty("paramOne", hw.get("id").getAsString());
                deeplink.addProperty("paramTwo", hw.get("batchId").getAsString());
                deeplink.addProperty("paramThree", q.get("userId"));
                row.add("deeplink", deeplink);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("responseData", rows);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // the profile's courses tab (the tab named Courses): the store courses the user bought (the store stand-in's enrolments)
        b.route("GET /v2/profiles/users/data", (q, body) -> {
            String tab = tabName(profileTabs.get(q.get("userId")), q.get("tabCategoryId"));
            if (!"Courses".equals(tab)) return null;
            JsonObject responseData = new JsonObject();
            JsonArray courses = b.ask("GET /standin/enrolments", new java.util.HashMap<>(Map.of("userId", q.get("userId"))), null).getAsJsonArray();
            // a course's receipt is for the user who bought it and their parents (a parent's children, by their token)
            JsonElement viewer = b.ask("GET /standin/session/user", q, null);
            boolean own = viewer != null && text(viewer.getAsJsonObject(), "id").equals(q.get("userId"));
            if (viewer != null && viewer.getAsJsonObject().has("children"))
                for (JsonElement c : viewer.getAsJsonObject().getAsJsonArray("children")) own |= text(c.getAsJsonObject(), "studentId").equals(q.get("userId"));
            for (JsonElement row : courses) row.getAsJsonObject().addProperty("hasPermission", own ? 1 : 0);
            responseData.add("courses", courses);
            JsonObject data = new JsonObject();
            data.add("responseData", responseData);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // online fee payment: only a payment id that the gateway stand-in paid (which a test's own
        // PaymentGateway.payNext allows) marks the instalments paid; any other is refused as unpaid
        b.route("POST /students/fees/transactions/pay", (q, body) -> {
            String paymentId = text(body.getAsJsonObject(), "paymentTransactionId");
            if (!PaymentGateway.isPaid(paymentId)) throw new BackendServer.Failure(402, "Payment " + paymentId + " is not paid");
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("instalments")) {
                for (JsonObject record : records.values()) {
                    for (JsonElement e : record.getAsJsonArray("instalments")) {
                        JsonObject instalment = e.getAsJsonObject();
                        if (instalment.get("id").getAsInt() != id.getAsInt()) continue;
                        instalment.addProperty("isPaid", 1);
                        instalment.addProperty("paymentMode", "online");
                        instalment.addProperty("receiptUrl", b.url() + "fees/receipts/" + instalment.get("id").getAsInt());
                        record.addProperty("discountedAmountPaid", paid(record));
                    }
                }
            }
            return ok("Payment received");
        });
        b.route("GET /fees/settings", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("feeSettings", feeSettings.deepCopy());
            return answer;
        });
        b.route("PATCH /fees/settings", (q, body) -> {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) feeSettings.add(e.getKey(), e.getValue());
            return ok("Fee settings updated");
        });

        b.route("POST /enquiries", (q, body) -> {
            int id = ids.incrementAndGet();
            JsonObject enquiry = body.getAsJsonObject().deepCopy();
            enquiry.addProperty("id", id);
            if (q.get("tutorId") != null) enquiry.addProperty("tutorId", Integer.parseInt(q.get("tutorId")));
            if (text(enquiry, "status").isEmpty()) enquiry.addProperty("status", "open");
            enquiry.add("sendSms", enquiry.remove("sendSMS"));
            enquiry.add("recentFollowUpType", enquiry.remove("followUpType"));
            enquiry.add("recentFollowUpTime", enquiry.remove("followUpAt"));
            enquiries.put(id, enquiry);
            enquiryHistory.put(id, new JsonArray());
            enquiryActivities.put(id, new JsonArray());
            history(id, "created");
            return ok("Enquiry added");
        });
        b.route("PATCH /enquiries/{id}", (q, body) -> {
            int id = enquiryId(q);
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) enquiries.get(id).add(e.getKey(), e.getValue());
            history(id, "edited");
            return ok("Enquiry updated");
        });
        b.route("DELETE /enquiries/{id}", (q, body) -> {
            enquiries.remove(enquiryId(q));
            return ok("Enquiry deleted");
        });
        b.route("POST /enquiries/{id}/activities", (q, body) -> {
            int id = enquiryId(q);
            JsonObject activity = body.getAsJsonObject().deepCopy();
            activity.addProperty("id", ids.incrementAndGet());
            activity.add("endTime", activity.remove("time"));
            activity.addProperty("status", "created");
            enquiryActivities.get(id).add(activity);
            history(id, "activity added");
            return ok("Activity added");
        });
        b.route("PATCH /enquiries/{id}/activities/{activityId}", (q, body) -> {
            int id = enquiryId(q);
            for (JsonElement e : enquiryActivities.get(id)) {
                JsonObject activity = e.getAsJsonObject();
                if (!text(activity, "id").equals(q.get("activityId"))) continue;
                activity.add("status", body.getAsJsonObject().get("status"));
                history(id, "activity " + text(activity, "status"));
                return ok("Activity updated");
            }
            throw new BackendServer.Failure(404, "Activity not found");
        });
        b.route("GET /v2/enquiries/{id}/activities", (q, body) -> {
            JsonArray listed = new JsonArray();
            for (JsonElement e : enquiryActivities.get(enquiryId(q))) if (matches(e.getAsJsonObject(), "status", q.get("status"))) listed.add(e.deepCopy());
            JsonObject answer = new JsonObject();
            answer.add("data", listed);
            return answer;
        });
        b.route("GET /enquiries/{id}/history", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", page(enquiryHistory.get(enquiryId(q)), q));
            return answer;
        });
        b.route("GET /v2/enquiries", (q, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject enquiry : enquiries.values()) {
                if (!matches(enquiry, "status", q.get("status")) || !matches(enquiry, "source", q.get("source"))
                        || !matches(enquiry, "subject", q.get("subject")) || !matches(enquiry, "recentFollowUpType", q.get("followUpType"))
                        || !matches(enquiry, "assignedLead", q.get("assignedLead"))
                        || (enquiry.has("tutorId") && !matches(enquiry, "tutorId", q.get("tutorId")))) continue;
                String search = q.get("search");
                if (search != null && !search.isEmpty() && !(text(enquiry, "name") + " " + text(enquiry, "mobile")).toLowerCase().contains(search.toLowerCase())) continue;
                list.add(enquiry.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("enquiries", page(list, q));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });

        // the enquiry filter's options: the subjects and sources the stored enquiries name, and the
        // org's tutors (put by the admin side, as {list: [{id, name}]}), each as {data: {list: [{id, name}]}}
        b.route("GET /v2/enquiries/subjects", (q, body) -> nameIds("subject"));
        b.route("GET /v2/enquiries/sources", (q, body) -> nameIds("source"));
        b.route("PUT /v2/tutors/get", (q, body) -> {
            tutors.add("list", body.getAsJsonObject().get("list").deepCopy());
            return ok("Tutors saved");
        });
        b.route("GET /v2/tutors/get", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", tutors.deepCopy());
            return answer;
        });
        // a caretaker's tutors (the fee screens' and the enquiry list's tutor pickers): the org's tutors, in the same shape
        for (String path : new String[]{"GET /v2/enquiry/caretaker/tutors", "GET /v2/fees/caretaker/tutors"}) b.route(path, (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", tutors.deepCopy());
            return answer;
        });
        b.route("POST /v2/enquiries/caretaker/multiple", (q, body) -> {
            JsonObject sent = body.getAsJsonObject();
            for (JsonElement e : sent.getAsJsonArray("enquiryIds")) {
                int id = e.getAsInt();
                if (!enquiries.containsKey(id)) throw new BackendServer.Failure(404, "Enquiry not found");
                enquiries.get(id).add("assignedLead", sent.get("caretakerId"));
                history(id, "assigned");
            }
            return ok("Enquiries assigned");
        });

        // the user's settings (sms, email, contentStore, isGroupStudyEnabled as 1/0), read back at GET /users/settings
        b.route("PATCH /users/settings", (q, body) -> {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) userSettings.add(e.getKey(), e.getValue());
            return ok("Settings updated");
        });
        b.route("GET /users/settings", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", userSettings.deepCopy());
            return answer;
        });

        // a student's parents, added by the tutor and edited by their user id (type 2, parent), read back by GET
        b.route("POST /tutors/students/{studentId}/parents", (q, body) -> {
            JsonObject parent = body.getAsJsonObject().deepCopy();
            if (text(parent, "mobile").isEmpty()) throw new BackendServer.Failure(400, "Mobile number is required");
            parent.addProperty("id", ids.incrementAndGet());
            parents.computeIfAbsent(Integer.parseInt(q.get("studentId")), k -> new JsonArray()).add(parent);
            return ok("Parent added");
        });
        // a parent removed from the student by the tutor (the profile's info tab)
        b.route("DELETE /v2/tutors/remove/parent/{studentId}/{parentId}", (q, body) -> {
            JsonArray list = parents.getOrDefault(Integer.parseInt(q.get("studentId")), new JsonArray());
            for (JsonElement e : list)
                if (text(e.getAsJsonObject(), "id").equals(q.get("parentId"))) {
                    list.remove(e);
                    return ok("Parent removed");
                }
            throw new BackendServer.Failure(404, "Parent not found");
        });
        b.route("GET /tutors/students/{studentId}/parents", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", parents.getOrDefault(Integer.parseInt(q.get("studentId")), new JsonArray()).deepCopy());
            return answer;
        });
        b.route("POST /tutors/update/profile", (q, body) -> {
            JsonObject sent = body.getAsJsonObject();
            if (!"2".equals(text(sent, "type"))) throw new BackendServer.Failure(404, "User not found");
            for (JsonArray list : parents.values())
                for (JsonElement e : list) {
                    if (!text(e.getAsJsonObject(), "id").equals(text(sent, "userId"))) continue;
                    for (String key : new String[]{"name", "mobile", "email"}) if (sent.has(key)) e.getAsJsonObject().add(key, sent.get(key));
                    return ok("Profile updated");
                }
            throw new BackendServer.Failure(404, "User not found");
        });
        // surveys (put by the admin side at PUT /survey/{surveyId}) and the answers sent to them
        b.route("PUT /survey/{surveyId}", (q, body) -> {
            surveys.put(q.get("surveyId"), body.getAsJsonObject().deepCopy());
            return ok("Survey saved");
        });
        b.route("GET /survey/{surveyId}/start", (q, body) -> {
            JsonObject survey = surveys.get(q.get("surveyId"));
            if (survey == null) throw new BackendServer.Failure(404, "Survey not found");
            JsonObject answer = new JsonObject();
            answer.add("data", survey.deepCopy());
            return answer;
        });
        b.route("POST /survey/{surveyId}/submit", (q, body) -> {
            if (!surveys.containsKey(q.get("surveyId"))) throw new BackendServer.Failure(404, "Survey not found");
            surveyAnswers.put(q.get("surveyId"), body.getAsJsonObject().deepCopy());
            return ok("Survey submitted");
        });
        b.route("GET /survey/{surveyId}/answers", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", surveyAnswers.get(q.get("surveyId")));
            return answer;
        });

        // the signed-in user's profile (name, bio, imageUrl, bankDetails), read back by GET /profiles (with
        // ?userId= of a user with profile tabs, into that user's meta data);
        // payments/accounts answers the bank details it holds
        b.route("PATCH /profiles", (q, body) -> {
            JsonObject user = q.get("userId") == null || !profileTabs.containsKey(q.get("userId")) ? null : profileTabs.get(q.get("userId"));
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) (user == null ? profile : user.getAsJsonObject("metaData")).add(e.getKey(), e.getValue());
            return ok("Profile updated");
        });
        // the e-mail (and bank details) of the signed-in user, once the session stand-in checked the OTP sent to it
        b.route("POST /v3/users/verifyemail/update", (q, body) -> {
            profile.add("email", body.getAsJsonObject().get("email"));
            if (body.getAsJsonObject().has("bankDetails")) profile.add("bankDetails", body.getAsJsonObject().get("bankDetails"));
            JsonObject user = new JsonObject();
            user.add("email", profile.get("email"));
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.addProperty("token", "access-" + ids.incrementAndGet());
            data.addProperty("tokenExpiryTime", java.time.Instant.now().plusSeconds(3600).toString());
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // the counselling videos (the champions' stories), as the admin side puts them, read in pages (limit, offset)
        b.route("PUT /v2/changemakers", (q, body) -> {
            counselling.add(body);
            return ok("Video saved");
        });
        b.route("GET /v2/changemakers", (q, body) -> {
            JsonObject data = new JsonObject();
            data.add("videosList", page(counselling, q));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // the bank terms a user accepts before changing bank details, as the admin side puts them
        b.route("PUT /v3/users/bank/tnc", (q, body) -> {
            bankTerms.add("data", body);
            return ok("Terms saved");
        });
        b.route("GET /v3/users/bank/tnc", (q, body) -> bankTerms.deepCopy());
        b.route("GET /profiles", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", profile.deepCopy());
            return answer;
        });
        b.route("GET /payments/accounts", (q, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("tutorBankDetails", profile.has("bankDetails") ? profile.get("bankDetails").deepCopy() : new JsonObject());
            return answer;
        });

        b.route("POST /v2/notifications", (q, body) -> {
            String id = String.valueOf(ids.incrementAndGet());
            JsonObject notification = body.getAsJsonObject().deepCopy();
            notification.addProperty("_id", id);
            notification.addProperty("isRead", 0);
            notifications.put(id, notification);
            return ok("Notification sent");
        });
        b.route("DELETE /v2/notifications/{id}", (q, body) -> {
            if (notifications.remove(q.get("id")) == null) throw new BackendServer.Failure(406, "Notification not found");
            return ok("Notification deleted");
        });
        b.route("PATCH /v2/notifications/{id}", (q, body) -> {
            JsonObject stored = notifications.get(q.get("id"));
            if (stored == null) throw new BackendServer.Failure(406, "Notification not found");
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) stored.add(e.getKey(), e.getValue());
            return ok("Notification updated");
        });
        b.route("PUT /v2/notifications/{id}", (q, body) -> {
            JsonObject stored = notifications.get(q.get("id"));
            if (stored == null) throw new BackendServer.Failure(406, "Notification not found");
            stored.addProperty("isRead", 1);
            return ok("Notification read");
        });
        // one user: what is sent is also received; "scheduled" lists those sent with a scheduledAt
        b.route("GET /v2/notifications", (q, body) -> {
            JsonArray list = new JsonArray();
            int unread = 0, scheduled = 0;
            for (JsonObject notification : notifications.values()) {
                boolean isScheduled = notification.has("scheduledAt") && !notification.get("scheduledAt").isJsonNull();
                if (isScheduled) scheduled++;
                else if (notification.get("isRead").getAsInt() == 0) unread++;
                if (isScheduled == "scheduled".equals(q.get("type"))) list.add(notification);
            }
            JsonObject response = new JsonObject();
            response.add("notificationResponseList", page(list, q));
            response.addProperty("unreadCount", unread);
            response.addProperty("scheduledCount", scheduled);
            JsonObject answer = new JsonObject();
            answer.add("notificationResponse", response);
            return answer;
        });
        b.route("PUT /v2/notifications", (q, body) -> {
            for (JsonObject notification : notifications.values()) notification.addProperty("isRead", 1);
            return ok("All notifications read");
        });
        b.route("POST /v3/utilities/sms_length", (q, body) -> {
            JsonElement message = body.getAsJsonObject().get("message");
            int length = message == null ? 0 : message.getAsString().length();
            JsonObject count = new JsonObject();
            count.addProperty("length", length);
            JsonObject answer = new JsonObject();
            answer.add("smsCountDetailModel", count);
            return answer;
        });
    }

    private JsonObject createRecords(JsonObject sent) {
        JsonArray students = sent.getAsJsonArray("studentId");
        if (students == null || students.size() == 0) throw new BackendServer.Failure(400, "Select at least one student");
        // the students' names, as the batch stand-in knows them
        Map<String, JsonElement> names = new java.util.HashMap<>();
        for (JsonElement e : b.ask("GET /v2/users", new java.util.HashMap<>(), null).getAsJsonObject().getAsJsonObject("allStudentsModel").getAsJsonArray("studentsList"))
            names.put(text(e.getAsJsonObject(), "studentId"), e.getAsJsonObject().get("name"));
        for (JsonElement student : students) {
            int id = ids.incrementAndGet();
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            for (String key : new String[]{"name", "structureId", "handlingFeePayerType", "discount", "dateOfJoining"}) record.add(key, sent.get(key));
            record.add("gstType", sent.has("gstinType") ? sent.get("gstinType") : null);
            record.add("discountedAmount", sent.get("amount"));
            JsonObject studentModel = new JsonObject();
            studentModel.add("studentId", student);
            studentModel.add("name", names.get(student.getAsString()));
            record.add("student", studentModel);
            JsonArray instalments = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray("instalments")) instalments.add(instalment(e.getAsJsonObject(), ids.incrementAndGet(), 0));
            record.add("instalments", instalments);
            record.addProperty("discountedAmountPaid", 0);
            records.put(id, record);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", new JsonObject());
        return answer;
    }

    /** The instalments of a type ("paid", "unpaid", "upcoming": unpaid and not yet due; any when null), of one student when named. */
    private JsonArray transactions(String type, String studentId) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        JsonArray list = new JsonArray();
        for (JsonObject record : records.values()) {
            if (studentId != null && !text(record.getAsJsonObject("student"), "studentId").equals(studentId)) continue;
            int number = 0;
            for (JsonElement e : record.getAsJsonArray("instalments")) {
                JsonObject transaction = e.getAsJsonObject().deepCopy();
                number++;
                boolean paid = transaction.get("isPaid").getAsInt() == 1;
                if (type != null && (paid != "paid".equals(type) || "upcoming".equals(type) && text(transaction, "dueDate").compareTo(today) < 0)) continue;
                transaction.addProperty("userFeeId", record.get("id").getAsInt());
                transaction.addProperty("transactionName", record.get("name").getAsString());
                transaction.addProperty("instalmentNumber", number);
                transaction.add("student", record.get("student"));
                list.add(transaction);
            }
        }
        return list;
    }

    /** The instalments of the students in the batches "batchIds" ("3,4"; the batch stand-in's students), or all without it. */
    private JsonArray inBatches(JsonArray list, String batchIds) {
        if (batchIds == null || batchIds.isEmpty()) return list;
        Map<String, String> q = new java.util.HashMap<>();
        q.put("batchIdColl", batchIds);
        java.util.Set<String> students = new java.util.HashSet<>();
        for (JsonElement e : b.ask("GET /v2/users", q, null).getAsJsonObject().getAsJsonObject("allStudentsModel").getAsJsonArray("studentsList"))
            students.add(text(e.getAsJsonObject(), "studentId"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) if (students.contains(text(e.getAsJsonObject().getAsJsonObject("student"), "studentId"))) kept.add(e);
        return kept;
    }

    private int enquiryId(Map<String, String> q) {
        int id = Integer.parseInt(q.get("id"));
        if (!enquiries.containsKey(id)) throw new BackendServer.Failure(404, "Enquiry not found");
        return id;
    }

    private JsonObject record(int id) {
        JsonObject record = records.get(id);
        if (record == null) throw new BackendServer.Failure(404, "Fee record not found");
        return record;
    }

    private static JsonObject instalment(JsonObject sent, int id, int isPaid) {
        JsonObject instalment = new JsonObject();
        instalment.addProperty("id", id);
        instalment.add("discountedAmount", sent.get("instalmentAmount"));
        for (String key : new String[]{"remarks", "dueDate", "isActive", "ezEMIActive", "paymentMode", "receiptDate", "receiptUrl"}) instalment.add(key, timestamp(key, sent.get(key)));
        instalment.addProperty("isPaid", isPaid);
        return instalment;
    }

    /** A date the app posts ("2026-01-05") as the backend answers it and the app reads it, a GMT timestamp ("2026-01-05T00:00:00.000Z"); a timestamp posted back stays. */
    private static JsonElement timestamp(String key, JsonElement sent) {
        return key.endsWith("Date") && sent != null && sent.isJsonPrimitive() && sent.getAsString().length() == 10
                ? new com.google.gson.JsonPrimitive(sent.getAsString() + "T00:00:00.000Z") : sent;
    }

    private static double paid(JsonObject record) {
        double sum = 0;
        for (JsonElement e : record.getAsJsonArray("instalments"))
            if (e.getAsJsonObject().get("isPaid").getAsInt() == 1) sum += e.getAsJsonObject().get("discountedAmount").getAsDouble();
        return sum;
    }

    /** The stored structure in the shape the app reads: instalments {amount, trigger, triggerValue}, batches as objects. */
    private static JsonObject structure(JsonObject sent, int id) {
        JsonObject structure = sent.deepCopy();
        structure.addProperty("id", id);
        JsonArray instalments = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray("instalments")) {
            JsonObject instalment = new JsonObject();
            instalment.add("amount", e.getAsJsonObject().get("instalmentAmount"));
            instalment.add("trigger", e.getAsJsonObject().get("triggerDate"));
            instalment.add("triggerValue", e.getAsJsonObject().get("triggerDateValue"));
            instalments.add(instalment);
        }
        structure.add("instalments", instalments);
        if (sent.has("batchIds")) {
            JsonArray batches = new JsonArray();
            for (JsonElement batchId : sent.getAsJsonArray("batchIds")) {
                JsonObject batch = new JsonObject();
                batch.add("batchId", batchId);
                batches.add(batch);
            }
            structure.add("batchIds", batches);
        }
        return structure;
    }

    /**
     * The name of the user's profile tab of the category, else of the tab the app asks that category for (1 Info, 2 Batches,
     * 3 Courses, 4 Performance, 5 Payments, 6 Assignments: the assignments tab's filter asks for 2 and 3 of any profile).
     */
    private static String tabName(JsonObject user, String category) {
        if (user != null) for (JsonElement e : user.getAsJsonArray("tabs"))
            if (text(e.getAsJsonObject(), "tabCategory").equals(category)) return text(e.getAsJsonObject(), "tabName");
        List<String> named = List.of("Info", "Batches", "Courses", "Performance", "Payments", "Assignments");
        return category != null && category.matches("[1-6]") ? named.get(Integer.parseInt(category) - 1) : null;
    }

    private JsonObject info(JsonObject metaData, JsonArray documents, boolean own) {
        JsonArray details = new JsonArray();
        JsonObject name = item(1, "name", text(metaData, "name"), null);
        name.addProperty("key", "name");
        name.addProperty("isValueEditable", own ? 1 : 0);
        details.add(name);
        // the user's chat row (its id the user's, whom the chat button writes to)
        JsonObject chat = item(metaData.get("userId").getAsInt(), "Chat", text(metaData, "name"), null);
        chat.addProperty("type", "CHAT");
        details.add(chat);
        JsonArray parentItems = new JsonArray();
        for (JsonElement e : parents.getOrDefault(metaData.get("studentId").getAsInt(), new JsonArray())) {
            JsonObject parent = item(e.getAsJsonObject().get("id").getAsInt(), text(e.getAsJsonObject(), "name"), text(e.getAsJsonObject(), "mobile"), text(e.getAsJsonObject(), "email"));
            parent.add("parentId", e.getAsJsonObject().get("id"));
            parent.addProperty("type", "MOBILE");
            parentItems.add(parent);
        }
        JsonArray sections = new JsonArray();
        sections.add(section(1, "Details", details));
        sections.get(0).getAsJsonObject().addProperty("isValueEditable", own ? 1 : 0);
        sections.add(section(2, "Parents", parentItems));
        // the bank details (as edited into the user's meta data), an editable section by the keys of its fields
        if (metaData.has("beneficiary_name")) {
            JsonArray bank = new JsonArray();
            for (String key : new String[]{"beneficiary_name", "account_number", "ifsc_Code"}) {
                JsonObject field = item(bank.size() + 1, key, text(metaData, key), null);
                field.addProperty("key", key);
                field.addProperty("isValueEditable", 1);
                bank.add(field);
            }
            JsonObject section = section(3, "Bank Details", bank);
            section.addProperty("sectionName", "Bank Details");
            section.addProperty("isValueEditable", 1);
            sections.add(section);
        }
        // the user's documents as the admin side put them with the tabs (name and link), rows that open the document
        if (documents != null) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : documents) {
                JsonObject row = item(rows.size() + 1, text(e.getAsJsonObject(), "name"), text(e.getAsJsonObject(), "url"), null);
                row.addProperty("type", "DOCUMENT_UPLOAD");
                rows.add(row);
            }
            sections.add(section(4, "Documents", rows));
        }
        JsonObject data = new JsonObject();
        data.add("responseData", sections);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject section(int id, String name, JsonArray items) {
        JsonObject section = new JsonObject();
        section.addProperty("sectionId", id);
        section.addProperty("sectionName", name.toLowerCase());
        section.addProperty("sectionNameToShow", name);
        section.add("subSections", items);
        return section;
    }

    private static JsonObject item(int id, String name, String value, String value2) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("subSectionName", name);
        item.addProperty("value", value);
        item.addProperty("value2", value2);
        return item;
    }

    private JsonObject nameIds(String key) {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (JsonObject enquiry : enquiries.values()) if (!text(enquiry, key).isEmpty()) names.add(text(enquiry, key));
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("id", list.size() + 1);
            item.addProperty("name", name);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private void history(int enquiryId, String action) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", ids.incrementAndGet());
        entry.addProperty("action", action);
        enquiryHistory.get(enquiryId).add(entry);
    }

    private static boolean matches(JsonObject item, String key, String wanted) {
        if (wanted == null || wanted.isEmpty()) return true;
        for (String one : wanted.split(",")) if (one.equals(text(item, key))) return true;
        return false;
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray page(Iterable<? extends JsonElement> all, Map<String, String> q) {
        int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
        int limit = q.get("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(q.get("limit"));
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement e : all) {
            if (i++ >= offset && list.size() < limit) list.add(e.deepCopy());
        }
        return list;
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("status", "success");
        return answer;
    }
}
