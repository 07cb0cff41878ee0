package app.tutor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.wellenia.Recorder;
import co.valmera.app.ValmeraApplication;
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

import standin.BackendServer;

/** The tutor's dashboard: loaded from the backend and shown; a failure shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPresenterTest {
    private final BackendServer backend = new BackendServer();
    private final Recorder recorder = new Recorder();
    private DashboardPresenter<DashboardMvpView> presenter;

    @Before
    public void setUp() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        presenter = DashboardPresenterFactory.newInstance(app.getDataManager(), app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(DashboardMvpView.class));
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
        Recorder.send(backend, "PUT", "tutors/dashboard", "{}");

        presenter.loadDashboard();

        assertNotNull(recorder.last("showDashboard")[1]);
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() {
        presenter.loadDashboard();

        assertEquals("Nothing at /tutors/dashboard", recorder.last("showErrorMessage")[1]);
    }
}
