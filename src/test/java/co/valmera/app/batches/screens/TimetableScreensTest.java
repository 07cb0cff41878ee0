/*
 * Drives the tutor's timetable screens under Robolectric against the backend held in the inherited
 * backend field. Events are seeded by posting to tutors/events and read back by getting v2/events
 * for one day, while CreateEventActivity and TimeTableFragment are opened and worked through
 * clicks and direct listener calls. Each test first creates the batches it needs. It then checks
 * what the screen shows or starts next and also what the backend holds afterwards, so a save is
 * proven by a fresh query rather than by the screen's own state.
 */
package co.valmera.app.batches.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.valmera.app.R;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The tutor's timetable from its screens: a day's events, adding, editing and deleting one. */
public class TimetableScreensTest extends BatchScreens {
    /**
     * Taken from the current clock plus one, so the picked day always falls in a year still to
     * come; DAY is the tenth of March of that year.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
    private static final String DAY = YEAR + "-03-10";

    /**
     * Reads the first page of a day's events (limit 30, offset 0) and unwraps
     * events.timetableEvents; tests call it after a screen saves, to see what the backend stored.
     */
    private JsonArray eventsOn(String date) throws Exception {
        return backend.sendJson("GET", "v2/events?date=" + date + "&limit=30&offset=0", null).getAsJsonObject()
                .getAsJsonObject("events").getAsJsonArray("timetableEvents");
    }

    /**
     * Seeds one event for batch PHY1 directly through the backend, without the create screen; the
     * JSON is built by concatenation, so name must not contain quotes.
     */
    private void event(String name, String startTime) throws Exception {
        backend.send("POST", "tutors/events", "{\"name\":\"" + name + "\",\"startTime\":\"" + startTime + "\",\"batchCode\":[\"PHY1\"],\"sendSMS\":0}");
    }

