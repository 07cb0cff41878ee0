package app.tutor.dashboard;

import static org.junit.Assert.assertEquals;

import co.valmera.app.ValmeraApplication;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Trampoline;
import testsupport.ViewRecorder;

/** The tutor's dashboard: loaded from the backend and shown; a failure shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPresenterTest {
    private final Backend backend = new Backend();
    private final ViewRecorder recorder = new ViewRecorder();
    private DashboardPresenter<DashboardMvpView> presenter;

    @Before
    public void setUp() throws Exception {
        backend.start();
        Trampoline.install();
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        presenter = DashboardPresenterFactory.newInstance(app.getDataManager(), app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(DashboardMvpView.class));
    }

    @After
    public void tearDown() {
        backend.stop();
        Trampoline.reset();
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() {
        presenter.loadDashboard();

        assertEquals("Nothing at /tutors/dashboard", recorder.call("showErrorMessage")[1]);
    }
}
