/*
 * Base for screen presenters. It holds the attached SessionView, the ApiDelegate, the
 * SchedulerProvider and one CompositeDisposable, and every call made here is added to that
 * CompositeDisposable. Calls subscribe on the io scheduler and deliver on the ui scheduler. Their
 * callbacks check isViewAttached before touching the view, because onDetach clears it. Failures go
 * through handleError, which opens an error page and shows a message. On a 401 from a session call
 * it instead refreshes the token and replays the call through handleSuccess, using the tag and
 * Bundle saved with the failure. Role, session and organisation answers are read from values
 * stored in the ApiDelegate, and the save methods write login results into it.
 */
package co.valmera.app.ui.base;

import android.os.Bundle;

import app.config.model.ApiUrls;
import app.network.api.ApiDelegate;
import app.ui.base.OrganizationDetailsTypeToken;
import app.ui.base.PresenterView;
import app.ui.base.SessionView;
import app.ui.base.StudentListTypeToken;
import app.util.AppHelper;
import app.util.PermissionHelper;
import app.util.SchedulerProvider;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rebus.permissionutils.PermissionEnum;

/**
 * Base of the screens' presenters: holds the attached view, the data manager, the schedulers and
 * the subscriptions, and answers the session questions (role, organisation, user) from the data
 * manager.
 */
public class BasePresenter<V extends SessionView> implements PresenterView<V> {
    /**
     * handleSuccess matches these tags to decide which call to replay after a token refresh;
     * loadFeeSettings and reloadOrgDetails pass them to handleError.
     */
    private static final String FEE_SETTINGS_TAG = "API_FEE_SETTINGS";
    private static final String ORG_DETAILS_TAG = "API_ORG_DETAILS";

    private final ApiDelegate dataManager;
    private final SchedulerProvider schedulerProvider;
    /**
     * Every subscription made here is added to it, so onDetach can cancel them all together.
     */
    private final CompositeDisposable compositeDisposable;
    private V view;
    /**
     * A plain flag for subclasses and views. In this class only the failure path of the token
     * refresh sets it, and it sets it to false.
     */
    private boolean loading;

    /**
     * The injected CompositeDisposable belongs to this presenter, and onDetach disposes it.
     */
    @Inject
    public BasePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attachPresenter(V view) {
        this.view = view;
    }

    /** Detaches the view and disposes every subscription this presenter made. */
    @Override
    public void onDetach() {
        // The container stays disposed after this, and RxJava disposes anything added to it later
        // at once, so calls started after detaching never deliver.
        compositeDisposable.dispose();
        view = null;
    }

    public boolean isViewAttached() {
        // Callbacks check this because view is null between onDetach and the next attachPresenter.
        return view != null;
    }

    public V getView() {
        return view;
    }

    /**
     * Returns the same view as getView, under a second name.
     */
    public V getMvpView() {
        return view;
    }

    @Override
    public ApiDelegate getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // Errors, token refresh and retry

    @Override
    public void handleError(RetrofitException error, Bundle bundle, String tag) {
        // A detached presenter drops the error entirely: it opens no page, shows no message and
        // starts no token refresh.
        if (!isViewAttached()) return;
        // Callers pass null when the Throwable was not a RetrofitException, so only the default
        // message shows, and no error page opens.
        if (error == null) {
            view.showErrorMessage(ValmeraApplication.getContext().getString(R.string.api_default_error));
            return;
        }
        // the screen's error page (with retry through handleResponse), as SessionViewModel.handleHttpError posts it
        int code = error.getKind() == RetrofitException.ErrorKind.HTTP ? error.getCode() : 0;
        // Choosing the page, traced: 510 gives UPDATE_MODE. A 502, 503 or 504 increments
        // ValmeraApplication.errorCount and gives INTERRUPTION once the new count passes 3 (for
        // example 3 becomes 4); otherwise it gives SOMETHING_WENT_WRONG. Any other code that is
        // not 401, including 0, gives SOMETHING_WENT_WRONG. The counter moves only for 502 to 504,
        // because && short-circuits. A 401 opens no page.
        if (code != 401) view.openScreen(bundle, tag, (code == 510 ? AppHelper.ErrorType.UPDATE_MODE : code >= 502 && code <= 504
                && ++ValmeraApplication.errorCount > 3 ? AppHelper.ErrorType.INTERRUPTION : AppHelper.ErrorType.SOMETHING_WENT_WRONG).getValue());
        // The page and the message both appear. The one exception is a 401 from a session call,
        // which shows no message and refreshes the token instead.
        if (error.getKind() == RetrofitException.ErrorKind.HTTP) {
            // A 401 without the x-access-token header falls through to the message branches below,
            // so it shows a message and opens no page.
            if (error.getCode() == 401 && error.isSession()) {
                refreshAccessToken(bundle, tag);
            } else if (error.getErrorMessage() != null) {
                view.showErrorMessage(error.getErrorMessage());
            } else {
                view.showErrorMessage(ValmeraApplication.getContext().getString(R.string.some_error));
            }
        } else if (error.getKind() == RetrofitException.ErrorKind.NETWORK) {
            // Network failures (code 0 above) show the connection message on top of the generic
            // error page.
            view.showErrorMessage(ValmeraApplication.getContext().getString(R.string.connection_error));
        } else {
            view.showErrorMessage(ValmeraApplication.getContext().getString(R.string.some_error));
        }
    }

