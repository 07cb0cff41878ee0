package app.session;

import app.network.api.ApiDelegate;
import app.ui.signup.country.SignupPresenterFactory;
import app.ui.signup.country.SignupPresenterImpl;
import app.ui.signup.country.SignupView;
import app.util.AppHelper;

import co.valmera.app.ValmeraApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.CompositeDisposable;

import testsupport.Backend;

/** Signing up through the sign-up presenter, for the session tests that need a registered tutor (the jobs themselves run from their screens in SignUpScreensTest). */
public class SignUpAndLoginTest {
    static final String MOBILE = "9876543210";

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
}
