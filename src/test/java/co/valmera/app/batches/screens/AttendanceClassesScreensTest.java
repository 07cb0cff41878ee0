/*
 * Runs the attendance and class-timing screens under Robolectric against the backend, seeding
 * state over raw HTTP through backend.send and sendJson and reading the backend's JSON again after
 * each UI action. Most tests start from mondayClass, which assigns batchId for the helpers
 * classesOn, marked and mark; if those helpers ran before that, they would query batch 0. Screens
 * are opened with the open helper, using Intents that carry the extras each activity reads. After
 * clicks on the buttons, the tests check that the screen is finishing, the result code and the
 * stored data.
 */
package co.valmera.app.batches.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;
import co.valmera.app.ui.tutor.createclass.CreateClassActivity;
import co.valmera.app.ui.tutor.createclass.UpdateClassActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Attendance and class timings from their screens: mark, update, remarks; a day's classes, add and edit a class. */
public class AttendanceClassesScreensTest extends BatchScreens {
    /**
     * The seeded class uses day 1, and classesOn looks classes up by this date, so the two must
     * name the same weekday for the class to be found.
     */
    private static final String MONDAY = "2026-12-07";

    /**
     * Stays 0 until a test, or mondayClass, assigns it from the overview.
     */
    private int batchId;

    /** Batch PHY1 with students 7 and 8 and a Monday class; returns that class as the stand-in answers it. */
    private Timing mondayClass() throws Exception {
        batch("PHY1", "Physics", 7, 8);
        batchId = overview("PHY1").get("batchId").getAsInt();
        // The class is posted over raw HTTP from 09:00 to 10:00; the update test later expects to
        // find 10:00 as the prefilled end time.
        backend.send("POST", "v2/batch/class", "{\"batchId\":" + batchId + ",\"day\":1,\"start\":\"09:00\",\"end\":\"10:00\"}");
        // The first timing listed for the date is parsed into the app's Timing model so that it
        // can travel to the screens as a parcelable extra.
        return new Gson().fromJson(classesOn(MONDAY).get(0), Timing.class);
    }

    private JsonArray classesOn(String date) throws Exception {
        // Reads the date's class timings, the first page of up to 20, from the attendance tab
        // endpoint; the marked field of each entry is what the marking test checks.
        return backend.sendJson("GET", "v2/attendance/tab/" + batchId + "?attDate=" + date + "&limit=20&offset=0", null)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("timings");
    }

