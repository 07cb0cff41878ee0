/*
 * Drives sign-up for a SignupView. requestOtp shows a placeholder, builds a JSON body with
 * buildSignupRequest and sends it through registerUser on the io scheduler, then handles the reply
 * on the ui scheduler. On success the reply is parsed into user details and saved, and the view
 * moves on to home. On failure an HTTP 400 is shown as an invalid OTP, and other Retrofit errors
 * go to the shared error handler. The subscription is held in the composite disposable, and each
 * callback first checks that the view is still attached.
 */
package app.ui.signup.country;

import android.text.TextUtils;
import android.util.Patterns;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.R;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SignupPresenterImpl<V extends SignupView> extends BasePresenter<V> implements SignupPresenter<V> {

    @Inject
    public SignupPresenterImpl(ApiDelegate dataManager,
                               SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isValidEmail(String email) {
        // Null or empty input returns false before the Android email pattern is tried, so the
        // matcher never receives null.
        return !TextUtils.isEmpty(email) &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void requestOtp(int id, int type, String name, String mobile_number, String phone, String email, String code,String imageUrl, long randomNumberSdk, String fingerPrintData) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .registerUser(buildSignupRequest(type, name, mobile_number, phone, email, code, imageUrl, randomNumberSdk, fingerPrintData))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(loginDetails -> onLoginSuccess(loginDetails),
                        error -> onLoginError(error)));
    }

    /**
     * Puts type, name, the optional imageUrl, otp, sessionId, orgId, the optional guestToken and
     * fingerprintId at the top level, with countryExt, mobile and email nested under "contact".
     * orgId is read from the view, so the view must be attached when this runs.
     */
    public final JsonObject buildSignupRequest(int id, String name, String code, String mobile_number, String email, String otp,String imageUrl, long randomNumberSdk, String fingerPrintData) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("type",id);
        requestParams.addProperty("name",name);

        // When imageUrl is null or empty, the key is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(imageUrl)) {
            requestParams.addProperty("imageUrl", imageUrl);
        }

        JsonObject contactParam = new JsonObject();
        contactParam.addProperty("countryExt",(code));
        contactParam.addProperty("mobile",mobile_number);
        contactParam.addProperty("email",email);
        requestParams.add("contact",contactParam);

        requestParams.addProperty("otp",otp);
        requestParams.addProperty("sessionId", randomNumberSdk);
        requestParams.addProperty("orgId",getView().getSelectedId());
        String guestDeviceToken = getDataManager().getCurrentLanguage();
        // guestToken is omitted when the stored value is null.
        if (guestDeviceToken!=null)
            requestParams.addProperty("guestToken",guestDeviceToken);
        requestParams.addProperty("fingerprintId", fingerPrintData);
        return requestParams;
    }

    private void onLoginSuccess(JsonObject loginDetails) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        UserLoginDetails userLoginDetails = UserLoginDetails.parseUserDetailsV2(loginDetails);
        // A null parse result counts as a failed login and is reported through the view's name
        // error.
        if (userLoginDetails != null) {
            saveLoginDetails(userLoginDetails);
            saveUserDetails(userLoginDetails);
            // The parsed object is cast to the role-specific subclass for its user type. A type
            // that matches none of the three roles gets only the common details saved.
            if (userLoginDetails.getUser().getType() == AppHelper.UserRole.TUTOR.getValue())
                saveTutorDetails((TutorLoginDetails) userLoginDetails);
            else if (userLoginDetails.getUser().getType() == AppHelper.UserRole.STUDENT.getValue())
                saveStudentDetails((StudentLoginDetails) userLoginDetails);
            else if (userLoginDetails.getUser().getType() == AppHelper.UserRole.PARENT.getValue())
                saveParentDetails((ParentLoginDetails) userLoginDetails);
            getView().proceedToHome();
        } else {
            getView().showNameError(getView().getContext2().getString(R.string.error_logging_in));
        }
    }

    private void onLoginError(Throwable error) throws Exception {
        if (!isViewAttached()) return;
        if (error instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) error;
            // Only an HTTP-kind 400 is treated as an invalid OTP; other codes and non-HTTP
            // failures go to handleError with no tag.
            if(retrofitException!=null&& retrofitException.getCode()==400&&retrofitException.getKind() == RetrofitException.ErrorKind.HTTP) {
                getView().showErrorCode(R.string.invalid_otp_try_again);
                getView().onInvalidOtp();
            }
            else {
                handleError(retrofitException,null,null);
            }
        }
        // showLoader runs for every error, including errors that are not a RetrofitException and
        // get no other handling.
        getView().showLoader();
    }

}
