/*
 * Runs the check-user screen. It checks contact input, sends OTP verification and guest login
 * requests, stores the login details that come back, and sends the view to home, signup or the OTP
 * screen. Each request is subscribed on the io scheduler, observed on the ui scheduler and added
 * to the CompositeDisposable from BasePresenter. Callbacks return early when the view is gone, so
 * a late response changes nothing. showPlaceholder is called before a request. showLoader is then
 * called on every handled path that reaches an attached view.
 */
package e.a.a.w.c.checkuser;

import android.text.TextUtils;
import android.util.Patterns;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

public class CheckUserPresenter<V extends CheckUserMvpView> extends BasePresenter<V> implements CheckUserMvpPresenter<V> {

    @Inject
    public CheckUserPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    /**
     * Leaves the fixed unregistered-user topic and the one prefixed with the given id. For
     * example, the id "abc" also leaves "abc_unregistered_user".
     */
    @Override
    public void unsubscribeFromTopics(String coachingUid) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("unregistered_user");
        FirebaseMessaging.getInstance().unsubscribeFromTopic(coachingUid + "_unregistered_user");
    }

    /**
     * Sends {"orgId": orId} to guestLogin. A reply goes to handleLoginResponse and a failure to
     * handleLoginError. getView() is used without a check here, so a view must be attached when
     * this is called.
     */
    @Override
    public void fetchOrganisation(int orId) {
        getView().showPlaceholder();
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("orgId", orId);
        getCompositeDisposable().add(getDataManager()
                .guestLogin(requestParams)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::handleLoginResponse, this::handleLoginError));
    }

    /**
     * A null parse shows error_occurred and stops before anything is saved. Otherwise user and
     * login details are always stored. Guest details are stored as well when the role is GUEST,
     * and the cast assumes the parsed object is a GuestLoginDetails in that case.
     */
    private void handleLoginResponse(JsonObject response) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();
        UserLoginDetails userLoginModel = UserLoginDetails.parseUserDetailsV2(response);
        if (userLoginModel == null) {
            getView().showTabIndex(R.string.error_occurred);
            return;
        }
        saveUserDetails(userLoginModel);
        saveLoginDetails(userLoginModel);
        if (userLoginModel.getUser().getType() == AppHelper.UserRole.GUEST.getValue()) {
            GuestLoginDetails guest = (GuestLoginDetails) userLoginModel;
            saveGuestDetails(guest);
        }

        // move to home screen
        getView().openHomeScreen();
    }

    /**
     * Every guest login failure, whatever its type, ends in the same error_occurred message, with
     * no handling by status code.
     */
    private void handleLoginError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        getView().showTabIndex(R.string.error_occurred);
    }

    /**
     * Accepts exactly ten digits. "9876543210" passes, while "98765 4321" and "+919876543210"
     * fail. A null value returns false instead of throwing.
     */
    @Override
    public boolean isValidMobile(String mob) {
        return mob != null && !mob.isEmpty() && mob.length() == 10 && TextUtils.isDigitsOnly(mob);
    }

    @Override
    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public final JsonObject createOtpRequest(String mobileEmail, String otp, int identifier, long sessionId, int orgId, String deviceId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("otp", otp);
        requestParams.addProperty("sessionId", sessionId);
        requestParams.addProperty("orgId", orgId);
        requestParams.addProperty("fingerprintId", deviceId);
        if (identifier == 0) {
            requestParams.addProperty("countryExt", "91");
            requestParams.addProperty("mobile", mobileEmail);
        } else {
            requestParams.addProperty("email", mobileEmail);
        }
        return requestParams;
    }

    @Override
    public void verifyOtp(final String mobileEmail, final String otp, int identifier, long sessionId, int orgId, String deviceId) {

        // The null check lets verification start even when no view is attached.
        if (getView() != null)
            getView().showPlaceholder();

        getCompositeDisposable().add(getDataManager()
                .verifyUserAlt(createOtpRequest(mobileEmail, otp, identifier, sessionId, orgId, deviceId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) {
                        // Checks getView() for null instead of calling isViewAttached, then parses
                        // both the user and the country list from the same response.
                        if (getView() == null)
                            return;

                        getView().showLoader();
                        // The country list is parsed before the user check but is used only on the
                        // signup and OTP routes. A null user shows error_while_logging.
                        UserBaseModel userBaseModel = UserLoginDetails.parseUser(jsonObject);
                        ArrayList<CountryResponse> countryList = UserLoginDetails.parseCountryList(jsonObject);
                        if (userBaseModel == null) {
                            getView().showTabIndex(R.string.error_while_logging);
                            return;
                        }

                        // Routing uses two flags. exists YES with signedUp YES logs the user in
                        // and opens home. exists YES with signedUp NO opens signup with the parsed
                        // user. Any other exists value opens the OTP screen. exists YES with
                        // signedUp neither YES nor NO navigates nowhere.
                        if (userBaseModel.getExists() == AppHelper.TriState.YES.getValue()) {

                            if (userBaseModel.getSignedUp() == AppHelper.TriState.YES.getValue()) {
                                // Full login details are parsed from the same JSON only for
                                // signed-up users. A null result stops before anything is stored.
                                UserLoginDetails userLoginModel = UserLoginDetails.parseUserDetailsV2(jsonObject);
                                if (userLoginModel == null) {
                                    getView().showTabIndex(R.string.error_while_logging);
                                    return;
                                }
                                // Store user details
                                saveUserDetails(userLoginModel);
                                saveLoginDetails(userLoginModel);

                                // Role details are saved after the common ones. Each cast assumes
                                // the parsed subtype matches the role. Any other role saves
                                // nothing extra.
                                if (userLoginModel.getUser().getType() == AppHelper.UserRole.TUTOR.getValue()) {
                                    TutorLoginDetails tutor = (TutorLoginDetails) userLoginModel;
                                    saveTutorDetails(tutor);
                                } else if (userLoginModel.getUser().getType() == AppHelper.UserRole.STUDENT.getValue()) {
                                    StudentLoginDetails student = (StudentLoginDetails) userLoginModel;
                                    saveStudentDetails(student);
                                } else if (userLoginModel.getUser().getType() == AppHelper.UserRole.PARENT.getValue()) {
                                    ParentLoginDetails parent = (ParentLoginDetails) userLoginModel;
                                    saveParentDetails(parent);
                                }

                                // move to home screen
                                getView().openHomeScreen();
                            } else if (userBaseModel.getSignedUp() == AppHelper.TriState.NO.getValue()) {
                                getView().navigateToSignup(mobileEmail, userBaseModel, otp, countryList, sessionId);
                            }
                        } else {
                            getView().navigateToOtpScreen(mobileEmail, otp, countryList, sessionId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A 404 is treated as a new user and opens the OTP screen with an empty
                        // country list. A 409 shows the server's message. Other Retrofit errors go
                        // to handleError. Errors that are not Retrofit errors get no message, but
                        // every attached path still ends with showLoader.
                        if (!isViewAttached())
                            return;
                        if (throwable instanceof RetrofitException) {
                            RetrofitException exception = (RetrofitException) throwable;
                            if (exception != null && exception.getCode() == 404) {
                                getView().navigateToOtpScreen(mobileEmail, otp, new ArrayList<CountryResponse>(), sessionId);
                            } else if (exception != null && exception.getCode() == 409) {
                                getView().showErrorMessage(exception.getErrorMessage());
                            } else {
                                handleError((RetrofitException) throwable, null, null);
                            }
                        }
                        getView().showLoader();
                    }
                }));
    }

    @Override
    public boolean isLoggedIn() {
        // Compares the cached login mode against the logged-in mode value.
        return getDataManager().getLoginMode() == AppHelper.LoginMode.MODE_LOGGED_IN.getType();
    }

}
