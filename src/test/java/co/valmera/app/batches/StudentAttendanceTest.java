package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.attendance.AttendancePresenter;
import app.ui.attendance.AttendanceView;

import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.attendance.StudentAttendanceModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;

import testsupport.ViewRecorder;

/** A student's month of attendance, as the tutor sees it, and a class rated. */
public class StudentAttendanceTest extends BatchTestBase {

    private void mark(int batchId, String date, String topic) {
        JsonObject present = new JsonObject();
        present.addProperty("studentId", 11);
        present.addProperty("isPresent", 1);
        JsonArray students = new JsonArray();
        students.add(present);
        JsonObject body = new JsonObject();
        body.addProperty("attDate", date);
        body.add("students", students);
        body.addProperty("topicName", topic);
        dm.markAttendance(dm.getAuthToken(), batchId, body).blockingFirst();
    }

    @Test
    public void monthOfAttendanceIsShownAndAClassRated() {
        createBatch("PHY2", "Physics", 11);
        int batchId = batchId("PHY2");
        mark(batchId, "2026-12-01", "Motion");
        mark(batchId, "2026-11-28", "Force");
        ViewRecorder recorder = new ViewRecorder();
        AttendancePresenter<AttendanceView> presenter = new AttendancePresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(AttendanceView.class));
        presenter.setStudent(new StudentBaseModel(11, "Asha", null));
        Calendar december = Calendar.getInstance();
        december.set(2026, Calendar.DECEMBER, 14);
        presenter.setCalendar(december);

        presenter.fetchAttendance(batchId, true);

        StudentAttendanceModel.AttendanceData month = (StudentAttendanceModel.AttendanceData) recorder.last("showAttendance")[0];
        assertEquals(1, month.getStudentAttendances().size());
        StudentAttendance motion = month.getStudentAttendances().get(0);
        assertEquals("Motion", motion.getTopicName());
        assertTrue(!presenter.canLoadMore());

        StudentAttendance rating = new Gson().fromJson("{\"attendanceId\":" + motion.getAttendanceId() + ",\"feedback\":\"Clear\",\"rating\":5}", StudentAttendance.class);
        presenter.submitFeedback(batchId, rating);
        assertTrue(recorder.names.contains("onFeedbackSaved"));
        presenter.fetchAttendance(batchId, true);
        assertEquals(5, (int) ((StudentAttendanceModel.AttendanceData) recorder.last("showAttendance")[0]).getStudentAttendances().get(0).getRating());
    }
}
