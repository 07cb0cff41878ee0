/*
 * Opens the tutor's live-class scheduling screens under Robolectric and checks what they store on
 * the backend. Each test builds an intent, either from direct arguments or from a JSON param list,
 * then drives the form through its views and pickers. It then reads the stored class back with a
 * GET, where the first class a test creates is expected under id 701. Every test runs as a tutor,
 * which setUp sets before any screen opens. The course-picker test seeds three courses and checks
 * the selection returned in the result intent.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.idle;
import static testsupport.Screens.shows;
import static testsupport.Screens.type;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity;
import co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.Screens;

/** Scheduling live classes from the tutor's screens against the stand-in: create, schedule, edit, delete, pick courses; a class's details and its batch's classes before. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassesScreensTest {
    /**
     * Rule supplying the backend each test talks to; its dm field carries the user settings that
     * setUp changes.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The role must be in place before any screen opens, because every test here drives the
        // tutor's screens.
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
    }

    /**
     * Opens the scheduling screen for the given intent through the shared Screens helper.
     */
    private static AgoraLiveClassesActivity open(Intent intent) {
        return Screens.open(AgoraLiveClassesActivity.class, intent);
    }

    /**
     * Returns only the data object of the reply, so checks read title, entityId, scheduleTime and
     * the like straight off it.
     */
    private JsonObject held(int id) throws Exception {
        return backend.sendJson("GET", "v2/live/classes/" + id, null).getAsJsonObject().getAsJsonObject("data");
    }

    /** A class of the newer stacks, as the scheduling deeplink's param list carries it. */
    /** Answers the open date picker with 15 January 2030, then the time picker with 17:30. */
    private static void pickJanuary15th2030At1730() {
        // Takes the latest dialog, so the caller must already have opened the date picker, by
        // tapping the schedule field or by ticking the schedule box.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in Calendar, so 0 is January.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive-button handler run and open the time picker, which the next
        // line then fetches as the latest dialog.
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * With a null session id the key is left out, and the screen creates a class with no delete
     * button. With an id it loads that class for editing, so paramList(701) adds ,"sessionId":701
     * before the closing brace.
     */
    private static Intent paramList(Integer sessionId) {
        String list = "{\"stackType\":\"agora\",\"entityName\":\"Batch A algebra\",\"entityType\":3,\"entityIds\":[12],\"batchCode\":\"B12\""
                + (sessionId == null ? "" : ",\"sessionId\":" + sessionId) + "}";
        return AgoraLiveClassesActivity.getParamListIntent(Backend.app(), list, "test");
    }

    @Test
    public void tutorStartsAnAgoraClassNowForABatch() throws Exception {
        // The title field is prefilled from the intent. With 1 as the sixth argument the class
        // starts now and is stored with isSchedule 0.
        AgoraLiveClassesActivity screen = open(AgoraLiveClassesActivity.getIntent(Backend.app(), "12", "3",
                AppHelper.LiveClassProvider.AGORA.getLiveClassType(), "Algebra", 1, "test"));
        assertEquals("Algebra", ((EditText) screen.findViewById(R.id.et_title)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.cb_sms)).setChecked(true);

        click(screen, R.id.btn_save);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject held = held(701);
        assertEquals("Algebra", held.get("title").getAsString());
        assertEquals(12, held.get("entityId").getAsInt());
        assertEquals(0, held.get("isSchedule").getAsInt());
        assertEquals(1, held.get("sendSms").getAsInt());
        // An Agora class is stored without an isAgora field, whereas the scheduling test below,
        // passing type 2, reads back isAgora 2.
        assertFalse(held.has("isAgora"));
    }

    @Test
    public void aNewClassForABatchShowsHowManyClassesTheBatchHadBefore() throws Exception {
        // Two earlier classes go to batch 12 and one to batch 13. The new screen for batch 12
        // counts only the first two, so the details line reads 2.
        backend.send("POST", "v2/live/classes/createSession", "{\"title\":\"Algebra 1\",\"entityId\":12,\"type\":3}");
        backend.send("POST", "v2/live/classes/createSession", "{\"title\":\"Algebra 2\",\"entityId\":12,\"type\":3}");
        backend.send("POST", "v2/live/classes/createSession", "{\"title\":\"Biology 1\",\"entityId\":13,\"type\":3}");
        AgoraLiveClassesActivity screen = open(AgoraLiveClassesActivity.getIntent(Backend.app(), "12", "3",
                AppHelper.LiveClassProvider.AGORA.getLiveClassType(), "Algebra 3", 1, "test"));
        assertEquals("2 earlier live classes", ((TextView) screen.findViewById(R.id.tv_details)).getText().toString());
    }

    @Test
    public void tutorSchedulesAClassOfAnotherStackForLaterPickingTheTime() throws Exception {
        // With 0 as the sixth argument the schedule box starts checked. A save without a picked
        // time is therefore refused with a message, and the screen stays open.
        AgoraLiveClassesActivity screen = open(AgoraLiveClassesActivity.getIntent(Backend.app(), "12", "3", 2, "Geometry", 0, "test"));
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_schedule)).isChecked());
        click(screen, R.id.btn_save);
        assertFalse(screen.isFinishing());
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.please_select_schedule_time)));

        // Tapping the time field opens the date picker that the helper answers.
        click(screen, R.id.tv_schedule_time);
        pickJanuary15th2030At1730();
        click(screen, R.id.btn_save);

        assertTrue(screen.isFinishing());
        JsonObject held = held(701);
        assertEquals("Geometry", held.get("title").getAsString());
        assertEquals(1, held.get("isSchedule").getAsInt());
        assertEquals(2, held.get("isAgora").getAsInt());
        // This path stores epoch millis, read back in the device's zone as year 2030, hour 17.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(held.get("scheduleTime").getAsLong());
        assertEquals(2030, at.get(java.util.Calendar.YEAR));
        assertEquals(17, at.get(java.util.Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aClassOfTheParamListScheduledInAnotherZoneIsSentInUtc() throws Exception {
        // The default zone is process-wide, so it is saved here and restored in finally to keep
        // other tests unaffected.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            AgoraLiveClassesActivity screen = open(paramList(null));
            ((CheckBox) screen.findViewById(R.id.cb_schedule)).setChecked(true);
            // 17:30 in Kolkata, five and a half hours ahead of UTC, is 12:00 UTC. The param-list
            // path stores it as an ISO instant string rather than the millis seen in the test
            // above.
            pickJanuary15th2030At1730();
            click(screen, R.id.btn_save);

            assertTrue(screen.isFinishing());
            assertEquals("2030-01-15T12:00:00Z", held(701).get("scheduleTime").getAsString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aClassWithoutATitleIsNotSent() throws Exception {
        // An empty title in the intent leaves the field empty.
        AgoraLiveClassesActivity screen = open(AgoraLiveClassesActivity.getIntent(Backend.app(), "12", "3", 1, "", 1, "test"));
        click(screen, R.id.btn_save);
        assertFalse(screen.isFinishing());
        assertTrue(shows(screen.getWindow().getDecorView(), screen.getString(R.string.please_enter_title)));
        // Nothing was created, so reading id 701 fails.
        assertEquals(404, status("GET", "v2/live/classes/701"));
    }

    /**
     * Any request that returns counts as 200 and any IOException as 404; the real HTTP status is
     * never looked at.
     */
    private int status(String verb, String path) throws Exception {
        try {
            backend.send(verb, path, null);
            return 200;
        } catch (java.io.IOException e) {
            return 404;
        }
    }

    @Test
    public void tutorCreatesAClassFromTheParamListThenSeesEditsAndDeletesIt() throws Exception {
        AgoraLiveClassesActivity create = open(paramList(null));
        // A class opened from the param list without a session id has no delete button, and its
        // title comes from entityName.
        assertEquals(View.GONE, create.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("Batch A algebra", ((EditText) create.findViewById(R.id.et_title)).getText().toString());
        type(create, R.id.et_title, "Quadratic equations");
        click(create, R.id.btn_save);
        assertTrue(create.isFinishing());
        JsonObject held = held(701);
        assertEquals("Quadratic equations", held.get("title").getAsString());
        // The param list carries the batch id as the number 12, but the stored class keeps it as
        // the string "12".
        assertEquals("[\"12\"]", held.get("entityIds").toString());
        // SMS stays off unless the box is ticked.
        assertFalse(held.get("sendSms").getAsBoolean());

        AgoraLiveClassesActivity edit = open(paramList(701));
        // Opening with session 701 loads the stored class: the details line reports the load and
        // the title field shows the saved title.
        assertEquals(edit.getString(R.string.live_class_loaded), ((TextView) edit.findViewById(R.id.tv_details)).getText().toString());
        assertEquals("Quadratic equations", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((CheckBox) edit.findViewById(R.id.cb_sms)).setChecked(true);
        type(edit, R.id.et_title, "Quadratic equations, part 2");
        click(edit, R.id.btn_save);
        assertTrue(edit.isFinishing());
        assertTrue(held(701).get("sendSms").getAsBoolean());
        assertEquals("Quadratic equations, part 2", held(701).get("title").getAsString());

        // A third screen on the same class shows the delete button. Tapping it closes the screen
        // and removes the class, so the later read fails.
        AgoraLiveClassesActivity delete = open(paramList(701));
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btn_delete).getVisibility());
        click(delete, R.id.btn_delete);
        assertTrue(delete.isFinishing());
        assertEquals(404, status("GET", "v2/live/classes/701"));
    }

    @Test
    public void tutorPicksTheCoursesOfAClass() throws Exception {
        // Algebra is created first, so it is row 0 of the unfiltered list and shows as checked
        // from the preselection.
        int algebra = course("Algebra");
        course("Biology");
        int geometry = course("Geometry");
        ArrayList<Integer> chosen = new ArrayList<>();
        chosen.add(algebra);
        // The preselected ids go in, and come out, under the same extra key.
        CourseListLiveActivity screen = Screens.open(CourseListLiveActivity.class, new Intent().putIntegerArrayListExtra("PARAM_SELECTED_COURSES", chosen));
        ListView list = screen.findViewById(R.id.lv_courses);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.isItemChecked(0));

        ((EditText) screen.findViewById(R.id.et_search)).setText("geo");
        // Idling lets the filter apply; "geo" leaves only Geometry.
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Geometry", list.getAdapter().getItem(0));
        // Row 0 of the filtered list is Geometry, so clicking it adds Geometry while Algebra,
        // hidden by the filter, stays chosen.
        shadowOf(list).performItemClick(0);
        click(screen, R.id.btn_done);

        assertTrue(screen.isFinishing());
        // The result keeps the earlier choice first: Algebra, then Geometry.
        assertEquals(java.util.List.of(algebra, geometry), shadowOf(screen).getResultIntent().getIntegerArrayListExtra("PARAM_SELECTED_COURSES"));
    }

    /**
     * Creates a free course and returns the id from the reply.
     */
    private int course(String name) throws Exception {
        return backend.sendJson("POST", "v2/course", "{\"name\":\"" + name + "\",\"price\":0}").getAsJsonObject().get("id").getAsInt();
    }
}
