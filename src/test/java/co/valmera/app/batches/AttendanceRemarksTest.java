/*
 * Tests two presenters of the marking sheet against the data manager and clock of the batch test
 * base. AttendancePresenter builds the JSON payloads and saves remarks, and
 * AttendancePresenterImpl marks a day. A remark is saved only once attendance exists, so the
 * second test fails first, then marks the day through the other presenter and retries the same
 * call.
 */
package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.attendance.AttendancePresenterImpl;
import app.attendance.AttendanceView;

import attendance.mark.AttendanceActionView;
import attendance.mark.AttendancePresenter;

import co.valmera.app.data.model.attendance.AttendanceItem;

import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.junit.Test;

import testsupport.ViewRecorder;

/** The marking sheet: what is sent for all students and for the changed ones, and a student's remark. */
public class AttendanceRemarksTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();

    /**
     * Student ids are positions plus one, so sheet(1, 0, 1) yields students 1, 2 and 3 with
     * presence 1, 0 and 1.
     */
    private static ArrayList<AttendanceItem> sheet(int... presence) {
        ArrayList<AttendanceItem> items = new ArrayList<>();
        for (int i = 0; i < presence.length; i++) {
            AttendanceItem item = new AttendanceItem();
            item.setStudentId(i + 1);
            item.setPresent(presence[i]);
            items.add(item);
        }
        return items;
    }

    @Test
    public void changedAttendanceCarriesTheNewValues() {
        AttendancePresenter<AttendanceActionView> sheet = new AttendancePresenter<>(dm, now, disposables());

        // Only student 2 differs between the two sheets, 0 before and 1 after, so a single entry
        // results and it carries the new value 1.
        JsonArray changed = sheet.getChangedAttendance(sheet(1, 0, 1), sheet(1, 1, 1));

        assertEquals(1, changed.size());
        assertEquals(2, changed.get(0).getAsJsonObject().get("studentId").getAsInt());
        assertEquals(1, changed.get(0).getAsJsonObject().get("isPresent").getAsInt());
        // Unlike the diff, getAttendanceJson emits one entry per student, changed or not.
        assertEquals(3, sheet.getAttendanceJson(sheet(1, 0, 1)).size());
    }

    @Test
    public void remarkIsSavedOnMarkedAttendanceOnly() {
        createBatch("ART1", "Art", 1, 2);
        int batchId = batchId("ART1");
        AttendancePresenter<AttendanceActionView> sheet = new AttendancePresenter<>(dm, now, disposables());
        sheet.attachPresenter(recorder.view(AttendanceActionView.class));

        // Before any marking, the remark call is rejected, and the server's message arrives as the
        // first argument of showError.
        sheet.updateRemark(2, 1, "Late", batchId, -1);
        assertEquals("Attendance not found", recorder.last("showError")[0]);

        AttendancePresenterImpl<AttendanceView> marking = new AttendancePresenterImpl<>(dm, now, disposables());
        marking.attachPresenter(new ViewRecorder().view(AttendanceView.class));
        // Marks both students on the same day and batch, so the identical remark call below now
        // finds attendance to attach to.
        marking.markAttendance(batchId, "2026-12-14", sheet.getAttendanceJson(sheet(1, 0)), false, -1, null);
        sheet.updateRemark(2, 1, "Late", batchId, -1);
        // A successful save shows only as a call to onRemarkUpdated; its arguments are not
        // checked.
        assertTrue(recorder.names.contains("onRemarkUpdated"));
    }
}