    @Test
    public void tutorAddsAnEventForABatchAtAPickedTime() throws Exception {
        batch("PHY1", "Physics");
        batch("CHE1", "Chemistry");
        CreateEventActivity create = open(CreateEventActivity.class, new Intent());
        ListView batches = create.findViewById(R.id.lv_batches);
        assertEquals(2, batches.getAdapter().getCount());
        // Position 1 is the second batch, CHE1, which the last assertion expects as the event's
        // only batch code.
        batches.performItemClick(null, 1, 1);
        ((EditText) create.findViewById(R.id.et_event_name)).setText("Parents meeting");

        // Tapping the time field opens a date picker first, and confirming it opens a time picker,
        // so each dialog is taken as the latest one in that order.
        click(create.findViewById(R.id.tv_event_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is zero-based, as DatePicker expects, so day 10 here lands on DAY, the
        // date eventsOn queries below.
        date.updateDate(YEAR, Calendar.MARCH, 10);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(11, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(create.findViewById(R.id.btn_save));

        // A successful save finishes the screen with RESULT_OK; both are checked before the
        // backend is asked for the stored event.
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject held = eventsOn(DAY).get(0).getAsJsonObject();
        assertEquals("Parents meeting", held.get("name").getAsString());
        assertEquals("CHE1", held.getAsJsonArray("batchCode").get(0).getAsString());
    }

    @Test
    public void anEventWithoutATimeIsNotSent() throws Exception {
        batch("PHY1", "Physics");
        CreateEventActivity create = open(CreateEventActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.et_event_name)).setText("Parents meeting");
        // No time was picked, so save must leave the screen open and post nothing; eventsOn(DAY)
        // stays empty.
        click(create.findViewById(R.id.btn_save));
        assertTrue(!create.isFinishing());
        assertEquals(0, eventsOn(DAY).size());
    }

    @Test
    public void tutorSeesTheDaysEventsAndOpensOneToEdit() throws Exception {
        batch("PHY1", "Physics");
        event("Revision", DAY + "T05:00:00.000Z");
        // One event on DAY and one on the following day; the fragment built for DAY must list only
        // the first.
        event("Elsewhere", YEAR + "-03-11T05:00:00.000Z");
        TimeTableFragment timetable = host(TimeTableFragment.newInstance(DAY));
        ListView list = timetable.getView().findViewById(R.id.lv_events);
        assertEquals(1, list.getAdapter().getCount());
        // Adapter items are strings that begin with the event name.
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Revision"));

        // Tapping an ordinary event makes the fragment's activity start CreateEventActivity; that
        // started intent is reused to open the editor, so whatever extras the fragment set reach
        // it.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(timetable.requireActivity()).getNextStartedActivity();
        assertEquals(CreateEventActivity.class.getName(), next.getComponent().getClassName());
        CreateEventActivity edit = open(CreateEventActivity.class, next);
        EditText name = edit.findViewById(R.id.et_event_name);
        assertEquals("Revision", name.getText().toString());
        name.setText("Revision test");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(edit.isFinishing());
        // Read back from the backend, not the screen, so this shows the edited name reached it.
        assertEquals("Revision test", eventsOn(DAY).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tutorOpensTheLinkOfATestInTheTimetable() throws Exception {
        batch("PHY1", "Physics");
        // Creates a batch test and keeps the batchTestId from createTest, then links the event to
        // it through its test object.
        int test = backend.sendJson("POST", "v2/batches/tests", "{\"batchCode\":\"PHY1\",\"testName\":\"Unit test\"}").getAsJsonObject()
                .getAsJsonObject("createTest").get("batchTestId").getAsInt();
        backend.send("POST", "tutors/events", "{\"name\":\"Unit test\",\"startTime\":\"" + DAY + "T05:00:00.000Z\",\"batchCode\":[\"PHY1\"],\"sendSMS\":0,"
                + "\"test\":{\"batchTestId\":" + test + "}}");
        TimeTableFragment timetable = host(TimeTableFragment.newInstance(DAY));
        ((ListView) timetable.getView().findViewById(R.id.lv_events)).performItemClick(null, 0, 0);
        // An event tied to a test starts an ACTION_VIEW intent whose URL ends in
        // tests/<id>/appear, instead of the edit screen.
        Intent link = shadowOf(timetable.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("tests/" + test + "/appear"));
    }

    @Test
    public void tutorScrollsToTheDaysLaterEvents() throws Exception {
        batch("PHY1", "Physics");
        // 31 events on one day is one more than the page size of 30, so the first load shows 30
        // and the last waits for a second page.
        for (int i = 0; i < 31; i++) event("Class " + i, DAY + "T05:00:00.000Z");
        TimeTableFragment timetable = host(TimeTableFragment.newInstance(DAY));
        ListView list = timetable.getView().findViewById(R.id.lv_events);
        assertEquals(30, list.getAdapter().getCount());
        // Calls the scroll listener directly with first visible 0, 30 visible and 30 total, the
        // end of the loaded rows; idle() then lets the next page arrive before counting.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 30, 30);
        idle();
        assertEquals(31, list.getAdapter().getCount());
        // Position 30 is the 31st row, the one that came with the second page.
        assertTrue(((String) list.getAdapter().getItem(30)).startsWith("Class 30"));
    }

    @Test
    public void tutorDeletesAnEventWithALongPress() throws Exception {
        batch("PHY1", "Physics");
        event("Revision", DAY + "T05:00:00.000Z");
        TimeTableFragment timetable = host(TimeTableFragment.newInstance(DAY));
        ListView list = timetable.getView().findViewById(R.id.lv_events);
        // The long press goes straight to the listener at position 0 and raises a confirmation
        // dialog; its positive button deletes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getCount());
        // With the only event gone, the list is empty, tv_empty turns visible, and the backend no
        // longer has the event.
        assertEquals(android.view.View.VISIBLE, timetable.getView().findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, eventsOn(DAY).size());
    }
}
