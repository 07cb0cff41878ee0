package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.network.api.ApiDelegate;
import app.signup.type.SignUpTypeMvpView;
import app.signup.type.SignUpTypePresenter;
import app.signup.type.SignUpTypePresenterFactory;
import app.ui.signup.country.SignupPresenterFactory;
import app.ui.signup.country.SignupPresenterImpl;
import app.ui.signup.country.SignupView;
import app.util.AppHelper;

import co.valmera.app.ValmeraApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import e.a.a.w.c.checkuser.CheckUserMvpView;
import e.a.a.w.c.checkuser.CheckUserPresenter;
import e.a.a.w.c.checkuser.CheckUserPresenterFactory;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** Sign-up with an OTP, OTP login of a known user (check-user screen) and the demo booking, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpAndLoginTest {
    static final String MOBILE = "9876543210";

    @Rule

    public final Backend backend = new Backend();
    private final ViewRecorder recorder = new ViewRecorder();
    private ValmeraApplication app;
    private ApiDelegate dm;

    @Before
    public void setUp() throws Exception {
        app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        dm = app.getDataManager();
    }

    /** Asks the backend for an OTP (as the OTP screen does) and returns {sessionId, the OTP the SMS carried}. */
    static String[] sendOtp(Backend backend, ApiDelegate dm, String mobile) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("mobile", mobile);
        long sessionId = dm.generateOtp(request).blockingFirst().getData().getSessionId();
        String sms = backend.send("GET", "standin/otp?login=" + mobile, null);
        return new String[] {String.valueOf(sessionId), JsonParser.parseString(sms).getAsJsonObject().get("otp").getAsString()};
    }

    /** Registers a tutor of organisation 0 through the sign-up presenter (the arguments in the order the screen passes them). */
    static void signUpTutor(Backend backend, ValmeraApplication app, SignupView recorded) throws Exception {
        String[] otp = sendOtp(backend, app.getDataManager(), MOBILE);
        SignupPresenterImpl<SignupView> presenter = SignupPresenterFactory.newInstance(app.getDataManager(), app.schedulerProvider, new CompositeDisposable());
        SignupView view = (SignupView) java.lang.reflect.Proxy.newProxyInstance(SignupView.class.getClassLoader(), new Class<?>[] {SignupView.class},
                (proxy, method, args) -> method.getName().equals("getSelectedId") ? Integer.valueOf(0) : method.invoke(recorded, args));
        presenter.attachPresenter(view);
        presenter.requestOtp(0, AppHelper.UserRole.TUTOR.getValue(), "Asha", "91", MOBILE, "asha@example.org", otp[1], null, Long.parseLong(otp[0]), "fp-1");
    }

    @Test
    public void signingUpWithTheSentOtpSavesTheSessionAndOpensHome() throws Exception {
        signUpTutor(backend, app, recorder.view(SignupView.class));

        recorder.call("proceedToHome");
        assertNotNull(dm.getAuthToken());
        assertNotNull(dm.getSessionToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), dm.getCount());
        assertEquals("+" + MOBILE, dm.getMobileNumber());
        assertEquals(AppHelper.LoginMode.MODE_LOGGED_IN.getType(), dm.getCachedUserId());
    }

    @Test
    public void aWrongOtpAtSignUpIsReportedAsInvalid() throws Exception {
        String[] otp = sendOtp(backend, dm, MOBILE);
        SignupPresenterImpl<SignupView> presenter = SignupPresenterFactory.newInstance(dm, app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(SignupView.class));

        presenter.requestOtp(0, 3, "Asha", "91", MOBILE, null, "0000", null, Long.parseLong(otp[0]), "fp-1");

        recorder.call("onInvalidOtp");
        assertNull(dm.getAuthToken());
    }

    @Test
    public void aRegisteredUserLogsInWithTheOtpAndAnUnknownOneIsSentToSignUp() throws Exception {
        signUpTutor(backend, app, recorder.view(SignupView.class));
        dm.clearSession();
        CheckUserPresenter<CheckUserMvpView> presenter = CheckUserPresenterFactory.newInstance(dm, app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(CheckUserMvpView.class));

        String[] otp = sendOtp(backend, dm, MOBILE);
        presenter.verifyOtp(MOBILE, otp[1], 0, Long.parseLong(otp[0]), 0, "fp-1");
        recorder.call("openHomeScreen");
        assertNotNull(dm.getAuthToken());
        assertEquals(AppHelper.UserRole.TUTOR.getValue(), dm.getCount());

        String[] other = sendOtp(backend, dm, "9000000001");
        presenter.verifyOtp("9000000001", other[1], 0, Long.parseLong(other[0]), 0, "fp-1");
        assertEquals("9000000001", recorder.call("navigateToOtpScreen")[1]);
    }

    @Test
    public void bookingADemoSendsTheLead() throws Exception {
        SignUpTypePresenter<SignUpTypeMvpView> presenter = SignUpTypePresenterFactory.newInstance(dm, app.schedulerProvider, new CompositeDisposable());
        presenter.attachPresenter(recorder.view(SignUpTypeMvpView.class));

        presenter.bookAppointment(MOBILE, "Asha", "2026-12-20");

        recorder.call("showAppointmentSuccess");
        JsonObject lead = JsonParser.parseString(backend.send("GET", "users/leads", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(MOBILE, lead.get("mobile").getAsString());
        assertEquals("2026-12-20", lead.get("appointmentDate").getAsString());
    }
}
