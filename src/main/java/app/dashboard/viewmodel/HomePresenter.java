/*
 * Loads the home screen's data through a chain of network calls and pushes each result to the
 * attached HomeView. fetchUserDetails parses the user and then calls fetchOrgDetails, whose
 * handler saves the organisation, role-specific login data and several flags through the data
 * manager before showing toolbar, user and app-sharing items; fetchBottomTabs and checkForceUpdate
 * run on their own. Every request subscribes on the io scheduler, is observed on the ui scheduler
 * and is added to the shared CompositeDisposable. A RetrofitException goes to handleError with an
 * API tag, and handleSuccess maps each tag back to the call to repeat.
 */
package app.dashboard.viewmodel;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.ForceUpdateModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails;
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.model.tabs.BottomTabsResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class HomePresenter <V extends HomeView> extends BasePresenter<V>
        implements HomeMvpPresenter<V> {

    /**
     * Set by handleOrgDetailsError to the login details whose organisation request failed; null
     * until such a failure happens.
     */
    public UserLoginDetails userLoginDetails = null;
    public boolean shouldRefresh = true;

    /**
     * Hands the API delegate, scheduler provider and disposable container to BasePresenter; this
     * class keeps no copies of them.
     */
    @Inject
    public HomePresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
                      CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds a new UserBaseModel on each call from the user values the data manager currently
     * holds; no request is made, so the result reflects whatever was last saved.
     */
    @Override
    public UserBaseModel getUserModel() {
        UserBaseModel userResponse = new UserBaseModel();
        userResponse.setBio(getDataManager().getUserBio());
        userResponse.setDob(getDataManager().getUserDob());
        userResponse.setEmail(getDataManager().getUserEmail());
        userResponse.setId(getDataManager().getUserId());
        userResponse.setImageUrl(getDataManager().getUserImgUrl());
        userResponse.setMobile(getDataManager().getUserMobile());
        userResponse.setName(getDataManager().getUserDisplayName());
        userResponse.setType(getDataManager().getUserType());
        return userResponse;
    }

    /**
     * Asks the view for the category picker only when the organisation's flag equals the
     * TriState.YES value; any other value does nothing. The organisation must be non-null and a
     * view attached, since both are used without a check.
     */
    public final void showCategorySelection(OrganizationDetails organizationDetails) {
        if (organizationDetails.getToShowCategorySelection() == AppHelper.TriState.YES.getValue()) {
            ((HomeView) getView()).showCategories();
        }
    }


    /**
     * Both arguments are captured by the error lambda, so a failed request can be retried with the
     * same values.
     */
    public void checkForceUpdate(String orgCode, String appVersion) {
        getCompositeDisposable().add(getDataManager()
                .getForceUpdate(orgCode, appVersion)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(forceUpdateModel -> handleForceUpdate(forceUpdateModel),
                        throwable -> handleForceUpdateError(orgCode, appVersion, throwable)));
    }

    /**
     * Shows the placeholder before the request; the success and error handlers both call
     * showLoader afterwards.
     */
    public void fetchBottomTabs() {
        ((HomeView) getView()).showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getOrgHomeTabs(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(bottomTabsResponse -> handleBottomTabs(bottomTabsResponse),
                        throwable -> handleBottomTabsError(throwable)));
    }

    /**
     * The same loginDetails object reaches both handlers: success fills in its organisation and
     * saves it, failure keeps it in userLoginDetails.
     */
    public void fetchOrgDetails(UserLoginDetails loginDetails) {
        ((HomeView) getView()).showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getOrgDetails(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> handleOrgDetails(loginDetails, response),
                        throwable -> handleOrgDetailsError(loginDetails, throwable)));
    }

    /**
     * First step of the home chain: a successful reply is parsed into login details, which then
     * drive fetchOrgDetails.
     */
    public void fetchUserDetails() {
        ((HomeView) getView()).showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getUserDetails(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(requestParams -> handleUserDetails(requestParams),
                        throwable -> handleUserDetailsError(throwable)));
    }

    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // Maps the tag given to handleError back to its request; an unknown tag does nothing.
        switch (apiTag) {
            case "API_USER_DETAILS":
                fetchUserDetails();
                break;
            case "API_ORG_DETAILS":
                // This tag does not call fetchOrgDetails again; it routes to reloadOrgDetails instead.
                reloadOrgDetails();
                break;
            case "FETCH_BOTTOM_TABS":
                fetchBottomTabs();
                break;
            case "API_FORCE_UPDATE":
                // Only this tag reads the bundle, so it must carry both keys;
                // handleForceUpdateError builds it with exactly these keys.
                checkForceUpdate(bundle.getString("PARAM_ORG_CODE"), bundle.getString("PARAM_VERSION_NAME"));
        }
    }

    /**
     * Drops the result when no view is attached; an exception while showing the prompt is printed
     * and swallowed, so it does not leave the success callback.
     */
    private void handleForceUpdate(ForceUpdateModel response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        try {
            ((HomeView) getView()).showForceUpdate(response.getForceUpdate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleForceUpdateError(String orgCode, String appVersion, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        // The bundle uses the same keys handleSuccess reads for API_FORCE_UPDATE, so a retry
        // repeats the call with the same org code and version.
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_ORG_CODE", orgCode);
        bundle.putString("PARAM_VERSION_NAME", appVersion);
        // Only a RetrofitException reaches handleError; any other throwable ends here with no view
        // change.
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "API_FORCE_UPDATE");
    }

    /**
     * Needs response.getData() to be non-null, since its tabs and subscription are read without a
     * check.
     */
    private void handleBottomTabs(BottomTabsResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        ((HomeView) getView()).showLoader();
        ((HomeView) getView()).showBottomTabs(response.getData().getTabs(), response.getData().getSubscription());
        // A successful load resets the application-wide retryCount; the write happens only when
        // the count is positive.
        if (ValmeraApplication.retryCount > 0)
            ValmeraApplication.retryCount = 0;
    }

    private void handleBottomTabsError(Throwable throwable) throws Exception {
        ((HomeView) getView()).showLoader();
        if (!isViewAttached()) {
            return;
        }
        // Non-Retrofit errors are only printed; Retrofit errors go to handleError with a null
        // bundle, as the FETCH_BOTTOM_TABS retry takes no parameters.
        throwable.printStackTrace();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, null, "FETCH_BOTTOM_TABS");
    }

    private void handleOrgDetails(UserLoginDetails loginDetails, OrgDetailsResponse response) throws Exception {
        if (!isViewAttached())
            return;

        ((HomeView) getView()).showLoader();

        // Everything below runs only when the response, its data and its organisation details are
        // all present; otherwise showLoader is the only view change.
        if (response != null && response.getOrgDetailsData() != null && response.getOrgDetailsData()
                .getOrganizationDetails() != null) {
            OrganizationDetails organizationDetails = response.getOrgDetailsData().getOrganizationDetails();
            // The organisation is attached before saving, so the stored login record includes it.
            loginDetails.setOrganizationDetails(organizationDetails);
            saveLoginDetails(loginDetails);
            // Picks the role-specific save from the user's type value and casts loginDetails to
            // the matching subclass; a type matching none of the four roles skips this step.
            if (loginDetails.getUser().getType() == AppHelper.UserRole.TUTOR.getValue()) {
                saveTutorDetails((TutorLoginDetails) loginDetails);
            } else if (loginDetails.getUser().getType() == AppHelper.UserRole.STUDENT.getValue()) {
                saveStudentDetails((StudentLoginDetails) loginDetails);
            } else if (loginDetails.getUser().getType() == AppHelper.UserRole.PARENT.getValue()) {
                saveParentDetails((ParentLoginDetails) loginDetails);
            } else if (loginDetails.getUser().getType() == AppHelper.UserRole.GUEST.getValue()) {
                saveGuestDetails((GuestLoginDetails) loginDetails);
            }

            // Stores flags parsed from the organisation through the data manager, then hands the
            // organisation's toolbar items to the view.
            showCategorySelection(organizationDetails);
            getDataManager().setPendingCount(UserLoginDetails.parseIsVoiceNotesEnabled(organizationDetails));
            getDataManager().setMaxRetries2(UserLoginDetails.parseIsNotificationEnabled(organizationDetails));
            ((HomeView) getView()).showToolbarItems(organizationDetails.getToolbarItems());

            // This count is parsed from the login details, not from the organisation object.
            getDataManager().setNotificationCount(UserLoginDetails.parseNotificationCount(loginDetails));

            // Saves the whole organisation as JSON before the view is told the data is loaded.
            applyOrganizationSettings(organizationDetails);
            // The web-socket flag is stored from the org details; the app's socket reads it.
            getDataManager().setRetryDelay(response.getOrgDetailsData().getOrganizationDetails().getIsWebSocketEnabled());
            ((HomeView) getView()).onDataLoaded();

            ((HomeView) getView()).showUserDetails(loginDetails);

            // App sharing runs only when the organisation has a list, and at most one item is
            // shown per load.
            if (organizationDetails.getAppSharingDataList() != null) {
                AppSharingData displayData = null;
                // Ids of sharing items already shown, as cached by the data manager; null is
                // handled below as no stored set.
                HashSet<String> selectedIds = getDataManager().getCachedKeys();
                // Copies the list without null entries and puts the copy back on the organisation,
                // so the later loops see no null items.
                List<AppSharingData> sortedList = new ArrayList<>();
                for (AppSharingData appSharingData : organizationDetails.getAppSharingDataList()) {
                    if (appSharingData != null) {
                        sortedList.add(appSharingData);
                    }
                }

                organizationDetails.setAppSharingDataList(sortedList);

                // Pick the first sharing item whose id has not been stored yet
                if (selectedIds != null) {
                    for (AppSharingData appSharingData : organizationDetails.getAppSharingDataList()) {
                        // Example: stored ids {a} and a list [a, b, c] show b and save {a, b}; the
                        // next load shows c, and once every id is stored nothing is shown.
                        if (appSharingData != null && !selectedIds.contains(appSharingData.getId())) {
                            selectedIds.add(appSharingData.getId());
                            getDataManager().setSelectedIds(selectedIds);
                            displayData = appSharingData;
                            break;
                        }
                    }
                } else {
                    // With no stored set, the first item is shown and a new set holding only its
                    // id is saved; an empty list shows nothing.
                    if (organizationDetails.getAppSharingDataList().size() > 0) {
                        displayData = organizationDetails.getAppSharingDataList().get(0);
                        if (displayData != null) {
                            HashSet<String> selectedIdss = new HashSet<>();
                            selectedIdss.add(displayData.getId());
                            getDataManager().setSelectedIds(selectedIdss);
                        }
                    }
                }

                if (displayData != null) {
                    ((HomeView) getView()).showAppSharing(displayData);
                }

            }
        }

    }

    /** Stores the organisation details, as the base presenter does after a login. */
    private void applyOrganizationSettings(OrganizationDetails organizationDetails) {
        // A new Gson instance writes every serialisable field of the organisation into one string,
        // which is stored through setAccessToken2.
        getDataManager().setAccessToken2(new Gson().toJson(organizationDetails));
    }

    private void handleOrgDetailsError(UserLoginDetails loginDetails, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        ((HomeView) getView()).showLoader();
        // Keeps the login details from the failed call; the API_ORG_DETAILS retry gets a null
        // bundle, so this field is where they remain afterwards.
        this.userLoginDetails = loginDetails;
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, null, "API_ORG_DETAILS");
        }

    }

    /**
     * Parses the user JSON; a null result ends the chain, so neither the organisation request nor
     * the retryCount reset happens.
     */
    private void handleUserDetails(JsonObject requestParams) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        ((HomeView) getView()).showLoader();
        UserLoginDetails loginDetails = UserLoginDetails.parseUserDetails(requestParams);
        if (loginDetails == null)
            return;
        // Starts the organisation request, which shows the placeholder again right after the
        // loader above.
        fetchOrgDetails(loginDetails);
        if (ValmeraApplication.retryCount > 0)
            ValmeraApplication.retryCount = 0;
    }

    private void handleUserDetailsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        ((HomeView) getView()).showLoader();
        // Tagging with API_USER_DETAILS makes a retry restart the whole chain from
        // fetchUserDetails.
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, null, "API_USER_DETAILS");
    }

}
