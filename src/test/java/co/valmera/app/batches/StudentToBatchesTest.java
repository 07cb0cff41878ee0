package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.batches.progress.StudentBatchPresenterImpl;
import app.batches.progress.StudentBatchView;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

import org.junit.Test;

import testsupport.ViewRecorder;

/** A student added to several of the tutor's batches at once (the mobile number sent without spaces or dashes). */
public class StudentToBatchesTest extends BatchTestBase {

    private StudentBaseModel onlyStudent(String code) {
        ArrayList<StudentBaseModel> students = dm.getBatchStudents(dm.getAuthToken(), code, null, "current", 20, 0, null)
                .blockingFirst().getStudentsList().getStudents();
        return students.get(students.size() - 1);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void studentJoinsTheChosenBatches() {
        createBatch("ALG1", "Algebra");
        createBatch("GEO1", "Geometry", 4);
        ViewRecorder recorder = new ViewRecorder();
        StudentBatchPresenterImpl<StudentBatchView> presenter = new StudentBatchPresenterImpl<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(StudentBatchView.class));

        presenter.fetchBatches();
        ArrayList<BatchBaseModel> batches = (ArrayList<BatchBaseModel>) recorder.last("showBatches")[0];
        assertEquals(2, batches.size());

        presenter.addStudentToBatches("Meena", "98-765 4321", batches, "meena@example.in");

        assertTrue(recorder.names.contains("onStudentAdded"));
        assertEquals("Student added", recorder.last("showSnackbar")[0]);
        StudentBaseModel inAlgebra = onlyStudent("ALG1");
        assertEquals("Meena", inAlgebra.getName());
        assertEquals("987654321", inAlgebra.getMobile());
        assertEquals(inAlgebra.getStudentId(), onlyStudent("GEO1").getStudentId());
    }
}
