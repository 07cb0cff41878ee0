/*
 * Builds a LoginViewModel by hand on the application's data manager and scheduler provider, with a
 * SessionViewModel beneath it, and drives it against the Backend server. setUp registers
 * organisation 170 on the server with a mobile pattern and country code; the tests use 170 to
 * reach it and 999 to miss it. Each test runs idle() before reading a result, because the results
 * arrive on the main looper. The first test also depends on the order of calls: settings are
 * fetched and cached before the guest login.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Screens.*;

import app.di.models.LoginViewModel;
import app.ui.base.ResourceStatus;
import app.ui.base.SessionViewModel;
import app.util.MessagingHelper;
import app.util.PhoneNumberParser;
import co.valmera.app.ValmeraApplication;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The login landing's view model: organisation settings, guest login and a Truecaller sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    /**
     * Rule giving each test the server whose organisations and logins the view model calls.
     */
    @Rule
    public final Backend backend = new Backend();
    private ValmeraApplication app;
    private LoginViewModel vm;

    @Before
    public void setUp() throws Exception {
        app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        JsonObject settings = new JsonObject();
        settings.addProperty("mobileRegex", "[6-9][0-9]{9}");
        settings.addProperty("countryISO", "91");
        // Registers organisation 170 under its code with these settings, so fetchOrgSettings for
        // 170 succeeds and caches them.
        backend.server.putOrganisation(170, "valmera", settings);
        // Push topics are not part of these jobs: the session gets an unconnected messaging client.
        java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance creates the messaging object without running any constructor, so its
        // fields hold default values and no messaging setup takes place.
        FirebaseMessaging messaging = (FirebaseMessaging) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(FirebaseMessaging.class);
        SessionViewModel session = new SessionViewModel(app.getDataManager(), app.schedulerProvider, app, messaging, new CompositeDisposable(), MessagingHelper.getInstance());
        // The view model shares the application's data manager, which lets the test read the
        // cached settings through app.getDataManager().
        vm = new LoginViewModel(app.getDataManager(), new CompositeDisposable(), app.schedulerProvider, new PhoneNumberParser(app), session);
    }

    @Test
    public void organisationSettingsAreCachedThenAGuestLogsIn() {
        vm.fetchOrgSettings("IN", "Asia/Kolkata", 170, "valmera");
        idle();
        assertEquals(ResourceStatus.SUCCESS, vm.getOrgSettingsLiveData().getValue().getStatus());
        // The pattern registered in setUp is now cached in the data manager, and fetchLoginDetails
        // relies on those cached settings.
        assertEquals("[6-9][0-9]{9}", app.getDataManager().getOrgSettings().data.mobileRegex);

        vm.fetchLoginDetails(170);
        idle();
        assertEquals(ResourceStatus.SUCCESS, vm.getLoginLiveData().getValue().getStatus());
        // A successful guest login must carry a token.
        assertNotNull(vm.getLoginLiveData().getValue().getData().getToken());
    }

    @Test
    public void unknownOrganisationEndsInAnError() {
        // 999 is not registered on the server, so the settings fetch ends in ERROR.
        vm.fetchOrgSettings("IN", "Asia/Kolkata", 999, "nobody");
        idle();
        assertEquals(ResourceStatus.ERROR, vm.getOrgSettingsLiveData().getValue().getStatus());
    }

    @Test
    public void aTruecallerProfileTheServerRejectsEndsInAnError() {
        // The number fits the registered pattern, yet the server refuses the profile and the check
        // ends in ERROR.
        TrueProfile profile = new TrueProfile();
        profile.phoneNumber = "9876543210";
        profile.countryCode = "IN";
        // This check returns its own LiveData instead of exposing it through a getter, so the test
        // keeps the reference and reads it after idle().
        androidx.lifecycle.LiveData<app.ui.base.Resource<app.di.models.LoginResult>> result = vm.checkTrueCallerUser(1, 170, "fp-1", profile);
        idle();
        assertEquals(ResourceStatus.ERROR, result.getValue().getStatus());
    }
}
