/*
 * Checks the session view model against the backend rule. setUp registers a tutor, stores
 * organisation details, builds the view model with a messaging client made by allocateInstance,
 * and only then starts recording action-bus events. One test reloads the details directly. The
 * other first expires the session, so the same reload must replace the auth token and still
 * deliver the details and the loaded action.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.ui.signup.country.SignupView;
import app.util.MessagingHelper;
import co.valmera.app.ValmeraApplication;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** The session view model: organisation details reloaded, and an expired session refreshed and the call replayed. */
@RunWith(RobolectricTestRunner.class)
public class SessionViewModelTest {
    /** The organisation's numeric settings, as the admin side registers them. */
    private static final String ORG_FLAGS = "orgId isInternational orgCreatedDate newLoader isActiveSubscriber isContentStoreFeature isResourcesFeature isDiy isGenericShare isGroupStudyEnabled isInternationalFormat isNewStoreUI isPostfix isStoreEnabled isWatermarkActive isWebSocketEnabled isWebStoreEnabled isVoiceNotesEnabled isNotificationEnabled newLiveServiceEnabled offlineCheckMaxHours offlineDeletionOnLogout restrictScreenCast sendSmsEnabled toShowCategorySelection uxCamEnabled totalSignedUp totalStudyMaterial";

    @Rule

    public final Backend backend = new Backend();
    /**
     * Holds every object posted on the application's action bus after the subscription at the end
     * of setUp; anything posted while signing up or constructing the view model is not in it.
     */
    private final List<Object> actions = new ArrayList<>();
    private ApiDelegate dm;
    private SessionViewModel session;

    @Before
    public void setUp() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
        SignUpAndLoginTest.signUpTutor(backend, app, new ViewRecorder().view(SignupView.class));
        JsonObject org = new JsonObject();
        org.addProperty("orgName", "Sunrise Classes");
        org.addProperty("currencySymbol", "Rs");
        // Splitting on single spaces yields one name per setting, and each is stored as the number
        // 0, so every listed setting reaches the view model switched off.
        for (String flag : ORG_FLAGS.split(" ")) org.addProperty(flag, 0);
        backend.send("PUT", "v2/org/details", org.toString());
        // Push topics are not part of these jobs: the view model gets an unconnected messaging client.
        java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        // theUnsafe is a private static field, so access has to be opened, and get(null) then
        // reads it without an instance.
        unsafe.setAccessible(true);
        // allocateInstance skips every constructor, so the client's fields keep their default
        // values.
        FirebaseMessaging messaging = (FirebaseMessaging) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(FirebaseMessaging.class);
        session = new SessionViewModel(dm, app.schedulerProvider, app, messaging, new CompositeDisposable(), MessagingHelper.getInstance());
        app.getActionBus().toObservable().subscribe(actions::add);
    }

    /**
     * Returns true as soon as one recorded action is an instance of the given class or a subclass;
     * an empty list gives false.
     */
    private boolean posted(Class<?> action) {
        for (Object a : actions) if (action.isInstance(a)) return true;
        return false;
    }

    @Test
    public void theOrganisationsDetailsAreReloadedAndKept() {
        session.reloadOrgDetails();

        assertEquals("Sunrise Classes", session.getOrganization().getOrgName());
        assertTrue(posted(SessionViewModel.Companion.Action.OrgDetailsLoaded.class));
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheReloadReplayed() throws Exception {
        // Read before the expiry so the assertion below can show the token was replaced, while the
        // name and action assertions show that the reload itself still completed.
        String oldToken = dm.getAuthToken();
        backend.send("POST", "standin/session/expire", "{}");

        session.reloadOrgDetails();

        assertNotEquals(oldToken, dm.getAuthToken());
        assertEquals("Sunrise Classes", session.getOrganization().getOrgName());
        assertTrue(posted(SessionViewModel.Companion.Action.OrgDetailsLoaded.class));
    }
}
