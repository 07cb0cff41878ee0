package app.ui.student.dashboard.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.wellenia.Recorder;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.student.dashboard.StudentBatchTest;
import co.valmera.app.data.network.NetworkSingleton;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.BackendServer;

/** The student's dashboard and a batch's tests, loaded from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StudentDashboardPresenterTest {
    private final BackendServer backend = new BackendServer();
    private final Recorder recorder = new Recorder();
    private StudentDashboardPresenter<StudentDashboardView> presenter;

    @Before
    public void setUp() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        presenter = new StudentDashboardPresenter<>(app.getDataManager(), app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(StudentDashboardView.class));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theDashboardIsLoadedAndShown() throws Exception {
        Recorder.send(backend, "PUT", "students/dashboard", "{\"studentDashboard\":{}}");

        presenter.fetchDashboardDetails();

        assertNotNull(recorder.last("showDashboard")[1]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBatchsTestsAreLoadedAndShown() throws Exception {
        Recorder.send(backend, "PUT", "students/dashboard/batches?batchCode=B7",
                "{\"testsList\":[{\"testName\":\"Algebra\",\"percentage\":72.5,\"maxMarks\":40}]}");

        presenter.fetchBatchTests("B7");

        ArrayList<StudentBatchTest> tests = (ArrayList<StudentBatchTest>) recorder.last("showBatchTests")[1];
        assertEquals("Algebra", tests.get(0).getTestName());
        assertEquals(72.5f, tests.get(0).getPercentage(), 0f);
    }

}
