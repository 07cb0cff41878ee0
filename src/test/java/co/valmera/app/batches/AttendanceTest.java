/*
 * Marks, re-marks and updates one day's attendance for a freshly created batch through
 * AttendancePresenterImpl, and reads each outcome from the recorded view calls. Attendance can be
 * marked only once per batch and day: a second mark is refused by the server, and changes go
 * through updateAttendance, which also has the view refresh its list.
 */
package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.attendance.AttendancePresenterImpl;
import app.attendance.AttendanceView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import testsupport.ViewRecorder;

/** Marking a day's attendance, updating it and reading it back. */
public class AttendanceTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();
    private AttendancePresenterImpl<AttendanceView> presenter;
    private int batchId;

    @Before
    public void setUp() {
        createBatch("ENG7", "English", 11, 12);
        batchId = batchId("ENG7");
        presenter = new AttendancePresenterImpl<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(AttendanceView.class));
    }

    /**
     * Produces two entries, the first student present (isPresent 1) and the second absent (0). So
     * students(11, 12) marks 11 present and 12 absent, and students(12, 11) swaps them.
     */
    private static JsonArray students(int present, int absent) {
        JsonArray students = new JsonArray();
        for (int[] s : new int[][]{{present, 1}, {absent, 0}}) {
            JsonObject o = new JsonObject();
            o.addProperty("studentId", s[0]);
            o.addProperty("isPresent", s[1]);
            students.add(o);
        }
        return students;
    }

    @Test
    public void markedAttendanceIsUpdatedNotMarkedTwice() {
        presenter.markAttendance(batchId, "2026-12-14", students(11, 12), false, -1, null);
        // Same batch and day with the presence swapped, so the server refuses with its message
        // instead of overwriting the first mark.
        presenter.markAttendance(batchId, "2026-12-14", students(12, 11), false, -1, null);
        assertEquals("Attendance already marked", recorder.last("showErrorMessage")[0]);

        presenter.updateAttendance(batchId, "2026-12-14", students(12, 11), false, -1);
        assertEquals(false, recorder.last("onAttendanceUpdated")[0]);
        assertTrue(recorder.names.contains("refreshAttendanceList"));
    }

    @Test
    public void historyOfAnUnmarkedDayClosesWithTheServersMessage() {
        // No attendance exists for this day, so the view shows the server's message and closes the
        // history screen.
        presenter.fetchAttendanceHistory(batchId, "2026-12-01", -1);
        assertEquals("No attendance for this date", recorder.last("showErrorMessage")[0]);
        assertTrue(recorder.names.contains("closeAttendanceHistory"));
    }

}
