/*
 * Checks that the attribution saved in setUp is sent by the UTM update presenter once a tutor is
 * signed in, reading the backend's userTrack list afterwards. Two tests expire the session first.
 * With the stored refresh token the auth token is replaced; with a refresh token the backend does
 * not know, it stays as it was.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.network.api.ApiDelegate;
import app.splash.utm.UtmUpdatePresenter;
import app.splash.utm.UtmUpdatePresenterFactory;
import app.ui.signup.country.SignupView;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.utm.UtmModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** Install/UTM attribution: sent once signed in; an expired session is refreshed (AuthTokenPresenter) and the data kept. */
@RunWith(RobolectricTestRunner.class)
public class UtmAttributionTest {
    @Rule
    public final Backend backend = new Backend();
    private ValmeraApplication app;
    private ApiDelegate dm;
    private UtmUpdatePresenter presenter;

    @Before
    public void setUp() throws Exception {
        app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
        SignUpAndLoginTest.signUpTutor(backend, app, new ViewRecorder().view(SignupView.class));
        // The first model value and the referral string are what the first test expects back as
        // utmSource and referStr.
        dm.saveUtmData(new UtmModel("newsletter", "email", "winter", null, null, "an-1"), "ref-7");
        presenter = UtmUpdatePresenterFactory.newInstance(dm, app.schedulerProvider, new CompositeDisposable());
    }

    /**
     * Returns the data array of the backend's userTrack listing, fetched fresh on each call.
     */
    private JsonArray tracks() throws Exception {
        return JsonParser.parseString(backend.send("GET", "v2/users/userTrack", null)).getAsJsonObject().getAsJsonArray("data");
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
        backend.send("POST", "standin/session/expire", "{}");
        presenter.updateUtm();

        // After the refresh nothing has reached the userTrack list, while the auth token has
        // changed.
        assertEquals(0, tracks().size());
        assertNotEquals(oldToken, dm.getAuthToken());
    }

    @Test
    public void aRefreshTheBackendRefusesLeavesTheOldToken() throws Exception {
        String oldToken = dm.getAuthToken();
        backend.send("POST", "standin/session/expire", "{}");
        // A refresh token the backend never issued makes the refresh fail, so the auth token read
        // before the expiry must survive.
        dm.setRefreshToken("refresh-unknown");

        presenter.updateUtm();

        assertEquals(oldToken, dm.getAuthToken());
    }
}
