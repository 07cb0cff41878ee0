/*
 * Drives the app's test-related screens under Robolectric against the local backend held by the
 * Backend rule, then checks both what each screen shows and what the backend holds afterwards,
 * read back through routes.heldTest or backend.sendJson. Before each test, setUp seeds batch 41
 * (code B41) with 25 pupils whose ids run from 201 to 225. Most tutor tests first make a test
 * through assign() and post marks through marks(), then open TestPerformanceActivity on the
 * returned model. The tab tests call testsTab(), which builds batch T9 and stores the opened
 * BatchDetailsActivity in the details field, so setFromTheTab and the tab assertions only work
 * after it has run. Results never pass between activities on their own here: each test hands them
 * back with receiveResult. Time-sensitive checks build their expected text from Calendar in the
 * default zone and compare it with times the backend holds in GMT.
 */
package app.tutor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;
import static testsupport.Screens.laidOut;
import static testsupport.Screens.open;
import static testsupport.Screens.shows;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.leaderboard.ui.LeaderboardFragment;
import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.customgrading.CustomGradingActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.HomeworkTestRoutes;

import testsupport.Backend;

/** Test jobs run from their screens against the stand-in: create and assign, marks and sections, stats, results, grading, leaderboard, practice papers, the batch's tests tab. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    /**
     * Id of the batch seeded in setUp and passed to batch() by most tests; one JSON body further
     * down writes 41 literally, so both must change together.
     */
    private static final int BATCH_ID = 41;
    /**
     * Code paired with BATCH_ID; listed() and the student picker look the batch up by this code,
     * not by its id.
     */
    private static final String CODE = "B41";

    @Rule

    public final Backend backend = new Backend();
    /**
     * Route helper bound to the running test's server; tests seed batches and chapters through it
     * and read the backend's copy of a test through heldTest.
     */
    private HomeworkTestRoutes routes;

    @Before
    public void setUp() throws Exception {
        // Rebuilt for every test from the current rule's server, since JUnit makes a new instance,
        // and so a new backend field, for each test method.
        routes = HomeworkTestRoutes.of(backend.server);
        // Tests that count 25 rows or key marks by ids 201 to 225 depend on this roster.
        routes.putBatch(BATCH_ID, CODE, pupils());
    }

    private static JsonArray pupils() {
        JsonArray students = new JsonArray();
        // Pupil i gets id 200 + i, so "Pupil 1" is 201 and "Pupil 25" is 225; the marks maps and
        // the selected-id checks use these ids as keys.
        for (int i = 1; i <= 25; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("studentId", 200 + i);
            s.addProperty("name", "Pupil " + i);
            students.add(s);
        }
        return students;
    }

    /**
     * Arguments are set before the fragment is added, so they are in place when the fragment is
     * created.
     */
    private static <F extends Fragment> F host(F fragment, Bundle args) {
        fragment.setArguments(args);
        // A bare BaseActivity, fully started through setup(), serves only as the host; the
        // fragment is placed in android.R.id.content.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists on return; idle()
        // then drains the main looper so anything posted while starting has run before the caller
        // asserts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static String text(View screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String rows(View screen) {
        // Reads the adapter's items rather than laid-out rows, so it sees every item even when no
        // layout pass has run.
        ListAdapter items = ((ListView) screen.findViewById(R.id.screen_list)).getAdapter();
        StringBuilder s = new StringBuilder();
        // A comma goes before every item except the first, decided by whether the builder is still
        // empty; items "Pupil 2: 80.0" and "Pupil 3: 60.0" give "Pupil 2: 80.0,Pupil 3: 60.0", and
        // an empty adapter gives "".
        for (int i = 0; i < items.getCount(); i++) s.append(s.length() == 0 ? "" : ",").append(items.getItem(i));
        return s.toString();
    }

    private static BatchBaseModel batch(int id, String code) {
        // Only id and code are set; that is all the batch extra carries into the create-test and
        // results screens in these tests.
        BatchBaseModel batch = new BatchBaseModel();
        batch.setBatchId(id);
        batch.setBatchCode(code);
        return batch;
    }

    /** Assigns a test from the tutor's create-test screen; returns it as the screen hands it back. */
    private TestBaseModel assign(BatchBaseModel batch, String name) {
        // The test name goes into screen_input, and the action press is what creates the test.
        CreateTestActivity create = open(CreateTestActivity.class, new Intent().putExtra("param_batch_details", batch));
        ((EditText) create.findViewById(R.id.screen_input)).setText(name);
        create.findViewById(R.id.screen_action).performClick();
        // Checking that the screen finished first makes a failed create stop here instead of
        // failing later on a null model.
        assertTrue(create.isFinishing());
        // The returned model carries the batchTestId that marks() posts under and routes.heldTest
        // looks up.
        return shadowOf(create).getResultIntent().getParcelableExtra("param_test");
    }

    /** Marks entered for the test (as the tutor's marks sheet posts them): studentId, marks pairs. */
    private void marks(TestBaseModel test, double... pairs) throws Exception {
        // Pairs alternate student id and score, so marks(test, 201, 40, 202, 80) builds two
        // entries; the count must be even, or pairs[i + 1] goes out of bounds.
        JsonArray sheet = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonObject m = new JsonObject();
            // The id goes through the double varargs and is cast back to int, which is exact for
            // small whole numbers such as 201.
            m.addProperty("studentId", (int) pairs[i]);
            // Every listed student is marked present; students left out of the sheet are simply
            // not sent.
            m.addProperty("isPresent", 1);
            m.addProperty("scoredMarks", pairs[i + 1]);
            sheet.add(m);
        }
        JsonObject body = new JsonObject();
        body.addProperty("batchTestId", test.getBatchTestId());
        // Every sheet posted here has a maximum of 100, which is why the student screen later
        // reads "out of 100.0".
        body.addProperty("maxMarks", 100);
        body.add("studentMarks", sheet);
        // Posted straight to the backend, not through a screen, so a test can start from students
        // who already have marks.
        backend.send("POST", "v2/batches/tests/stats", body.toString());
    }

    private JsonArray listed() throws Exception {
        // The backend nests the array as batchTests.tests; the delete test expects it to be empty
        // afterwards.
        return backend.sendJson("GET", "v3/batch/tests/" + CODE, null).getAsJsonObject().getAsJsonObject("batchTests").getAsJsonArray("tests");
    }

    @Test
    public void tutorPicksABatchForANewTestAndAssignsIt() throws Exception {
        // Creates batch M7 through the API so the picker has exactly one row, its name "Morning".
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"M7\",\"batchName\":\"Morning\",\"batchStartDate\":0}");
        TestTypeFragment type = host(new TestTypeFragment(), new Bundle());
        assertEquals("Morning", rows(type.requireView()));
        ((ListView) type.requireView().findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        Intent next = shadowOf(type.requireActivity()).getNextStartedActivity();
        assertEquals(CreateTestActivity.class.getName(), next.getComponent().getClassName());
        BatchBaseModel picked = next.getParcelableExtra("param_batch_details");
        assertEquals("M7", picked.getBatchCode());

        // The picked batch gets the 25 pupils and one subject, so the create screen has a subject
        // row to show.
        routes.putBatch(picked.getBatchId(), "M7", pupils());
        backend.send("POST", "v2/batch/subject", "{\"name\":\"Physics\",\"batchId\":" + picked.getBatchId() + "}");
        // The started intent is reused as it is, so the create screen gets exactly the extras the
        // picker put in.
        CreateTestActivity create = open(CreateTestActivity.class, next);
        assertEquals("Physics", rows(create.getWindow().getDecorView()));
        ((EditText) create.findViewById(R.id.screen_input)).setText("Unit test 1");
        create.findViewById(R.id.screen_action).performClick();
        assertTrue(create.isFinishing());
        // Read back by batch code M7; index 0 is the only test this batch has.
        JsonObject held = backend.sendJson("GET", "v3/batch/tests/M7", null).getAsJsonObject()
                .getAsJsonObject("batchTests").getAsJsonArray("tests").get(0).getAsJsonObject();
        assertEquals("Unit test 1", held.get("testName").getAsString());
        assertEquals(2, held.get("testType").getAsInt());
    }

    /**
     * The action opens a date dialog whose positive button leads to a time dialog; idle() after
     * each press lets the next dialog appear before ShadowDialog.getLatestDialog reads it.
     */
    private static void pickStart(TestTimingsFragment timings, Calendar day, int hour, int minute) {
        timings.requireView().findViewById(R.id.screen_action).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as DatePickerDialog.updateDate expects, so it is
        // passed through unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void tutorPicksWhenTheTestStartsAndAPastTimeIsRefused() {
        TestTimingsFragment timings = host(new TestTimingsFragment(), new Bundle());
        // Yesterday at 10:30 is in the past whatever the clock reads, so the pick must be refused
        // with a message and getStartTime must stay null.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickStart(timings, yesterday, 10, 30);
        assertTrue(shows(timings.requireActivity().getWindow().getDecorView(), "This time has already passed"));
        assertNull(timings.getStartTime());

        // Tomorrow at 10:30 is always in the future, so this second pick must be accepted.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickStart(timings, tomorrow, 10, 30);
        // Set to the same hour and minute the dialog got; the seconds left over from now do not
        // matter, because the format leaves them out.
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        // Both sides are lowercased, so the case of the locale's AM/PM marker cannot fail the
        // comparison.
        assertEquals(new java.text.SimpleDateFormat("dd MMM yyyy hh:mm aa", java.util.Locale.getDefault()).format(tomorrow.getTime()).toLowerCase(),
                text(timings.requireView(), R.id.screen_message).toLowerCase());
        // The start time the fragment hands out is the very string it shows.
        assertEquals(text(timings.requireView(), R.id.screen_message), timings.getStartTime());
    }

    @Test
    public void tutorSetsATestForChosenStudentsAtAChosenTime() throws Exception {
        CreateTestActivity create = open(CreateTestActivity.class, new Intent().putExtra("param_batch_details", batch(BATCH_ID, CODE)));
        // Menu item 2 starts the student picker, which is opened here from the intent the create
        // screen started.
        shadowOf(create).clickMenuItem(2);
        Intent pick = shadowOf(create).getNextStartedActivity();
        AssignTestToStudentsActivity choose = open(AssignTestToStudentsActivity.class, pick);
        ListView pupils = choose.findViewById(R.id.screen_list);
        // Positions 0 and 2 are Pupil 1 and Pupil 3, ids 201 and 203.
        pupils.setItemChecked(0, true);
        pupils.setItemChecked(2, true);
        choose.findViewById(R.id.screen_action).performClick();
        // Robolectric does not pass one activity's result to another, so the picker's result
        // intent is handed back by hand.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // On the create screen the timings fragment sits in R.id.fragment_container.
        pickStart((TestTimingsFragment) create.getSupportFragmentManager().findFragmentById(R.id.fragment_container), tomorrow, 10, 30);
        ((EditText) create.findViewById(R.id.screen_input)).setText("Chosen few");
        create.findViewById(R.id.screen_action).performClick();
        assertTrue(create.isFinishing());

        JsonObject held = routes.heldTest(shadowOf(create).getResultIntent().<TestBaseModel>getParcelableExtra("param_test").getBatchTestId());
        // isAllSelected 0 together with the two ids, held as strings, records a partial selection.
        assertEquals(0, held.get("isAllSelected").getAsInt());
        assertEquals("[\"201\",\"203\"]", held.get("selectedIdArray").toString());
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        // The backend holds the start in GMT with ":00" seconds; in a zone five and a half hours
        // ahead of GMT, 10:30 local is held as 05:00, and Locale.US keeps the digits ASCII.
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals(gmt.format(tomorrow.getTime()) + ":00", held.get("testTime").getAsString());
    }

    @Test
    public void tutorChoosesTheStudentsATestGoesTo() {
        // The picker loads students by batch code, and its message shows how many there are: 25.
        AssignTestToStudentsActivity choose = open(AssignTestToStudentsActivity.class, new Intent().putExtra("param_batch_code", CODE));
        assertEquals("25", text(choose.getWindow().getDecorView(), R.id.screen_message));
        ListView list = choose.findViewById(R.id.screen_list);
        assertEquals("Pupil 1", list.getAdapter().getItem(0));
        // Positions 0 and 2 check ids 201 and 203.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        scrollToEnd(list); // the students past the first twenty
        // Once scrolled, the adapter holds all 25, and position 24 is Pupil 25, id 225.
        assertEquals(25, list.getAdapter().getCount());
        list.setItemChecked(24, true);
        choose.findViewById(R.id.screen_action).performClick();
        assertTrue(choose.isFinishing());
        // The result is an ArrayList of Integer ids in position order, [201, 203, 225]; list
        // equality means the order must match too.
        assertEquals(new ArrayList<>(java.util.Arrays.asList(201, 203, 225)), shadowOf(choose).getResultIntent().getSerializableExtra("param_selected_ids"));
    }

    @Test
    public void tutorSeesTheResultsBestFirstThenDeletesTheTest() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Olympiad");
        // Ids 201, 202 and 203 get 40, 80 and 60 out of 100.
        marks(test, 201, 40, 202, 80, 203, 60);
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        assertEquals("Olympiad", text(results.getWindow().getDecorView(), R.id.screen_title));
        // Best first: 80, 60, 40, printed as doubles with ".0". Since rows reads every item, the
        // list holds only these three marked pupils, not all 25.
        assertEquals("Pupil 2: 80.0,Pupil 3: 60.0,Pupil 1: 40.0", rows(results.getWindow().getDecorView()));

        // The action deletes the test: B41 then lists no tests, and the screen sets RESULT_OK.
        results.findViewById(R.id.screen_action).performClick();
        assertEquals(0, listed().size());
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
    }

    @Test
    public void tutorDefinesSectionsThenEntersAStudentsMarks() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Olympiad");
        marks(test, 201, 40, 202, 80, 203, 60);
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        EditText input = results.findViewById(R.id.screen_input);
        // Sections are typed as "name: marks" pairs separated by commas, and menu item 1 saves
        // them; 60 + 40 = 100 becomes the held maxMarks.
        input.setText("Part A: 60, Part B: 40");
        shadowOf(results).clickMenuItem(1);
        assertEquals("Sections updated", text(results.getWindow().getDecorView(), R.id.screen_message));
        JsonObject held = routes.heldTest(test.getBatchTestId());
        assertEquals(100, held.get("maxMarks").getAsInt());
        assertEquals("Part B", held.getAsJsonArray("sections").get(1).getAsJsonObject().get("sectionName").getAsString());

        ((ListView) results.findViewById(R.id.screen_list)).performItemClick(null, 2, 0);
        assertEquals("Pupil 1", text(results.getWindow().getDecorView(), R.id.screen_message));
        // The section fields are hinted with the section names in order, so field 1 reads "Part
        // B".
        assertEquals("Part B", sectionField(results, 1).getHint().toString());
        // Each field saves as it is typed, with no save press: 55 + 40 = 95 becomes Pupil 1's
        // total, which moves the pupil to the top, giving 95, 80, 60.
        sectionField(results, 0).setText("55");
        sectionField(results, 1).setText("40");
        assertEquals("Pupil 1: 95.0,Pupil 2: 80.0,Pupil 3: 60.0", rows(results.getWindow().getDecorView()));
        JsonObject mine = routes.heldTest(test.getBatchTestId()).getAsJsonObject("marks").getAsJsonObject("201");
        assertEquals(95, mine.get("marks").getAsInt());
        // The held marks keep each section's score in sectionsList, in section order.
        assertEquals(40, mine.getAsJsonArray("sectionsList").get(1).getAsJsonObject().get("scoredMarks").getAsInt());

        // Menu item 3 opens the lowest-first list in android.R.id.content; with totals 95, 80 and
        // 60, position 0 is Pupil 3.
        shadowOf(results).clickMenuItem(3);
        idle();
        ((ListView) results.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        idle();
        // Picking a student there removes that list, leaving the student's section fields on the
        // results screen.
        assertNull("the marks to correct give way to the student's sections", results.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("Pupil 3", text(results.getWindow().getDecorView(), R.id.screen_message));
        // Only Part A is filled in, so Pupil 3's held total drops from 60 to 30.
        sectionField(results, 0).setText("30");
        idle();
        assertEquals(30, routes.heldTest(test.getBatchTestId()).getAsJsonObject("marks").getAsJsonObject("203").get("marks").getAsInt());
    }

    @Test
    public void sectionsWithHalfMarksAddUpToTheTestsMaximum() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Olympiad");
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        ((EditText) results.findViewById(R.id.screen_input)).setText("Part A: 12.5, Part B: 12.5");
        shadowOf(results).clickMenuItem(1);
        // The sections decide the maximum: 12.5 + 12.5 = 25, held as a whole 25.
        assertEquals(25, routes.heldTest(test.getBatchTestId()).get("maxMarks").getAsInt());
    }

    /** The field for the marks of the test's i-th section, of the student last tapped. */
    private static EditText sectionField(Activity results, int i) {
        // laidOut lays the recycler out so that its rows exist as children; i must point to a row
        // that was laid out.
        return laidOut(results, R.id.recyclerView).getChildAt(i).findViewById(R.id.et_marks);
    }

    @Test
    public void tutorMarksANewTestsStudentsThenCorrectsAMarkOnReopening() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Spelling");
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        ListView list = results.findViewById(R.id.screen_list);
        // With no marks yet, all 25 pupils are listed in id order, each shown with "-".
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("Pupil 1: -", list.getAdapter().getItem(0));
        EditText input = results.findViewById(R.id.screen_input);
        // A single section of 50 makes 50 the held maxMarks.
        input.setText("Dictation: 50");
        shadowOf(results).clickMenuItem(1);
        list.performItemClick(null, 0, 0);
        sectionField(results, 0).setText("42");
        // The row updates as soon as the field changes.
        assertEquals("Pupil 1: 42.0", list.getAdapter().getItem(0));
        assertEquals("the rest of the sheet is still to be marked", "Pupil 2: -", list.getAdapter().getItem(1));

        // A second results screen loads again from the backend, so its field shows the saved
        // "42.0".
        TestPerformanceActivity again = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        ((ListView) again.findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        assertEquals("42.0", sectionField(again, 0).getText().toString());
        // 47 replaces 42; the held mark becomes 47 and the maximum stays 50.
        sectionField(again, 0).setText("47");
        idle();
        assertEquals("Pupil 1: 47.0", ((ListView) again.findViewById(R.id.screen_list)).getAdapter().getItem(0));
        JsonObject held = routes.heldTest(test.getBatchTestId());
        assertEquals(50, held.get("maxMarks").getAsInt());
        assertEquals(47, held.getAsJsonObject("marks").getAsJsonObject("201").get("marks").getAsInt());
    }

    @Test
    public void marksAboveTheSectionsTotalAreRefused() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Quiz");
        // Pupil 1 (201) starts at 10.
        marks(test, 201, 10);
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        EditText input = results.findViewById(R.id.screen_input);
        input.setText("Part A: 20");
        shadowOf(results).clickMenuItem(1);
        ((ListView) results.findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        EditText partA = sectionField(results, 0);
        // 21 is over the single section's total of 20, so the screen shows the error, clears the
        // field and keeps the held mark at 10.
        partA.setText("21");
        idle();
        assertTrue(shows(results.getWindow().getDecorView(), "Marks cannot be greater than total marks!"));
        assertEquals("", partA.getText().toString());
        assertEquals(10, routes.heldTest(test.getBatchTestId()).getAsJsonObject("marks").getAsJsonObject("201").get("marks").getAsInt());
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last position moves the list toward its end; the measure and layout passes
        // at a fixed 480 by 800 make it build rows there, and idle() lets any loading that
        // triggers finish.
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
    }

    @Test
    public void tutorReachesAndCorrectsMarkedStudentsPastTheFirstPage() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Weekly");
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        ((EditText) results.findViewById(R.id.screen_input)).setText("Part A: 30, Part B: 20");
        shadowOf(results).clickMenuItem(1);
        ListView best = results.findViewById(R.id.screen_list);
        // Nobody has marks yet, so position 0 is Pupil 1, who gets 25 in Part A and so stays
        // first.
        best.performItemClick(null, 0, 0);
        sectionField(results, 0).setText("25");
        // Position 1 is then Pupil 2, who gets 15 in Part B.
        best.performItemClick(null, 1, 0);
        sectionField(results, 1).setText("15");
        idle();

        TestPerformanceActivity again = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        // Menu item 2 opens the best-first page as a fragment over the results.
        shadowOf(again).clickMenuItem(2);
        idle();
        View page = again.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        // Alpha 255 is a fully opaque colour, so nothing of the results shows through.
        assertEquals("the page hides the results under it", 255, ((android.graphics.drawable.ColorDrawable) page.getBackground()).getAlpha());
        ListView list = page.findViewById(R.id.screen_list);
        // The first page holds 20 rows; scrolling to the end brings in the other 5.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Pupil 1: 25.0", list.getAdapter().getItem(0));
        scrollToEnd(list);
        assertEquals(25, list.getAdapter().getCount());

        // The best-first page is popped before menu item 3 opens the lowest-first list.
        again.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(again).clickMenuItem(3);
        idle();
        list = again.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(R.id.screen_list);
        // Lowest first puts unmarked pupils first, starting at Pupil 3, and the marked ones last
        // in rising order: Pupil 2 (15) at 23, Pupil 1 (25) at 24.
        assertEquals("Pupil 3: -", list.getAdapter().getItem(0));
        scrollToEnd(list);
        assertEquals("Pupil 2: 15.0", list.getAdapter().getItem(23));
        assertEquals("Pupil 1: 25.0", list.getAdapter().getItem(24));
        list.performItemClick(null, 24, 0);
        idle();
        assertEquals("Pupil 1", text(again.getWindow().getDecorView(), R.id.screen_message));
        sectionField(again, 0).setText("28");
        idle();
        JsonObject held = routes.heldTest(test.getBatchTestId()).getAsJsonObject("marks");
        assertEquals(28, held.getAsJsonObject("201").get("marks").getAsInt());
        assertEquals(15, held.getAsJsonObject("202").get("marks").getAsInt());
        // Pupil 25 never got a mark, so the backend holds that pupil as absent.
        assertEquals(0, held.getAsJsonObject("225").get("isPresent").getAsInt());
    }

    @Test
    public void tutorMarksANewTestsStudentsBeyondTheFirstPage() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Recitation");
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        ListView best = results.findViewById(R.id.screen_list);
        best.performItemClick(null, 0, 0);
        idle();
        // Without sections, tapping a pupil asks for the marks.
        assertTrue(shows(results.getWindow().getDecorView(), "Enter the marks"));
        shadowOf(results).clickMenuItem(1);
        idle();
        // Saving with an empty input stores neither marks nor sections.
        assertEquals(0, routes.heldTest(test.getBatchTestId()).getAsJsonObject("marks").size());
        assertFalse(routes.heldTest(test.getBatchTestId()).has("sections"));
        ((EditText) results.findViewById(R.id.screen_input)).setText("30");
        best.performItemClick(null, 0, 0);
        assertEquals("Pupil 1: 30.0", best.getAdapter().getItem(0));
        assertEquals("Pupil 2: -", best.getAdapter().getItem(1));

        shadowOf(results).clickMenuItem(3);
        idle();
        View marks = results.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        ListView list = marks.findViewById(R.id.screen_list);
        // Lowest first, the 24 unmarked pupils, 2 to 25, fill positions 0 to 23, so after loading
        // Pupil 25 is at 23 and Pupil 1 at 24.
        assertEquals("Pupil 2: -", list.getAdapter().getItem(0));
        scrollToEnd(list);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("Pupil 25: -", list.getAdapter().getItem(23));
        ((EditText) marks.findViewById(R.id.screen_input)).setText("18");
        list.performItemClick(null, 23, 0);
        idle();
        // Best first, the unmarked rows come after both marked ones: 30, 18, then "-".
        assertEquals("Pupil 1: 30.0,Pupil 25: 18.0,Pupil 2: -", String.join(",", (String) best.getAdapter().getItem(0),
                (String) best.getAdapter().getItem(1), (String) best.getAdapter().getItem(2)));
        JsonObject held = routes.heldTest(test.getBatchTestId()).getAsJsonObject("marks");
        assertEquals(18, held.getAsJsonObject("225").get("marks").getAsInt());
        assertEquals(30, held.getAsJsonObject("201").get("marks").getAsInt());
        // Pupil 2 was not given a mark and is held as absent.
        assertEquals(0, held.getAsJsonObject("202").get("isPresent").getAsInt());
    }

    @Test
    public void tutorCorrectsMarksFromTheLowest() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Quiz");
        marks(test, 201, 40, 202, 80, 203, 60);
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        shadowOf(results).clickMenuItem(3);
        idle();
        Fragment marks = results.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(marks instanceof EditTestMarksFragment);
        // Lowest first gives 40, 60, 80, the reverse of the results screen's order.
        assertEquals("Pupil 1: 40.0,Pupil 3: 60.0,Pupil 2: 80.0", rows(marks.requireView()));
    }

    @Test
    public void tutorMovesTheEndOfATestOpenedFromTheTab() throws Exception {
        RecyclerView tab = testsTab("Mock");
        // The last child is the row of the only test, "Mock"; the started intent is opened as the
        // results screen.
        tab.getChildAt(tab.getChildCount() - 1).performClick();
        TestPerformanceActivity results = open(TestPerformanceActivity.class, shadowOf(details).getNextStartedActivity());
        // Menu item 4 starts the update screen, which gets the test as "param_test".
        shadowOf(results).clickMenuItem(4);
        Intent edit = shadowOf(results).getNextStartedActivity();
        TestBaseModel test = edit.getParcelableExtra("param_test");
        // The default zone is saved and set to a zone five and a half hours ahead of GMT; finally
        // restores it even when an assertion fails, so later tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            UpdateTestActivity update = open(UpdateTestActivity.class, edit);
            // testsTab posted the test at 04:00 GMT, which shows as 09:30 AM in this zone.
            assertEquals("05 Jan 2027, 09:30 AM", ((EditText) update.findViewById(R.id.screen_input)).getText().toString());
            ((EditText) update.findViewById(R.id.screen_input)).setText("07 Jan 2027, 09:15 AM");
            update.findViewById(R.id.screen_action).performClick();
            assertEquals("07 Jan 2027, 09:15 AM", text(update.getWindow().getDecorView(), R.id.screen_message));
        } finally {
            TimeZone.setDefault(zone);
        }
        // 09:15 AM at five and a half hours ahead of GMT is 03:45 GMT, which is what the backend
        // holds.
        assertEquals("the local time goes out in GMT", "2027-01-07 03:45:00", routes.heldTest(test.getBatchTestId()).get("testTime").getAsString());
    }

    @Test
    public void tutorSwitchesCustomGradingOn() throws Exception {
        CustomGradingActivity grading = open(CustomGradingActivity.class, new Intent());
        assertEquals("Custom grading off", text(grading.getWindow().getDecorView(), R.id.screen_message));
        // The action turns custom grading on, and the backend's grade stats then report
        // isCustomGrading 1.
        grading.findViewById(R.id.screen_action).performClick();
        assertEquals("Custom grading on", text(grading.getWindow().getDecorView(), R.id.screen_message));
        assertEquals(1, backend.sendJson("GET", "v2/batches/tests/grades/stats", null).getAsJsonObject()
                .getAsJsonObject("data").get("isCustomGrading").getAsInt());
    }

    @Test
    public void leaderboardRanksTheBatchByMarks() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Olympiad");
        marks(test, 201, 40, 202, 80, 203, 60);
        TestPerformanceActivity results = open(TestPerformanceActivity.class, new Intent().putExtra("param_test", test));
        // Menu item 5 opens the leaderboard in android.R.id.content, with one row for each of the
        // three marked pupils.
        shadowOf(results).clickMenuItem(5);
        idle();
        Fragment board = results.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(board instanceof LeaderboardFragment);
        RecyclerView list = board.requireView().findViewById(R.id.rv_leaderboard);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Pupil 2"));
    }

    @Test
    public void studentSeesOwnResultOnlyWhenThereIsOneAndResultsAreOpen() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Term");
        marks(test, 201, 64);
        // PARAM_CAN_ATTEMPT is set, and with it the action opens the attempt page, as checked
        // below.
        Intent intent = new Intent().putExtra("param_test", test).putExtra("param_batch_details", batch(BATCH_ID, CODE))
                .putExtra(StudentTestPerformanceActivity.PARAM_CAN_ATTEMPT, true);
        // The viewing student id decides whose result shows: 201 has 64 of 100.
        backend.dm.setParentViewingStudentId(201);
        StudentTestPerformanceActivity mine = open(StudentTestPerformanceActivity.class, intent);
        assertEquals("Your marks: 64.0 out of 100.0", text(mine.getWindow().getDecorView(), R.id.screen_message));
        mine.findViewById(R.id.screen_action).performClick();
        // The page started is the server's tests/<batchTestId>/appear address.
        assertEquals(backend.server.url() + "tests/" + test.getBatchTestId() + "/appear", shadowOf(mine).getNextStartedActivity().getDataString());

        // Pupil 2 (202) has no marks on this test.
        backend.dm.setParentViewingStudentId(202);
        assertEquals("No result yet", text(open(StudentTestPerformanceActivity.class, intent).getWindow().getDecorView(), R.id.screen_message));

        TestBaseModel hidden = new TestBaseModel();
        hidden.setTestName("Hidden");
        // Made with isResultVisible 0, so 202's 70 stays hidden; putExtra replaces "param_test" in
        // the reused intent.
        hidden.setBatchTestId(backend.sendJson("POST", "v2/batches/tests", "{\"batchId\":41,\"testName\":\"Hidden\",\"isResultVisible\":0}")
                .getAsJsonObject().getAsJsonObject("createTest").get("batchTestId").getAsInt());
        marks(hidden, 202, 70);
        assertEquals("Results are not shared yet", text(open(StudentTestPerformanceActivity.class, intent.putExtra("param_test", hidden)).getWindow().getDecorView(), R.id.screen_message));
    }

    @Test
    public void aSignedInStudentOpensTheirOwnMarksFromTheBatchsTestsTab() throws Exception {
        // The signed-in student's id is added as a 26th entry in T9's roster, so the tab can find
        // that student's marks.
        int me = backend.signedIn("9822200022", "Meera Nair", 1).get("studentId").getAsInt();
        JsonArray students = pupils();
        JsonObject self = new JsonObject();
        self.addProperty("studentId", me);
        self.addProperty("name", "Meera Nair");
        students.add(self);
        int id = batchT9();
        routes.putBatch(id, "T9", students);
        // Without an explicit locale the default one formats the digits; the time is one day
        // (86400000 ms) in the past, so the test has already started.
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        TestBaseModel test = new TestBaseModel();
        test.setBatchTestId(backend.sendJson("POST", "v2/batches/tests", "{\"batchId\":" + id + ",\"testName\":\"Unit 3\",\"testType\":\"offline\",\"isResultVisible\":1,\"testTime\":\""
                + gmt.format(System.currentTimeMillis() - 86400000) + "\"}").getAsJsonObject().getAsJsonObject("createTest").get("batchTestId").getAsInt());
        marks(test, me, 71);
        // The role must be switched to student before the student batch screen opens.
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "T9").putExtra("param_open_tab", "tests"));
        RecyclerView list = laidOut(batch, R.id.rv_tests);
        assertTrue(shows(list, "Unit 3"));
        // The last child is the test row; any heading comes before it.
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(StudentTestPerformanceActivity.class.getName(), next.getComponent().getClassName());
        StudentTestPerformanceActivity mine = open(StudentTestPerformanceActivity.class, next);
        assertEquals("Unit 3", text(mine.getWindow().getDecorView(), R.id.screen_title));
        assertEquals("Your marks: 71.0 out of 100.0", text(mine.getWindow().getDecorView(), R.id.screen_message));
    }

    @Test
    public void aStudentsMarkedTestsShowOnTheProfilesPerformanceTab() throws Exception {
        TestBaseModel test = assign(batch(BATCH_ID, CODE), "Term");
        marks(test, 201, 64);
        // Gives user 201's profile a Performance tab with a Tests sub-tab, where the marked test
        // should be listed.
        backend.send("PUT", "v2/profiles/users/tabs?userId=201", "{metaData:{userId:201, studentId:201, name:'Pupil 1', type:1},"
                + " tabs:[{tabName:'Performance', tabNameToShow:'Performance', tabCategory:4, subTabs:[{id:1, name:'Tests', nameToShow:'Tests'}]}]}");
        UserProfileActivity profile = open(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_USER_ID, "201"));
        // The profile loads asynchronously, so waitFor polls until the recycler exists and shows
        // the test.
        waitFor(() -> profile.findViewById(R.id.recyclerView) != null && shows(laidOut(profile, R.id.recyclerView), "Term"));
        RecyclerView tests = laidOut(profile, R.id.recyclerView);
        assertTrue(shows(tests, "Term"));
        // 64 out of a maximum of 100 shows as "64.0%".
        assertTrue(shows(tests, "64.0%"));
    }

    @Test
    public void tutorMakesAPracticePaperThenUploadsIt() throws Exception {
        CreateTestActivity create = open(CreateTestActivity.class, new Intent().putExtra("param_batch_details", batch(BATCH_ID, CODE)));
        // Menu item 1 makes a practice paper, closes the create screen and starts the update
        // screen with the paper and its testId.
        shadowOf(create).clickMenuItem(1);
        assertTrue(create.isFinishing());
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(UpdateTestActivity.class.getName(), next.getComponent().getClassName());
        TestBaseModel paper = next.getParcelableExtra("param_test");
        JsonObject held = routes.heldTest(paper.getBatchTestId());
        assertEquals(BATCH_ID, held.get("batchId").getAsInt());
        assertEquals(held.get("testId").getAsInt(), next.getIntExtra("PARAM_TEST_ID", 0));

        UpdateTestActivity edit = open(UpdateTestActivity.class, next);
        // Correct answers default to +4 marks, so 15 questions give a maximum of 60, as checked
        // below.
        assertEquals("+4", ((EditText) edit.findViewById(R.id.etCorrectMarks)).getText().toString());
        ((EditText) edit.findViewById(R.id.noOfQue)).setText("15");
        // A small file with a PDF header in the cache dir is the file the picker returns.
        File sheet = new File(edit.getCacheDir(), "dpp1-key.pdf");
        java.nio.file.Files.write(sheet.toPath(), "%PDF-1.4 key".getBytes());
        shadowOf(Backend.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Fragment form = edit.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((androidx.fragment.app.DialogFragment) form.getChildFragmentManager().findFragmentByTag("UploadQuePaperBottomSheet")).requireView().findViewById(R.id.upload_pdfs).performClick();
        idle();
        // The upload button starts a chooser whose wrapped "chooser" intent is ACTION_GET_CONTENT;
        // the pick comes back as a list of file URIs under SELECTED_DOCS.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.<Intent>getParcelableExtra("chooser").getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("SELECTED_DOCS", new ArrayList<>(Arrays.asList(Uri.fromFile(sheet)))));
        // the upload dialog takes its files' events on the main thread, as on a device
        RxAndroidPlugins.setMainThreadSchedulerHandler(sch -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Done starts the upload; waitFor polls until the next activity is queued, which happens
        // only when the upload has finished.
        edit.findViewById(co.april2019.raksha.R.id.b_done).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);

        Intent page = shadowOf(edit).getNextStartedActivity();
        // The page opened afterwards is the server's tests/<batchTestId>/paper address.
        assertEquals(backend.server.url() + "tests/" + paper.getBatchTestId() + "/paper", page.getStringExtra("PARAM_URL"));
        held = routes.heldTest(paper.getBatchTestId());
        assertEquals(15, held.get("totalQuestions").getAsInt());
        assertEquals(60.0, held.get("maxMarks").getAsDouble(), 0);
        JsonObject uploaded = held.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("dpp1-key.pdf", uploaded.get("fileName").getAsString());
        // The store's base address is the part of a signed upload URL before "uploads/"; adding
        // the attachment key to it gives the address of the uploaded file.
        String store = backend.sendJson("POST", "v2/users/getS3SignedUrl", "{\"exts\":[{\"name\":\"pdf\"}]}").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uploadSignedUrl").getAsString();
        try (java.io.InputStream in = new java.net.URL(store.substring(0, store.indexOf("uploads/")) + uploaded.get("attachment").getAsString()).openStream()) {
            assertEquals("the file is in the store under its key", "%PDF-1.4 key", new String(in.readAllBytes()));
        }
    }

    /**
     * Set only by testsTab and read by the tab tests and setFromTheTab, which therefore need
     * testsTab to have run first.
     */
    private BatchDetailsActivity details;

    /** The tutor's own batch T9 (the 25 pupils, these offline tests) opened on its tests tab, as the batch deeplink opens it. */
    private RecyclerView testsTab(String... names) throws Exception {
        // Tutor role with user id 9, and the batch's ownerId set to 9 below, so T9 opens as this
        // tutor's own batch.
        backend.dm.setUserType(AppHelper.UserRole.TUTOR.getValue());
        backend.dm.setCurrentUserId(9);
        int id = batchT9();
        JsonObject owner = new JsonObject();
        owner.addProperty("ownerId", 9);
        // blockingFirst waits for the owner change before any test is posted or the screen opens.
        backend.dm.editBatch(backend.dm.getAuthToken(), "T9", owner).blockingFirst();
        // Each named test is offline and starts at the same fixed GMT time, 04:00.
        for (String name : names) backend.send("POST", "v2/batches/tests", "{\"batchId\":" + id + ",\"testName\":\"" + name + "\",\"testType\":\"offline\",\"testTime\":\"2027-01-05 04:00:00\"}");
        details = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "T9").putExtra("param_open_tab", "tests"));
        return laidOut(details, R.id.rv_tests);
    }

    private int batchT9() throws Exception {
        backend.send("POST", "v2/batches/create/new", "{\"batchCode\":\"T9\",\"batchName\":\"Algebra\",\"batchStartDate\":\"2026-12-01\"}");
        // The id is read from the overview, because the create response is not parsed.
        int id = backend.sendJson("GET", "v2/batches/T9/overview", null).getAsJsonObject().getAsJsonObject("data").get("batchId").getAsInt();
        JsonArray added = new JsonArray(); // the tutor's three students, held by the batches side
        // T9's own roster has three students, which is why its results list shows only Pupil 1 to
        // Pupil 3.
        for (int i = 1; i <= 3; i++) added.add(com.google.gson.JsonParser.parseString("{\"name\":\"Pupil " + i + "\",\"mobile\":\"980000000" + i + "\"}"));
        JsonObject body = new JsonObject();
        body.add("students", added);
        backend.send("POST", "batches/T9/students", body.toString());
        return id;
    }

    @Test
    public void tutorBrowsesTheBatchsTestsAndOpensOnesResults() throws Exception {
        // Both tests show; the last child is "Unit 2", which the tap then opens.
        RecyclerView list = testsTab("Unit 1", "Unit 2");
        assertTrue(shows(list, "Unit 1"));
        assertTrue(shows(list, "Unit 2"));
        View row = list.getChildAt(list.getChildCount() - 1);
        row.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(TestPerformanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Unit 2", next.<TestBaseModel>getParcelableExtra("param_test").getTestName());
        TestPerformanceActivity results = open(TestPerformanceActivity.class, next);
        // T9's three students are listed in id order, none of them marked.
        assertEquals("Pupil 1: -,Pupil 2: -,Pupil 3: -", rows(results.getWindow().getDecorView()));
    }

    @Test
    public void tutorSearchesTheBatchsTests() throws Exception {
        RecyclerView list = testsTab("Unit 1", "Revision");
        androidx.appcompat.widget.SearchView search = details.findViewById(co.april2019.raksha.R.id.search_view);
        search.setQuery("Rev", false);
        // The looper is moved on 600 ms of fake time so delayed work set off by the query runs
        // before the relayout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        laidOut(details, R.id.rv_tests);
        assertTrue(shows(list, "Revision"));
        // "Unit 1" does not match "Rev" and is filtered out.
        assertFalse(shows(list, "Unit 1"));
    }

    @Test
    public void tutorStartsAssigningATestFromTheTabOnAChaptersTopics() throws Exception {
        testsTab();
        // The tutor is signed in under a display name that the new test's row then shows.
        backend.signedIn("9811100011", "Asha Rao");
        details.findViewById(R.id.btn_add_test).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CreateTestActivity.class.getName(), next.getComponent().getClassName());
        BatchBaseModel batch = next.getParcelableExtra("param_batch_details");
        assertEquals("T9", batch.getBatchCode());
        int subject = backend.sendJson("POST", "v2/batch/subject", "{\"name\":\"Physics\",\"batchId\":" + batch.getBatchId() + "}").getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        // The chapter has one topic in the first array and two in the second; the topic list shows
        // all three in that order.
        int chapter = routes.putChapter(subject, "Optics", new String[]{"Lenses"}, new String[]{"Mirrors", "Prisms"});

        CreateTestActivity create = open(CreateTestActivity.class, next);
        ((ListView) create.findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        idle();
        Fragment chapters = create.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(chapters instanceof SelectChapterFragment);
        assertEquals("Optics", rows(chapters.requireView()));
        ((ListView) chapters.requireView().findViewById(R.id.screen_list)).performItemClick(null, 0, 0);
        idle();
        Fragment topics = create.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(topics instanceof SelectTopicFragment);
        assertEquals("Lenses,Mirrors,Prisms", rows(topics.requireView()));
        ((ListView) topics.requireView().findViewById(R.id.screen_list)).setItemChecked(1, true);
        topics.requireView().findViewById(R.id.screen_action).performClick();
        idle();
        assertNull(create.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("Physics, Optics: Mirrors", text(create.getWindow().getDecorView(), R.id.screen_message));
        ((EditText) create.findViewById(R.id.screen_input)).setText("Weekly quiz");
        create.findViewById(R.id.screen_action).performClick();
        assertTrue(create.isFinishing());
        JsonObject held = routes.heldTest(shadowOf(create).getResultIntent().<TestBaseModel>getParcelableExtra("param_test").getBatchTestId());
        // Mirrors' id is read back as the first entry of otherTopics; the held ids are strings
        // inside arrays.
        String mirrors = backend.sendJson("GET", "tests/chapters/" + chapter + "/batchId/" + batch.getBatchId(), null).getAsJsonObject()
                .getAsJsonObject("topics").getAsJsonArray("otherTopics").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(subject, held.get("subjectId").getAsInt());
        assertEquals("[\"" + chapter + "\"]", held.get("chapterIds").toString());
        assertEquals("[\"" + mirrors + "\"]", held.get("topicIds").toString());
        // With the result handed back, the tab shows a sheet titled with the new test's name and
        // reloads its rows.
        shadowOf(details).receiveResult(next, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Weekly quiz", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString());

        RecyclerView list = laidOut(details, R.id.rv_tests);
        assertTrue(shows(list, "Weekly quiz"));
        assertTrue(shows(list, "By Asha Rao"));
        String when = text(list.getChildAt(list.getChildCount() - 1), R.id.tv_test_time);
        // The message is the time text, so a failure shows what was actually there.
        assertTrue(when, when.startsWith("Starts at ") && !when.contains("null"));
    }

    /** The tab's rows as the user reads them: each heading, then each test's label, name, tutor and time. */
    private static String read(RecyclerView list) {
        // Only laid-out children are read, so a test must lay the list out first.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Heading rows are recognised by tv_header_text and written as "[heading] ".
            if (row.findViewById(R.id.tv_header_text) != null) {
                s.append("[").append(text(row, R.id.tv_header_text)).append("] ");
                continue;
            }
            // Every row that is not a heading must have all three label views; only visible labels
            // are written, using the text of each label's first child.
            for (int label : new int[]{R.id.ll_offline_label, R.id.ll_online_label, R.id.ll_practice_label}) {
                View shown = row.findViewById(label);
                if (shown.getVisibility() == View.VISIBLE) s.append(((TextView) ((android.view.ViewGroup) shown).getChildAt(0)).getText()).append(": ");
            }
            // Every test row is written as "name, tutor, time; ", so an empty time gives "name,
            // tutor, ; ".
            s.append(text(row, R.id.tv_test_name)).append(", ").append(text(row, R.id.tv_assignee_name)).append(", ").append(text(row, R.id.tv_test_time)).append("; ");
        }
        return s.toString();
    }

    /** Sets a test from the tab's add button: named, at the picked start (else now), or as a practice paper; the tab then reloads. */
    private void setFromTheTab(String name, Calendar start, boolean practice) {
        // The add button starts the create screen, opened here from the intent it started.
        details.findViewById(R.id.btn_add_test).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        CreateTestActivity create = open(CreateTestActivity.class, next);
        ((EditText) create.findViewById(R.id.screen_input)).setText(name);
        // A null start skips the timings fragment, leaving the start time the screen already has.
        if (start != null) pickStart((TestTimingsFragment) create.getSupportFragmentManager().findFragmentById(R.id.fragment_container), start, 10, 30);
        // A practice paper is made with menu item 1, any other test with the action button.
        if (practice) shadowOf(create).clickMenuItem(1);
        else create.findViewById(R.id.screen_action).performClick();
        // Handing the result back to details, then idle(), is what lets the tab reload.
        shadowOf(details).receiveResult(next, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        idle();
    }

    @Test
    public void tutorAndStudentSeeEachKindOfTestUnderItsHeadingWithItsLabelTutorAndTime() throws Exception {
        testsTab();
        backend.signedIn("9811100011", "Asha Rao");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // "Unit test" starts tomorrow at 10:30, so it falls under the upcoming heading.
        setFromTheTab("Unit test", tomorrow, false);
        // set now, it starts and ends at the minute (a test listed in that very second would still be on)
        while (Calendar.getInstance().get(Calendar.SECOND) < 2) Thread.sleep(200);
        setFromTheTab("Quiz", null, false);
        setFromTheTab("DPP 1", null, true);
        // Set to the time picked, so the expected "Starts at" text matches it.
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 30);
        String mine = read(laidOut(details, R.id.rv_tests));
        // The fixed part of the text is quoted, and the Quiz's time is matched by pattern, since
        // it was set at a minute not known beforehand. The order is upcoming, ongoing practice
        // paper, then completed quiz.
        assertTrue(mine, mine.matches(java.util.regex.Pattern.quote("[upcoming] Offline: Unit test, By Asha Rao, Starts at "
                + new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.getDefault()).format(tomorrow.getTime())
                + "; [Event ongoing] Practice paper: DPP 1, By Asha Rao, ; [Event completed] Offline: Quiz, By Asha Rao, Starts at ")
                + "\\d\\d \\w+ \\d{4}, \\d\\d:\\d\\d [AP]M; "));

        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "T9").putExtra("param_open_tab", "tests"));
        RecyclerView theirs = laidOut(batch, R.id.rv_tests);
        // The student's tab must read the same as the tutor's.
        assertEquals(mine, read(theirs));
        // Child 3 is the practice paper row: upcoming heading, Unit test, ongoing heading, DPP 1.
        theirs.getChildAt(3).findViewById(R.id.btnAttemptTest).performClick();
        idle();
        Intent paper = shadowOf(batch).getNextStartedActivity();
        assertEquals(CMSWebviewActivity.class.getName(), paper.getComponent().getClassName());
        assertTrue(paper.getStringExtra("PARAM_CMS_URL").endsWith("/appear"));
    }

    @Test
    public void aPracticePaperScrolledToShowsNoOtherTestsTime() throws Exception {
        testsTab();
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // One day ahead in GMT, so the twelve offline tests are upcoming and fill more than one
        // screen.
        String tomorrow = gmt.format(System.currentTimeMillis() + 86400000L);
        for (int i = 1; i <= 12; i++) backend.send("POST", "v2/batches/tests", "{\"batchCode\":\"T9\",\"testName\":\"Unit " + i + "\",\"testType\":\"offline\",\"testTime\":\"" + tomorrow + "\"}");
        // The practice paper is made through v3 create and gets no start time.
        backend.send("POST", "v3/batches/tests/create", "{\"batchCode\":\"T9\",\"testName\":\"DPP 1\"}");
        RecyclerView list = open(BatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "T9").putExtra("param_open_tab", "tests")).findViewById(R.id.rv_tests);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View paper = null;
        // Scrolls 200 pixels at a time, at most 100 times, until a row shows "DPP 1"; if none
        // does, paper stays null and text() throws.
        for (int scrolled = 0; paper == null && scrolled < 100; scrolled++) {
            list.scrollBy(0, 200);
            for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), "DPP 1")) paper = list.getChildAt(i);
        }
        // The paper's row is reached by scrolling past rows with times, and its time must still be
        // empty.
        assertEquals("", text(paper, R.id.tv_test_time));
    }

    @Test
    public void studentAttemptsAnOngoingTestFromTheBatchsTestsTab() throws Exception {
        int id = batchT9();
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis();
        backend.signedIn("9811100011", "Asha Rao"); // the tutor sets it (no screen of the app sets an online test)
        // Starts an hour (3600000 ms) ago and ends an hour from now, so the online test is going
        // on; the auth token goes in the query.
        int test = backend.sendJson("POST", "v2/batches/tests?x-access-token=" + backend.dm.getAuthToken(), "{\"batchId\":" + id + ",\"testName\":\"Live quiz\",\"testType\":\"online\",\"startTestTime\":\""
                + gmt.format(now - 3600000) + "\",\"testTime\":\"" + gmt.format(now + 3600000) + "\"}").getAsJsonObject().getAsJsonObject("createTest").get("batchTestId").getAsInt();
        backend.dm.setUserType(AppHelper.UserRole.STUDENT.getValue());
        StudentBatchDetailsActivity batch = open(StudentBatchDetailsActivity.class, new Intent().putExtra("PARAM_BATCH_CODE", "T9").putExtra("param_open_tab", "tests"));
        RecyclerView list = laidOut(batch, R.id.rv_tests);
        // An ongoing online test shows "Ends at" with its end time in the local format.
        assertEquals("[Event ongoing] Online: Live quiz, By Asha Rao, Ends at "
                + new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.getDefault()).format(new java.util.Date(now + 3600000)) + "; ", read(list));
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btnAttemptTest).performClick();
        idle();
        Intent next = shadowOf(batch).getNextStartedActivity();
        assertEquals(CMSWebviewActivity.class.getName(), next.getComponent().getClassName());
        // Attempting it opens the CMS web view on the server's tests/<id>/appear address.
        assertEquals(backend.server.url() + "tests/" + test + "/appear", next.getStringExtra("PARAM_CMS_URL"));
    }
}
