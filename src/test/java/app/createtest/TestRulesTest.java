/*
 * Checks helpers of three presenters that compute locally: comparing and formatting times,
 * building the marks-sheet request bodies, and building the test-assignment bodies. Each presenter
 * is built with null for its first two arguments. The default time zone is set to Asia/Kolkata
 * before each test and restored afterwards, because the expected hours and strings assume its
 * UTC+5:30 offset.
 */
package app.createtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.createtest.testtimings.TestTimingsPresenter;
import app.tutor.testsections.TestPerformanceMvpView;
import app.tutor.testsections.TestPerformancePresenterImpl;
import app.ui.base.SessionView;
import app.ui.tutor.createtest.di.CreateTestMvpView;
import app.ui.tutor.createtest.di.CreateTestPresenter;
import app.util.AppHelper;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.StudentMarks;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules tests rest on: time limits, what a marks sheet sends, and which times an assignment carries. */
@RunWith(RobolectricTestRunner.class)
public class TestRulesTest {
    /**
     * Saves the JVM default zone when the test instance is created, so tearDown can restore it;
     * without this, later tests in the same JVM would run in Kolkata time.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Builds a local Calendar with seconds set to zero. The month is zero-based, so 0 means
     * January. Calendar.set leaves milliseconds at the current instant's value.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, 0);
        return c;
    }

    @Test
    public void timingsCompareToTheMinuteAndAgainstNow() {
        TestTimingsPresenter<SessionView> t = new TestTimingsPresenter<>(null, null, new CompositeDisposable());
        // 10:29 and 10:30 on the same day are one minute apart, which counts as earlier.
        assertTrue(t.isEarlierThan(at(2027, 0, 5, 10, 29), at(2027, 0, 5, 10, 30)));
        // Equal minutes are not earlier, even though the two Calendars were created at slightly
        // different milliseconds.
        assertFalse("seconds do not count", t.isEarlierThan(at(2027, 0, 5, 10, 30), at(2027, 0, 5, 10, 30)));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(t.isPast(yesterday));
        assertFalse(t.isPast(tomorrow));
        // Yesterday at 23:59 comes before any moment today and tomorrow at 00:00 comes after it,
        // so both checks hold whatever the clock reads when the test runs.
        assertTrue(t.isTimeBeforeNow(yesterday, 23, 59));
        assertFalse(t.isTimeBeforeNow(tomorrow, 0, 0));
        // The expected output has the day, short month, year, 12-hour time and an AM/PM marker.
        assertEquals("05 Jan 2027 10:30 AM", t.formatDateTime(at(2027, 0, 5, 10, 30)));
        Calendar parsed = Calendar.getInstance();
        // The server string is 05:00 UTC; adding the zone's 5:30 offset gives 10:30 local, which
        // the next two checks read.
        parsed.setTimeInMillis(t.parseTimestamp("2027-01-05T05:00:00.000Z"));
        assertEquals("server times are GMT", 10, parsed.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, parsed.get(Calendar.MINUTE));
    }

    @Test
    public void marksSheetSendsOnlyChangedRowsAndNoMarksForAbsentees() {
        TestPerformancePresenterImpl<TestPerformanceMvpView> p = new TestPerformancePresenterImpl<>(null, null, new CompositeDisposable());
        // Three rows. Row 0 has one section (id 7). Row 1 has 0 in its second field and is the row
        // expected to be sent without scoredMarks. Row 2 has no sections.
        ArrayList<StudentMarks> sheet = new ArrayList<>(Arrays.asList(
                new StudentMarks(1, 1, 30.0, new ArrayList<>(Arrays.asList(new TestSections(7, "A", 20.0, 18.0)))),
                new StudentMarks(2, 0, 12.0, null),
                new StudentMarks(3, 1, 25.0, null)));
        // Only positions 0 and 1 are in the changed set, so row 2 is left out and studentMarks
        // holds two entries. The true flag is expected to become sendSMS 1.
        JsonObject body = p.buildSubmitMarksParams(9, 40, sheet, true, new HashSet<>(Arrays.asList(0, 1)));
        assertEquals(2, body.getAsJsonArray("studentMarks").size());
        JsonObject present = body.getAsJsonArray("studentMarks").get(0).getAsJsonObject();
        JsonObject absent = body.getAsJsonArray("studentMarks").get(1).getAsJsonObject();
        assertEquals(30.0, present.get("scoredMarks").getAsDouble(), 0);
        assertEquals(7, present.getAsJsonArray("sections").get(0).getAsJsonObject().get("sectionId").getAsInt());
        // Row 1 is still sent even though 12.0 marks were given, but it carries no scoredMarks.
        assertFalse(absent.has("scoredMarks"));
        assertEquals(1, body.get("sendSMS").getAsInt());

        // The upload body takes all three rows. A maximum of -1 leaves maxMarks out, and false
        // gives sendSMS 0.
        JsonObject upload = p.buildUploadParams(9, sheet, -1, false);
        assertFalse("no maximum given", upload.has("maxMarks"));
        assertEquals(3, upload.getAsJsonArray("studentMarks").size());
        assertEquals(0, upload.get("sendSMS").getAsInt());
    }

    @Test
    public void onlineCmsTestCarriesItsWindowAndAttemptsOfflineOnlyItsDate() {
        CreateTestPresenter<CreateTestMvpView> p = new CreateTestPresenter<>(null, null, new CompositeDisposable());
        TestBaseModel online = new TestBaseModel();
        // An online test whose questions come from the CLP_CMS source is the case that carries its
        // start, end and result times and its attempt count.
        online.setTestType(AppHelper.TestMode.Online.getValue());
        online.setOnlineTestType(AppHelper.QuestionSource.CLP_CMS.getValue());
        online.setBatchTestId(77);
        online.setStartTime("05 Jan 2027, 10:30 AM");
        online.setEndTime("05 Jan 2027, 12:30 PM");
        online.setResultTime("06 Jan 2027, 09:00 AM");
        online.setNumberOfAttempts(2L);
        JsonObject sent = p.buildAssignTestParams(online);
        assertEquals("online", sent.get("testType").getAsString());
        assertEquals(77, sent.get("testId").getAsInt());
        // Each time is sent in UTC. Start 10:30 Kolkata becomes 05:00, end 12:30 becomes 07:00,
        // and the result time 09:00 on the next day becomes 03:30.
        assertEquals("2027-01-05 05:00:00", sent.get("startTestTime").getAsString());
        assertEquals("2027-01-05 07:00:00", sent.get("testTime").getAsString());
        assertEquals("2027-01-06 03:30:00", sent.get("resultVisibilityTime").getAsString());
        assertEquals(2, sent.get("numberOfAttempts").getAsInt());

        // Changing only the question source removes startTestTime, so the time window depends on
        // the source and not just on online mode.
        online.setOnlineTestType(AppHelper.QuestionSource.PRO_PROFS.getValue());
        assertFalse(p.buildAssignTestParams(online).has("startTestTime"));

        TestBaseModel offline = new TestBaseModel();
        offline.setTestType(AppHelper.TestMode.Offline.getValue());
        offline.setTestName("Unit 2");
        offline.setStartTime("05 Jan 2027, 10:30 AM");
        JsonObject paper = p.buildAssignTestParams(offline);
        assertEquals("offline", paper.get("testType").getAsString());
        assertEquals("Unit 2", paper.get("testName").getAsString());
        // An offline test sends its start time as testTime, converted the same way, together with
        // its name and no testId.
        assertEquals("2027-01-05 05:00:00", paper.get("testTime").getAsString());
        assertFalse(paper.has("testId"));
        assertFalse("no picks given, none sent", paper.has("selectedIdArray"));
    }
}