    /** Refreshes the access token, then replays the call named by tag through handleSuccess. */
    public void refreshAccessToken(Bundle bundle, String tag) {
        // The refresh goes into the same CompositeDisposable, so detaching also cancels a refresh
        // that is still in flight.
        compositeDisposable.add(dataManager.refreshAccessToken(getRefreshToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(authTokenModel -> {
                    // The token and its expiry are saved before handleSuccess runs, so the replay
                    // starts only after both are stored.
                    dataManager.saveToken(authTokenModel.getAuthToken().getToken());
                    dataManager.saveTokenExpiryTime(authTokenModel.getAuthToken().getTokenExpiryTime());
                    // Replays by tag. Only the fee-settings and org-details tags do anything in
                    // this class, and other tags are ignored unless a subclass overrides
                    // handleSuccess.
                    handleSuccess(bundle, tag);
                }, throwable -> {
                    // A failed refresh replays nothing and tries no second refresh: loading is
                    // cleared and a generic message shows.
                    setLoading(false);
                    if (isViewAttached()) view.showErrorMessage(ValmeraApplication.getContext().getString(R.string.some_error));
                }));
    }

    /** Body of the token refresh call. */
    public JsonObject getRefreshToken() {
        // The body carries refreshToken, taken from getSessionToken, and orgId as an int; getOrgId
        // can throw, as noted there.
        JsonObject body = new JsonObject();
        body.addProperty("refreshToken", dataManager.getSessionToken());
        body.addProperty("orgId", getOrgId());
        return body;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // The fee-settings replay needs the Bundle for CARETAKER_TUTOR_ID, so a null Bundle skips
        // it. The org-details replay needs no Bundle, because reloadOrgDetails passes null.
        if (bundle != null && FEE_SETTINGS_TAG.equals(tag)) {
            // getInt returns 0 when the key is missing. loadFeeSettings stores the id it was
            // given, so a -1 comes back as -1 and again asks for the tutor's own settings.
            loadFeeSettings(bundle.getInt("CARETAKER_TUTOR_ID"));
        } else if (ORG_DETAILS_TAG.equals(tag)) {
            reloadOrgDetails();
        }
    }

    /**
     * Does nothing in this class, so a retry from the error page does nothing unless a subclass
     * overrides this method.
     */
    @Override
    public void handleResponse(Bundle bundle, String tag) {
    }

    // Role and session

    @Override
    public int getUserType() {
        // Every role check below compares this stored int with an AppHelper.UserRole value.
        return dataManager.getUserType();
    }

    @Override
    public boolean isTutorUser() {
        return getUserType() == AppHelper.UserRole.TUTOR.getValue();
    }

    @Override
    public boolean isStudentUser() {
        return getUserType() == AppHelper.UserRole.STUDENT.getValue();
    }

    @Override
    public boolean isParentUser() {
        return getUserType() == AppHelper.UserRole.PARENT.getValue();
    }

    @Override
    public boolean isParentLogin() {
        return isParentUser();
    }

    @Override
    public boolean isGuestUser() {
        return getUserType() == AppHelper.UserRole.GUEST.getValue();
    }

    @Override
    public boolean isLoggedIn() {
        // True only when the stored getFirebaseToken value equals "premium". A null value gives
        // false, because equals is called on the literal.
        return "premium".equals(dataManager.getFirebaseToken());
    }

    @Override
    public boolean isOtpRequired() {
        // True only when that same stored value equals "faculty", so this method and isLoggedIn
        // are never both true.
        return "faculty".equals(dataManager.getFirebaseToken());
    }

    @Override
    public boolean isMobileVerified() {
        // Non-parents get false before any stored data is read.
        if (!isParentUser()) return false;
        // Parses the stored student list JSON. Gson returns null for null or empty input, and that
        // counts as not verified.
        ArrayList<StudentBaseModel> students = new Gson().fromJson(dataManager.getUserIdentifier(), new StudentListTypeToken().getType());
        if (students == null || students.isEmpty()) return false;
        // Side effect: when getSortOrder is -1, the first stored student's id is saved through
        // setMaxConnections, the same setter that saveParentDetails uses.
        if (dataManager.getSortOrder() == -1) dataManager.setMaxConnections(students.get(0).getStudentId());
        return true;
    }

    @Override
    public boolean isEmailVerified() {
        return false;
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public int getOrgId() {
        // Integer.parseInt throws NumberFormatException when the configured org id is null or not
        // a decimal integer, for example "12a".
        return Integer.parseInt(ApiUrls.INSTANCE.getOrgId());
    }

    @Override
    public String getMobileNumber() {
        return dataManager.getMobileNumber();
    }

    @Override
    public String getEmail() {
        return dataManager.getUserEmail();
    }

    @Override
    public UserBaseModel getUserModel() {
        // Built fresh on each call from the stored values; changing the returned object writes
        // nothing back to the ApiDelegate.
        UserBaseModel user = new UserBaseModel();
        user.setId(dataManager.getUserId());
        user.setName(dataManager.getUserDisplayName());
        user.setEmail(dataManager.getUserEmail());
        user.setMobile(dataManager.getMobileNumber());
        user.setType(dataManager.getUserType());
        return user;
    }

    @Override
    public OrganizationDetails getOrganization() {
        // Reads the stored organisation JSON from getUserPhone. A null or empty value returns null
        // without parsing.
        String organization = dataManager.getUserPhone();
        if (organization == null || organization.isEmpty()) return null;
        // Parsed again on every call, so each caller gets its own OrganizationDetails object.
        return new Gson().fromJson(organization, new OrganizationDetailsTypeToken().getType());
    }

    @Override
    public OrganizationDetails getSelectedOrganization() {
        // No separate selection is kept, so this returns exactly what getOrganization returns.
        return getOrganization();
    }

    @Override
    public ArrayList<HelpVideoData> getHelpVideos() {
        return dataManager.getHelpVideos();
    }

    @Override
    public PermissionEnum[] getPermissionArrayFor(String... permissionType) {
        return PermissionHelper.getPermissionEnums(permissionType);
    }

    @Override
    public List<PermissionEnum> getPermissionsFor(String... permissionType) {
        return PermissionHelper.getPermissionEnumsList(permissionType);
    }

    /** Tutor's tax percentage from the fee settings. */
    @Override
    public float getTaxPercentage() {
        return dataManager.getTutorTaxAmount();
    }

    /** Caretaker tutor whose fee settings were loaded last. */
    @Override
    public int getAttemptCount() {
        return dataManager.getCaretakerTutorId();
    }

    /** Caretaker tutor chosen for enquiries. */
    @Override
    public int getLoginType() {
        return dataManager.getEnquiryCaretakerTutorId();
    }

    @Override
    public int getCountdown() {
        return 0;
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public int getSignupStep() {
        return 0;
    }

    @Override
    public void setNotificationsEnabled(boolean value) {
        dataManager.setNotificationsEnabled(value);
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void saveRegistrationDetails(Integer userId, String userType, String name, String email, String phone) {
    }

    @Override
    public void updateUserProfile(Integer orgId, Integer userId, Integer userType, Integer active, Integer userStatus, Integer isNotified, String username, String phone) {
    }

    // Calls shared by many screens

    /** Loads the fee (tax) settings of a caretaker tutor; -1 asks for the tutor's own. */
    @Override
    public void loadFeeSettings(int centerId) {
        // A centerId of -1 is sent as null. Any other value, including 0, goes to the API as it
        // is.
        compositeDisposable.add(dataManager.getFeeSettings(dataManager.getAuthToken(), centerId == -1 ? null : centerId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(feeSettings -> {
                    // On success, the tax and the requested id (still -1 when -1 was passed) are
                    // stored before the view is told. They are stored even when the view has
                    // detached.
                    dataManager.setTax(feeSettings.getFeeSettings().getTax());
                    dataManager.setCaretakerTutorId(centerId);
                    if (isViewAttached()) view.showFeeSettings(feeSettings);
                }, throwable -> {
                    // The id travels in a Bundle under CARETAKER_TUTOR_ID, so handleSuccess can
                    // replay this same request after a token refresh.
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", centerId);
                    // A failure that is not a RetrofitException becomes null, which handleError
                    // shows only as the default message.
                    handleError(throwable instanceof RetrofitException ? (RetrofitException) throwable : null, bundle, FEE_SETTINGS_TAG);
                }));
    }

    /** Creates an EMI lead for an instalment. */
    @Override
    public void createLead(Integer instalmentId) {
        JsonObject body = new JsonObject();
        // A null instalmentId leaves the body as an empty JSON object.
        if (instalmentId != null) body.addProperty("instalmentId", instalmentId);
        compositeDisposable.add(dataManager.createEzCredLead(dataManager.getAuthToken(), body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(lead -> {
                    if (isViewAttached()) view.showLeadCreated(lead);
                }, throwable -> {
                    // Only RetrofitException failures reach the view, and they skip handleError,
                    // so there is no error page or token refresh here. getErrorMessage is null
                    // when the error body had no message, and that null is passed on as it is.
                    // Other failures show nothing.
                    if (isViewAttached() && throwable instanceof RetrofitException) view.showErrorMessage(((RetrofitException) throwable).getErrorMessage());
                }));
    }

    /** Reloads the organisation's details and keeps them for getOrganization. */
    @Override
    public void reloadOrgDetails() {
        // Failures go to handleError with ORG_DETAILS_TAG, so a session 401 refreshes the token
        // and handleSuccess runs this method again.
        compositeDisposable.add(dataManager.getOrgDetails(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(response -> {
                    // The details are stored only when both the data and its organizationDetails
                    // are present; otherwise the previously stored JSON stays.
                    if (response.getOrgDetailsData() != null && response.getOrgDetailsData().getOrganizationDetails() != null) {
                        // Stored as Gson JSON through setAccessToken2, the same setter
                        // saveUserDetails uses for the organisation.
                        dataManager.setAccessToken2(new Gson().toJson(response.getOrgDetailsData().getOrganizationDetails()));
                    }
                }, throwable -> handleError(throwable instanceof RetrofitException ? (RetrofitException) throwable : null, null, ORG_DETAILS_TAG)));
    }
    // Login: what SessionViewModel saves, for the presenters that log in

    public void saveUserDetails(UserLoginDetails details) {
        // A null argument leaves every stored value unchanged, and each save method below starts
        // with the same check.
        if (details == null) return;
        // Marks the session as logged in before the user's fields are copied.
        dataManager.setViewMode(AppHelper.LoginMode.MODE_LOGGED_IN);
        dataManager.setCurrentUserId(details.getUser().getId());
        dataManager.setUserDisplayName(details.getUser().getName());
        dataManager.setUserEmail(details.getUser().getEmail());
        // The stored mobile number gets a leading plus, so a server value of 15550100 is saved as
        // +15550100.
        dataManager.setUserMobile("+" + details.getUser().getMobile());
        dataManager.setUserImgUrl(details.getUser().getImageUrl());
        dataManager.setUserDob(details.getUser().getDob());
        dataManager.setUserBio(details.getUser().getBio());
        dataManager.setUserType(details.getUser().getType());
        dataManager.saveUserCreatedDate(details.getUserCreatedDate());
        dataManager.setRenewalPending(details.getUser().getIsRenewalPending());
        // Organisation values are saved only inside this block. A login without userSettings
        // therefore keeps the earlier organisation fields, even when organizationDetails is
        // present.
        if (details.getUserSettings() != null) {
            dataManager.setSmsStatus(details.getUserSettings().getSms());
            dataManager.setUserSettingsEmail(details.getUserSettings().getEmails());
            dataManager.setNotificationsSettings(details.getUserSettings().getNotifications());
            OrganizationDetails org = details.getOrganizationDetails();
            if (org != null) {
            dataManager.setStudentCount(org.getIsContentStoreFeature());
            dataManager.setCachedBatchCount(org.getIsStoreEnabled());
            dataManager.setLastViewedId(org.getIsGroupStudyEnabled());
            // The whole organisation is also stored as JSON, next to the single fields copied
            // around it.
            dataManager.setAccessToken2(new Gson().toJson(org));
            dataManager.setCountryCode2(org.getYoutubeKey());
            dataManager.setCurrentUserWatermarkActive(org.getIsWatermarkActive());
            dataManager.setLanguageCode(org.getFacebookAppId());
            dataManager.setDeviceId(org.getFacebookClientToken());
            }
        }
    }

    /** Keeps the session's token, refresh token and expiry. */
    public void saveLoginDetails(UserLoginDetails details) {
        if (details == null) return;
        // The token, refresh token and expiry are written together; refreshAccessToken later
        // rewrites only the token and the expiry.
        dataManager.saveToken(details.getToken());
        dataManager.setRefreshToken(details.getRefreshToken());
        dataManager.saveTokenExpiryTime(details.getTokenExpiryTime());
    }

    public void saveTutorDetails(TutorLoginDetails details) {
        if (details == null) return;
        dataManager.setTutorId(details.getTutorId());
        dataManager.setRetryLimit(details.getPremiumExpiry());
        dataManager.setRetryCount2(details.getPremiumStatus());
        dataManager.setBaseUrl(details.getPremiumType());
        dataManager.setRegion2(new Gson().toJson(details.getUpgradeToProModel()));
        // Help videos and the YouTube key are kept only when organisation details came with the
        // login.
        if (details.getOrganizationDetails() != null) {
            dataManager.setHelpVideos(details.getOrganizationDetails().getHelpVideos());
            dataManager.setCountryCode2(details.getOrganizationDetails().getYoutubeKey());
        }
    }

    public void saveStudentDetails(StudentLoginDetails details) {
        if (details == null) return;
        dataManager.setSmsCount(details.getStudentId());
        // The parents list is stored as a JSON string.
        dataManager.setUserName(new Gson().toJson(details.getParents()));
    }

    /** Keeps the selected child while it is still among the children, else selects the first (or -1). */
    public void saveParentDetails(ParentLoginDetails details) {
        if (details == null) return;
        dataManager.setRetryAttempts(details.getParentId());
        // The children list is stored as JSON before the selection is worked out.
        dataManager.setAppVersion3(new Gson().toJson(details.getChildren()));
        if (!details.getChildren().isEmpty()) {
            // The current selection is read from getSortOrder, and -1 means no child is selected.
            int selected = dataManager.getSortOrder();
            boolean known = false;
            // Membership is checked against the stored list from getUserIdentifier, not against
            // details.getChildren().
            ArrayList<StudentBaseModel> students = new Gson().fromJson(dataManager.getUserIdentifier(), new StudentListTypeToken().getType());
            if (selected != -1 && students != null) {
                for (StudentBaseModel student : students) if (student.getStudentId() == selected) known = true;
            }
            // Trace: if 42 is selected and the stored list has a student with id 42, 42 is kept.
            // If the selection is -1, or 42 is missing from the stored list, the first new child's
            // id is saved.
            dataManager.setMaxConnections(known ? selected : details.getChildren().get(0).getStudentId());
        } else {
            // An empty children list saves -1.
            dataManager.setMaxConnections(-1);
        }
    }

    public void saveGuestDetails(GuestLoginDetails details) {
        if (details == null) return;
        // Help videos and the YouTube key are copied only when organisation details came with the
        // guest login, as in saveTutorDetails.
        dataManager.setGuestId(details.getGuestId());
        if (details.getOrganizationDetails() != null) {
            dataManager.setHelpVideos(details.getOrganizationDetails().getHelpVideos());
            dataManager.setCountryCode2(details.getOrganizationDetails().getYoutubeKey());
        }
    }
}
