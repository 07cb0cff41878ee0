/*
 * Checks the student-list presenter on a batch that starts with one student: a status change, a
 * removal, then a second removal that the backend rejects with its own message.
 */
package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tutor.students.StudentListPresenterImpl;
import app.tutor.students.StudentListView;

import co.valmera.app.data.model.studentlist.StudentListModel;

import org.junit.Before;
import org.junit.Test;

import testsupport.ViewRecorder;

/** A batch's students through the presenter no screen uses for it: status changed, students removed. */
public class BatchStudentsTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();
    private StudentListPresenterImpl<StudentListView> presenter;

    @Before
    public void setUp() {
        // Batch HIS2 is seeded with student 3 as its only student, the id that every presenter
        // call below uses.
        createBatch("HIS2", "History", 3);
        presenter = new StudentListPresenterImpl<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(StudentListView.class));
    }

    /**
     * Resets the presenter's pagination before each fetch, because the test reads the same list
     * several times; the list returned is the first argument of the most recent showStudents call.
     */
    private StudentListModel.StudentList list(String type) {
        presenter.resetPagination();
        presenter.fetchStudentList("HIS2", type);
        return (StudentListModel.StudentList) recorder.last("showStudents")[0];
    }

    @Test
    public void studentIsDeactivatedThenRemoved() {
        // Setting student 3 to status 0 is expected to bring the batch's active count to 0 while
        // the student stays listed.
        presenter.updateStudentStatus(3, "HIS2", 0);
        assertEquals(0, list("current").getActiveStudentsCount());

        // After the delete, the recorder must have seen hideLoading, and a fresh read of the
        // current list must be empty.
        presenter.deleteStudent(3, "HIS2");
        assertTrue(recorder.names.contains("hideLoading"));
        assertEquals(0, list("current").getStudents().size());

        // Deleting the same student a second time must fail, and the backend's message reaches
        // showErrorMessage unchanged.
        presenter.deleteStudent(3, "HIS2");
        assertEquals("Student not in this batch", recorder.last("showErrorMessage")[0]);
    }
}
