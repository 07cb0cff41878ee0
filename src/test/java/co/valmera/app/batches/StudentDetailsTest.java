package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.valmera.app.data.model.studentlist.StudentListModel;

import org.junit.Test;

import tutor.studentdetails.StudentDetailsMvpView;
import tutor.studentdetails.StudentDetailsPresenterImpl;

import testsupport.ViewRecorder;

/** One student of a batch: details, (de)activation and removal. */
public class StudentDetailsTest extends BatchTestBase {

    @Test
    public void studentIsShownDeactivatedAndRemoved() {
        createBatch("CHE2", "Chemistry", 9);
        ViewRecorder recorder = new ViewRecorder();
        StudentDetailsPresenterImpl<StudentDetailsMvpView> presenter = new StudentDetailsPresenterImpl<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(StudentDetailsMvpView.class));

        presenter.getStudentDetails(9, "CHE2");
        assertTrue(recorder.names.contains("showStudentDetails"));

        presenter.updateActiveStatus(9, "CHE2", 0);
        assertTrue(recorder.names.contains("showActiveStatusUpdated"));
        StudentListModel list = dm.getBatchStudents(dm.getAuthToken(), "CHE2", null, "current", 20, 0, null).blockingFirst();
        assertEquals(0, list.getStudentsList().getActiveStudentsCount());

        presenter.deleteStudent(9, "CHE2");
        assertTrue(recorder.names.contains("showStudentDeleted"));
        presenter.getStudentDetails(9, "CHE2");
        assertEquals("Student not in this batch", recorder.last("showErrorMessage")[0]);
    }
}
