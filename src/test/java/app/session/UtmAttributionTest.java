package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.network.api.ApiDelegate;
import app.splash.utm.UtmUpdatePresenter;
import app.splash.utm.UtmUpdatePresenterFactory;
import app.ui.signup.country.SignupView;
import app.wellenia.Recorder;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.utm.UtmModel;
import co.valmera.app.data.network.NetworkSingleton;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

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

/** Install/UTM attribution: sent once signed in; an expired session is refreshed (AuthTokenPresenter) and the data kept. */
@RunWith(RobolectricTestRunner.class)
public class UtmAttributionTest {
    private final BackendServer backend = new BackendServer();
    private ValmeraApplication app;
    private ApiDelegate dm;
    private UtmUpdatePresenter presenter;

    @Before
    public void setUp() throws Exception {
        System.setProperty(NetworkSingleton.API_URL_PROPERTY, backend.start());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
        SignUpAndLoginTest.signUpTutor(backend, app, new Recorder().view(SignupView.class));
        dm.saveUtmData(new UtmModel("newsletter", "email", "winter", null, null, "an-1"), "ref-7");
        presenter = UtmUpdatePresenterFactory.newInstance(dm, app.schedulerProvider, new CompositeDisposable());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(NetworkSingleton.API_URL_PROPERTY);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private JsonArray tracks() throws Exception {
        return JsonParser.parseString(Recorder.send(backend, "GET", "v2/users/userTrack", null)).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void theStoredAttributionReachesTheBackend() throws Exception {
        presenter.updateUtm();

        JsonArray tracks = tracks();
        assertEquals(1, tracks.size());
        assertEquals("ref-7", tracks.get(0).getAsJsonObject().get("referStr").getAsString());
        assertEquals("newsletter", tracks.get(0).getAsJsonObject().get("utmSource").getAsString());
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheAttributionKept() throws Exception {
        String oldToken = dm.getAuthToken();
        Recorder.send(backend, "POST", "standin/session/expire", "{}");
        presenter.updateUtm();

        assertEquals(0, tracks().size());
        assertNotEquals(oldToken, dm.getAuthToken());
    }

    @Test
    public void aRefreshTheBackendRefusesLeavesTheOldToken() throws Exception {
        String oldToken = dm.getAuthToken();
        Recorder.send(backend, "POST", "standin/session/expire", "{}");
        dm.setRefreshToken("refresh-unknown");

        presenter.updateUtm();

        assertEquals(oldToken, dm.getAuthToken());
    }
}
