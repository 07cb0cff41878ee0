package app.ui.student.dashboard.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.student.dashboard.StudentBatchTest;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** The student's dashboard and a batch's tests, loaded from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StudentDashboardPresenterTest {
    @Rule
    public final Backend backend = new Backend();
    private final ViewRecorder recorder = new ViewRecorder();
    private StudentDashboardPresenter<StudentDashboardView> presenter;

    @Before
    public void setUp() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        presenter = new StudentDashboardPresenter<>(app.getDataManager(), app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(StudentDashboardView.class));
    }

    @Test
    public void theDashboardIsLoadedAndShown() throws Exception {
        backend.send("PUT", "students/dashboard", "{\"studentDashboard\":{}}");

        presenter.fetchDashboardDetails();

        assertNotNull(recorder.call("showDashboard")[1]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBatchsTestsAreLoadedAndShown() throws Exception {
        backend.send("PUT", "students/dashboard/batches?batchCode=B7",
                "{\"testsList\":[{\"testName\":\"Algebra\",\"percentage\":72.5,\"maxMarks\":40}]}");

        presenter.fetchBatchTests("B7");

        ArrayList<StudentBatchTest> tests = (ArrayList<StudentBatchTest>) recorder.call("showBatchTests")[1];
        assertEquals("Algebra", tests.get(0).getTestName());
        assertEquals(72.5f, tests.get(0).getPercentage(), 0f);
    }

}