    private JsonObject marked(int classId) throws Exception {
        // Fetches what the backend holds for one class on the fixed date: the topic and a students
        // array whose entries carry isPresent and remarks.
        return backend.sendJson("GET", "v2/batches/attendance/history/" + batchId + "?attDate=" + MONDAY + "&classId=" + classId, null)
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** Marks 7 present and 8 absent in that class, topic Vectors, through the app's own call. */
    private void mark(Timing timing) {
        // The body is built by string concatenation; student 7 is present with isPresent 1 and
        // student 8 absent with 0, and later assertions expect the stored students in this same
        // order.
        JsonObject body = JsonParser.parseString("{\"attDate\":\"" + MONDAY + "\",\"topicName\":\"Vectors\",\"classId\":" + timing.getClassId()
                + ",\"students\":[{\"studentId\":7,\"isPresent\":1},{\"studentId\":8,\"isPresent\":0}]}").getAsJsonObject();
        // Goes through the data manager rather than the screen, so tests that need a class that is
        // already marked can skip the marking flow in the UI.
        backend.dm.markAttendance(backend.dm.getAuthToken(), batchId, body).blockingFirst();
    }

    private AttendanceActivity openAttendance(Timing timing) throws Exception {
        // The batch extra is the overview JSON read into BatchList, so the screen gets the batch
        // as the backend currently holds it.
        BatchList batch = new Gson().fromJson(overview("PHY1"), BatchList.class);
        return open(AttendanceActivity.class, new Intent().putExtra("param_batch_details", batch)
                .putExtra("PARAM_EVENT", timing).putExtra("PARAM_DATE", MONDAY));
    }

    /**
     * Index i follows the order of the stored students; with 7 and 8 seeded in that order, the
     * assertions treat 0 as student 7 and 1 as student 8.
     */
    private static JsonObject student(JsonObject marked, int i) {
        return marked.getAsJsonArray("students").get(i).getAsJsonObject();
    }

    @Test
    public void tutorMarksAClassWithItsTopic() throws Exception {
        Timing timing = mondayClass();
        AttendanceActivity attendance = openAttendance(timing);
        ListView students = attendance.findViewById(R.id.lv_attendance_students);
        // Both seeded students appear in the list used for a class that has not been marked yet.
        assertEquals(2, students.getAdapter().getCount());
        // Only row 0 is checked, so the stored result must show the first student present and the
        // second absent.
        students.setItemChecked(0, true);
        ((EditText) attendance.findViewById(R.id.et_topic)).setText("Vectors");
        click(attendance.findViewById(R.id.btn_mark_attendance));

        // A successful save closes the screen, shows the success snackbar and returns RESULT_OK
        // before the stored data is checked.
        assertTrue(attendance.isFinishing());
        assertEquals(attendance.getString(R.string.attendance_marked_successfully), snackbar(attendance));
        assertEquals(Activity.RESULT_OK, shadowOf(attendance).getResultCode());
        JsonObject held = marked(timing.getClassId());
        assertEquals("Vectors", held.get("topicName").getAsString());
        assertEquals(1, student(held, 0).get("isPresent").getAsInt());
        assertEquals(0, student(held, 1).get("isPresent").getAsInt());
        // The class's timing entry reports marked as 1 after the save.
        assertEquals(1, classesOn(MONDAY).get(0).getAsJsonObject().get("marked").getAsInt());
    }

    @Test
    public void tutorReopensAMarkedClassAndUpdatesItsMarksAndTopic() throws Exception {
        Timing timing = mondayClass();
        mark(timing);
        // The timing is read again after marking, so the extra carries the class as the backend
        // reports it once marked, not the copy taken before marking.
        Timing marked = new Gson().fromJson(classesOn(MONDAY).get(0), Timing.class);
        AttendanceActivity attendance = openAttendance(marked);
        EditText topic = attendance.findViewById(R.id.et_topic);
        assertEquals("Vectors", topic.getText().toString());
        // A marked class opens on the sheet list, prefilled with the stored topic and the saved
        // check states.
        ListView sheet = attendance.findViewById(R.id.lv_attendance_sheet);
        assertTrue(sheet.isItemChecked(0));
        assertFalse(sheet.isItemChecked(1));
        // Clicking row 1 toggles the second student, who was saved absent, so after the update
        // both students are expected to be present.
        sheet.performItemClick(null, 1, 1);
        topic.setText("Forces");
        click(attendance.findViewById(R.id.btn_mark_attendance));

        assertTrue(attendance.isFinishing());
        JsonObject held = marked(timing.getClassId());
        assertEquals(1, student(held, 0).get("isPresent").getAsInt());
        assertEquals(1, student(held, 1).get("isPresent").getAsInt());
        assertEquals("Forces", held.get("topicName").getAsString());
    }

    @Test
    public void tutorWritesAStudentsRemarkOnTheMarkedSheet() throws Exception {
        Timing timing = mondayClass();
        mark(timing);
        AttendanceActivity attendance = openAttendance(new Gson().fromJson(classesOn(MONDAY).get(0), Timing.class));
        ListView list = attendance.findViewById(R.id.lv_attendance_sheet);
        // The long-click listener is called directly on row 1, which is expected to open the
        // remark dialog for the second student.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText("Came late");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The remark is stored as soon as the dialog is confirmed, before any attendance save.
        assertEquals("Came late", student(marked(timing.getClassId()), 1).get("remarks").getAsString());

        // the update keeps the remark (the sheet sends it with the marks)
        click(attendance.findViewById(R.id.btn_mark_attendance));
        assertEquals("Came late", student(marked(timing.getClassId()), 1).get("remarks").getAsString());
    }

    @Test
    public void tutorSeesTheClassesOfAWeekdayAndRemovesOne() throws Exception {
        mondayClass();
        // The extras select tab 1, identify the batch by id and code, and allow editing; the list
        // is expected to hold the one seeded class.
        BatchTimingActivity timings = open(BatchTimingActivity.class, new Intent().putExtra("EXTRA_TAB_ID", 1)
                .putExtra("EXTRA_BATCH_ID", batchId).putExtra("EXTRA_BATCH_CODE", "PHY1").putExtra("EXTRA_CAN_EDIT", true));
        RecyclerView list = timings.findViewById(R.id.recyclerView);
        // Laid out before its children are read, since a RecyclerView creates its item views only
        // during layout.
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());

        click(list.getChildAt(0));
        Fragment timingsTab = timings.getSupportFragmentManager().findFragmentById(R.id.fragment_host);
        ViewGroup options = (ViewGroup) timingsTab.getChildFragmentManager().getFragments().get(0).getView();
        // The test clicks the second child of the options view that the row click showed, then
        // tv_done in the dialog that follows, and expects the class to be gone.
        click(options.getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
        assertEquals(0, classesOn(MONDAY).size());
        // With its only class removed, the screen shows the empty view.
        assertEquals(View.VISIBLE, timings.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tutorAddsAClassToTheBatchsCourseAndAWrongTimeIsRefused() throws Exception {
        // This test signs in its own tutor and builds the course chain itself, so it does not use
        // mondayClass.
        signedInTutor("9000000021");
        batch("PHY1", "Physics");
        batchId = overview("PHY1").get("batchId").getAsInt();
        // The course is created over raw HTTP, and its id is taken from the first entry of the
        // returned data array.
        int course = backend.sendJson("POST", "tutors/courses", "{\"name\":\"Class XI\",\"categoryId\":4}").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        String subject = backend.sendJson("POST", "v2/batch/subject", "{\"name\":\"Optics\",\"courseId\":" + course + "}").getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // Linking the subject to the batch ties the batch to the course, and the add button is
        // then expected to pass that course id in PARAM_COURSE_ID.
        backend.dm.editBatch(backend.dm.getAuthToken(), "PHY1", JsonParser.parseString("{\"batchCode\":\"PHY1\",\"subjectIds\":[" + subject + "]}").getAsJsonObject()).blockingFirst();
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1").putExtra("param_open_tab", "classes"));
        click(details, R.id.fab_add_batch_time);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CreateClassActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes the check fail if the extra is missing.
        assertEquals(course, next.getIntExtra("PARAM_COURSE_ID", -1));

        CreateClassActivity create = open(CreateClassActivity.class, next);
        ((EditText) create.findViewById(R.id.et_start_time)).setText("9");
        ((EditText) create.findViewById(R.id.et_end_time)).setText("10:00");
        // A start time of 9 without minutes is expected to be refused: after the save, nothing is
        // stored for the selected day.
        click(create.findViewById(R.id.btn_save));
        // The query uses the weekday the details screen put in PARAM_DAY_SELECTED, so the check
        // follows whatever day the screen chose.
        String day = "v2/batch/class/?batchId=" + batchId + "&day=" + next.getIntExtra("PARAM_DAY_SELECTED", -1);
        assertEquals(0, backend.sendJson("GET", day, null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("timings").size());

        ((EditText) create.findViewById(R.id.et_start_time)).setText("09:00");
        // After the start is corrected to 09:00, the same screen saves, finishes with RESULT_OK,
        // and the stored class starts at 09:00.
        click(create.findViewById(R.id.btn_save));
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("09:00", backend.sendJson("GET", day, null).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("timings")
                .get(0).getAsJsonObject().get("start").getAsString());
    }

    @Test
    public void tutorMovesAClassLater() throws Exception {
        Timing timing = mondayClass();
        // The screen receives the timing from mondayClass and is expected to prefill its end time
        // with the class's 10:00.
        UpdateClassActivity update = open(UpdateClassActivity.class, new Intent().putExtra("PARAM_BATCH_ID", batchId).putExtra("PARAM_TIMING", timing));
        EditText end = update.findViewById(R.id.et_end_time);
        assertEquals("10:00", end.getText().toString());
        end.setText("11:00");
        click(update.findViewById(R.id.btn_save));
        assertTrue(update.isFinishing());
        assertEquals("11:00", classesOn(MONDAY).get(0).getAsJsonObject().get("end").getAsString());
    }

    @Test
    public void tutorMarksTodaysClassFromTheOverviewSeesItsCountsAndReopensItsSheetByName() throws Exception {
        int asha = signedInStudent("9000000041", "Asha"), ravi = signedInStudent("9000000042", "Ravi");
        signedInTutor("9000000011");
        batch("PHY1", "Physics", asha, ravi);
        batchId = overview("PHY1").get("batchId").getAsInt();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
        // to 6 with Sunday as 0; on a Monday, for example, 2 minus 1 is 1, the day used by the
        // Monday class elsewhere.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // The class is placed on today's weekday so that the details screen's event list for today
        // contains it.
        backend.send("POST", "v2/batch/class", "{\"batchId\":" + batchId + ",\"day\":" + today + ",\"start\":\"00:00\",\"end\":\"00:01\"}");
        BatchDetailsActivity details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "PHY1"));
        // Before any marking, the overview shows the text for no attendance marked and the
        // edit-timings label.
        assertEquals(details.getString(R.string.no_attendance_marked), ((TextView) details.findViewById(R.id.tv_create_attendance)).getText().toString());
        assertEquals(details.getString(R.string.edit_timings), ((TextView) details.findViewById(R.id.tv_edit_timings)).getText().toString());
        // Mark attendance on the overview leads to the attendance events list, which holds the one
        // seeded class.
        click(details, R.id.tv_mark_attendance);
        RecyclerView events = details.findViewById(R.id.rv_events);
        layout(events);
        assertEquals(1, events.getAdapter().getItemCount());

        click(events.getChildAt(0));
        Intent next = shadowOf(details).getNextStartedActivity();
        // %tF formats the calendar as an ISO year-month-day string, the form the screen is
        // expected to put in PARAM_DATE.
        String date = String.format(Locale.US, "%tF", Calendar.getInstance());
        assertEquals(date, next.getStringExtra("PARAM_DATE"));
        // A copy of the recorded intent opens the screen, because next itself is used again later
        // as the request handed to receiveResult and as the source of its PARAM_EVENT extra.
        AttendanceActivity attendance = open(AttendanceActivity.class, new Intent(next));
        ((ListView) attendance.findViewById(R.id.lv_attendance_students)).setItemChecked(0, true);
        click(attendance, R.id.btn_mark_attendance);
        // The class id comes from the Timing that the events list passed in PARAM_EVENT, so the
        // history query targets the class that was actually marked.
        int classId = ((Timing) next.getParcelableExtra("PARAM_EVENT")).getClassId();
        JsonObject held = backend.sendJson("GET", "v2/batches/attendance/history/" + batchId + "?attDate=" + date + "&classId=" + classId, null).getAsJsonObject().getAsJsonObject("data");
        assertEquals(1, student(held, 0).get("isPresent").getAsInt());
        assertEquals(0, student(held, 1).get("isPresent").getAsInt());

        // receiveResult hands RESULT_OK back to the details activity as if the attendance screen
        // had returned; the row is then expected to show one of two present.
        shadowOf(details).receiveResult(next, Activity.RESULT_OK, null);
        idle();
        layout(events);
        assertTrue(shows(events.getChildAt(0), "Present - 1/2"));
        click(events.getChildAt(0));
        // Clicking the marked class now opens the sheet list, whose rows carry the students' names
        // in the order they were seeded, with the first student checked.
        ListView sheet = open(AttendanceActivity.class, new Intent(shadowOf(details).getNextStartedActivity())).findViewById(R.id.lv_attendance_sheet);
        assertEquals("Asha", sheet.getAdapter().getItem(0));
        assertEquals("Ravi", sheet.getAdapter().getItem(1));
        assertTrue(sheet.isItemChecked(0));
        ((ViewPager) details.findViewById(R.id.view_pager_batch_details)).setCurrentItem(0);
        idle();
        // Back on page 0, the overview sums up one present and one absent, and the mark button
        // reads as update.
        assertEquals("1 present, 1 absent", ((TextView) details.findViewById(R.id.tv_create_attendance)).getText().toString());
        assertEquals(details.getString(R.string.update), ((TextView) details.findViewById(R.id.tv_mark_attendance)).getText().toString());
    }
}
