/*
 * Backs the home screen: each public fetch method posts a loading state where it has one, then
 * runs an ApiDelegate request subscribed on the io scheduler and observed on the ui scheduler. Its
 * callbacks publish the outcome into a LiveData as a Resource or StatusResult for the screen to
 * observe. The main chain runs fetchUserDetails into onUserDetailsResponse, which calls
 * fetchOrgDetails; onOrgDetailsResponse then saves the login and organization details through the
 * SessionViewModel and fills the toolbar, orgLoaded, loginDetailsLive and orgDetails streams.
 * Failed calls hand a request id to baseView, and handleSuccess or handleResponse map that id back
 * to the method that re-runs the request. All subscriptions go into one shared
 * compositeDisposable.
 */
package app.dashboard.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content.dao.ContentItem
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isValidInt
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.offline.manager.DownloadTracker
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.ErrorLogger
import app.util.DeeplinkRouter
import app.util.OfflineDownloadWrapper
import app.util.SafetyNetUtil
import app.util.SchedulerProvider
import app.util.result.StatusResult
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.ActiveSurveyData
import co.valmera.app.data.model.base.ActiveSurveysResponseModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.base.ParentBaseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.ToolbarItem
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.batch.list.BatchDetailResponseModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadData
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamicStore.FetchStoreTabsResponseModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel
import co.valmera.app.data.model.feedback.CustomerFeedbackResponseModel
import co.valmera.app.data.model.jwplayer.SubscriberData
import co.valmera.app.data.model.jwplayer.SubscriberUpdateResponse
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.data.model.utm.UtmModel
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import rebus.permissionutils.PermissionEnum
import javax.inject.Inject

/**
 * Created by injection. It implements BaseView by forwarding most of those calls to baseView.
 * Every Rx subscription is added to the injected compositeDisposable, and this class never clears
 * that container itself.
 */
class HomeViewModel @Inject constructor(
        private val dataManager: ApiDelegate,
        private val compositeDisposable: CompositeDisposable,
        private val schedulerProvider: SchedulerProvider,
        private val baseView: SessionViewModel, private val application: Application) : ViewModel(), BaseView {

    /**
     * Set only in onOrgDetailsError, to the login details whose organization request failed, and
     * never reset here. handleResponse reads it to decide whether an "API_ORG_DETAILS" retry
     * reloads the organization.
     */
    private var loginDetails: UserLoginDetails? = null
    /**
     * Goes to loading when fetchOrgDetails starts. It then ends as one of three states: success
     * with the whole response, an error wrapping the RetrofitError, or an exception when the
     * response carries no organization details.
     */
    private val orgDetails: MutableLiveData<Resource<OrgDetailsResponse>> = MutableLiveData()
    /**
     * Only ever set to true, by handleCategorySelection. This class never posts false.
     */
    private val categorySelection: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Filled with the organization's toolbar items once org details load, always with status true.
     */
    private val toolbarItems: MutableLiveData<StatusResult<java.util.ArrayList<ToolbarItem>>> = MutableLiveData()
    private val orgLoaded: MutableLiveData<Boolean> = MutableLiveData()
    private val loginDetailsLive: MutableLiveData<StatusResult<UserLoginDetails>> = MutableLiveData()
    /**
     * Written only by filterAppSharing, and only when that method picks an entry.
     */
    private val appSharingData: MutableLiveData<StatusResult<AppSharingData>> = MutableLiveData()
    /**
     * On success it holds the response's forceUpdate with status true. On failure it holds status
     * false and null data.
     */
    private val forceUpdate: MutableLiveData<StatusResult<ForceUpdateModel.ForceUpdate>> = MutableLiveData()
    /**
     * Fed by fetchBatchCode. On success it holds the response code, and on error the data is null.
     */
    private val batchCode: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Fed by fetchBatchDetails. On success it holds the response code converted to a string. On
     * error the data is the batch code that was requested, so observers know which code failed.
     */
    private val batchCodeDetail: MutableLiveData<Resource<String>> = MutableLiveData()
    private val bottomTabs: MutableLiveData<Resource<BottomTabsResponse>> = MutableLiveData()
    private val customerFeedback: MutableLiveData<Resource<CustomerFeedbackResponseModel>> = MutableLiveData()
    private val welleNia: MutableLiveData<Resource<DynamicCardCommonResponseModel>> = MutableLiveData()
    private val commonResponse: MutableLiveData<Resource<BaseResponseModel>> = MutableLiveData()
    private val courseCouponApply: MutableLiveData<Resource<CourseCouponApplyModel>> = MutableLiveData()
    private val gatewaysPayload: MutableLiveData<Resource<GatewaysPayloadData>> = MutableLiveData()
    private val baseResponse: MutableLiveData<Resource<BaseResponseModel>> = MutableLiveData()
    private val cartData: MutableLiveData<Resource<DataCart>> = MutableLiveData()
    private val activeSurveys: MutableLiveData<Resource<ActiveSurveyData>> = MutableLiveData()
    /**
     * Holds the raw user-details JSON as a string, posted before that JSON is parsed.
     */
    private val userDetailsJson: MutableLiveData<Resource<String>> = MutableLiveData()
    private var isInitialized: Boolean

    init {
        // Registers this instance with baseView as its listener. The BaseView overrides further
        // down, including handleSuccess and handleResponse, belong to that listener.
        baseView.setListener(this)
        isInitialized = true
    }

    /**
     * The id sent with the request comes from getSortOrder, and -1 is mapped to null so no id is
     * sent. For example, -1 sends null and 42 sends 42. Success and failure both hide the loading
     * indicator and route a message through showError.
     */
    fun updateProfile(branch: String?) {
        baseView.showLoading(true)
        val userToken = dataManager.getAuthToken()
        val orgId = dataManager.getSortOrder()
        val id = if (orgId == -1) null else orgId
        compositeDisposable.add(dataManager.requestStudentBatch(userToken, branch, id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onUpdateProfileResponse(it) },
                        { error -> onUpdateProfileError(error) }))
    }

    private fun onUpdateProfileResponse(model: BaseResponseModel) {
        baseView.showLoading(false)
        // The server's message is surfaced through showError even when the call succeeds.
        baseView.showError(model.message)
    }

    private fun onUpdateProfileError(error: Throwable?) {
        baseView.showLoading(false)
        // A throwable that is not a RetrofitException yields a null message, and the default error
        // string resource is passed alongside it.
        baseView.showError((error as? RetrofitException)?.errorMessage, R.string.api_default_error)
    }

    /**
     * Chooses the HTTP verb from paramOne and uses paramTwo as the URL, or as the query text for
     * "GRAPH". A null model or an unrecognised verb falls to the else branch, which only hides the
     * loading indicator. Every other branch hides it later, in its callbacks.
     */
    fun handleDeeplink(deeplinkModel: DeeplinkModel?, context: Context) {
        baseView.showLoading(true)
        when (deeplinkModel?.paramOne) {
            "GET" -> {
                compositeDisposable.add(dataManager.getUrlGet(deeplinkModel.paramTwo)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onGetActionResponse(it) },
                                { error -> onGetActionError(error) }))
            }
            "POST" -> {
                compositeDisposable.add(dataManager.postUrl(deeplinkModel.paramTwo)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onPostActionResponse(it) },
                                { error -> onPostActionError(error) }))
            }
            "PUT" -> {
                compositeDisposable.add(dataManager.putUrlOnly(deeplinkModel.paramTwo)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onPutActionResponse(it) },
                                { error -> onPutActionError(error) }))
            }
            "DELETE" -> {
                compositeDisposable.add(dataManager.deleteByUrlOnly(deeplinkModel.paramTwo)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onDeleteActionResponse(it) },
                                { error -> onDeleteActionError(error) }))
            }
            "GRAPH" -> {

                // { query, variables: { token } }

                val params = JsonObject()

                // The query text is taken directly from the deeplink's second parameter.
                params.addProperty("query", deeplinkModel.paramTwo)

                // Any variables the deeplink already carries keep their keys, and the auth token
                // is added next to them. With no variables, the object holds only the token.
                val variables = deeplinkModel.variables ?: JsonObject()
                variables.addProperty("token", dataManager.getAuthToken())

                params.add("variables", variables)
                // The reply may itself contain a deeplink, which onStoreTabsResponse then routes.
                compositeDisposable.add(dataManager.fetchStoreTabsAlt(params)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ onStoreTabsResponse(context, it) },
                                { error -> onGraphActionError(error) }))
            }
            else -> baseView.showLoading(false)
        }


    }

    /**
     * Routes the nested deeplink with the context that was captured when handleDeeplink was
     * called. When the response has no data or no deeplink, this only hides the loading indicator.
     */
    private fun onStoreTabsResponse(context: Context, it: FetchStoreTabsResponseModel) {
        val deeplinkModel = it.data?.deeplink

        deeplinkModel?.let {
            DeeplinkRouter.handleDeeplink(context, it)
        }

        baseView.showLoading(false)
    }

    /**
     * The error is discarded, and only the loading indicator is cleared.
     */
    private fun onGraphActionError(error: Throwable?) {
        baseView.showLoading(false)
    }

    /**
     * The four verb success handlers behave the same way: they hide loading and pass the response
     * message to showError.
     */
    private fun onGetActionResponse(it: BaseResponseModel) {
        baseView.showLoading(false)
        baseView.showError(it.message)
    }

    private fun onPostActionResponse(it: BaseResponseModel) {
        baseView.showLoading(false)
        baseView.showError(it.message)
    }

    private fun onPutActionResponse(it: BaseResponseModel) {
        baseView.showLoading(false)
        baseView.showError(it.message)
    }

    private fun onDeleteActionResponse(it: BaseResponseModel) {
        baseView.showLoading(false)
        baseView.showError(it.message)
    }

    /**
     * The four verb error handlers only hide loading. No message is shown, whereas
     * onUpdateProfileError does show one.
     */
    private fun onGetActionError(error: Throwable?) {
        baseView.showLoading(false)
    }

    private fun onPostActionError(error: Throwable?) {
        baseView.showLoading(false)
    }

    private fun onPutActionError(error: Throwable?) {
        baseView.showLoading(false)
    }

    private fun onDeleteActionError(error: Throwable?) {
        baseView.showLoading(false)
    }

    /**
     * First step of the home start-up chain. A successful response goes on to load the
     * organization details.
     */
    fun fetchUserDetails() {
        baseView.showLoading(true)

        compositeDisposable.add(dataManager.getUserDetails(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onUserDetailsResponse(it) },
                        { error -> onUserDetailsError(error) }))
    }

    /**
     * The raw JSON is published before parsing, so userDetailsJson succeeds even when
     * parseUserDetails returns null. In that case only the loading indicator is hidden, and the
     * organization is not fetched.
     */
    private fun onUserDetailsResponse(mJsonObject: JsonObject) {
        userDetailsJson.value = Resource.success(mJsonObject.toString())
        UserLoginDetails.parseUserDetails(mJsonObject)?.let {

            // Compares the stored values from getUserId and getLastSyncCount. If the second passes
            // isValidInt and differs from the first, dataManager is closed, a DataCleared action
            // is posted and setSelectedTab2(-1) is called. For example, stored 12 against new 15
            // clears; 12 against 12 does nothing.
            val previousTabs = dataManager.getUserId()
            val newTabs = dataManager.getLastSyncCount()
            if (newTabs.isValidInt() && newTabs != previousTabs) {
                dataManager.close()
                baseView.postAction(SessionViewModel.Companion.Action.DataCleared())
                dataManager.setSelectedTab2(-1)
            }
            // Only a logged-in student gets the offline deletion start time stamped with the
            // current epoch milliseconds. The println writes it to standard output.
            if (isUserLoggedIn() && isStudentUser()) {
                dataManager.setOfflineDeletionStartTime(System.currentTimeMillis())
                println("offlineDeletionStartTime: " + dataManager.offlineDeletionStartTime)
            }

            // Called while loading is still shown. The loading flag and the shared progress
            // counter are reset right after this call, not when the organization request finishes.
            fetchOrgDetails(it)
            baseView.showLoading(false)
            stopProgressIfRequired()
        } ?: baseView.showLoading(false)
    }

    /**
     * Resets the application-wide progressCount only when it is positive. For example, 3 becomes
     * 0, while 0 or a negative value is left as it is. It runs after the user-details and
     * bottom-tabs calls succeed.
     */
    private fun stopProgressIfRequired() {
        if (ValmeraApplication.progressCount > 0) {
            ValmeraApplication.progressCount = 0
        }
    }

    /**
     * Only a RetrofitException reaches handleApiError, tagged "API_USER_DETAILS", and both retry
     * callbacks map that tag back to fetchUserDetails. Any other throwable just ends in the
     * exception resource.
     */
    private fun onUserDetailsError(error: Throwable?) {
        val ex = error as? RetrofitException
        if (ex is RetrofitException) {
            handleApiError(ex, null, "API_USER_DETAILS")
        }
        baseView.showLoading(false)
        userDetailsJson.value = Resource.exception(Exception("Error Occurred"))
    }

    /**
     * The try/catch only covers exceptions thrown while the request chain is being built and
     * subscribed. If it fires, the error is logged and activeSurveys stays in the loading state.
     */
    fun fetchActiveSurveys() {
        activeSurveys.value = Resource.loading(null)
        try {
            compositeDisposable.add(dataManager.getActiveSurveys(dataManager.getAuthToken())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ onActiveSurveysResponse(it) },
                            { error -> onActiveSurveysError(error) }))
        } catch (err: Exception) {
            ErrorLogger.logError(err)
        }

    }

    companion object

    private fun onActiveSurveysResponse(response: ActiveSurveysResponseModel) {
        activeSurveys.value = Resource.success(response.data)
    }

    private fun onActiveSurveysError(error: Throwable?) {
        // The cast gives null for non-Retrofit failures, so the RetrofitError may wrap null.
        activeSurveys.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    /**
     * Forwards to baseView.handleHttpError. The request id is what the retry callbacks later match
     * on.
     */
    fun handleApiError(apiException: RetrofitException?, bundle: Bundle?, requestId: String?) {
        baseView.handleHttpError(apiException, bundle, requestId)
    }

    /**
     * Publishes only the payload's data, not the whole response.
     */
    private fun onGatewaysResponse(response: GatewaysPayloadResponse) {
        gatewaysPayload.value = Resource.success(response.data)
    }

    private fun onGatewaysError(error: Throwable?) {
        gatewaysPayload.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    private fun onWelleNiaResponse(response: DynamicCardCommonResponseModel) {
        welleNia.value = Resource.success(response)
    }

    private fun onWelleNiaError(error: Throwable?) {
        welleNia.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    private fun onCommonResponse(response: BaseResponseModel) {
        commonResponse.value = Resource.success(response)
    }

    private fun onCommonError(error: Throwable?) {
        commonResponse.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    private fun onBatchDetailResponse(response: BatchDetailResponseModel<BatchList>) {
        batchCodeDetail.value = Resource.success(response.code.toString())
    }

    /**
     * Calls setOnboardingComplete with the same arguments as the offline branches of
     * sendSubscriberData. The response body is not read.
     */
    private fun onSubscriberUpdateResponse(response: SubscriberUpdateResponse) {
        dataManager.setOnboardingComplete("", true)
    }

    private fun onSubscriberUpdateError(error: Throwable?) {

    }

    private fun onBatchDetailError(error: Throwable?, batchCode: String?) {
        batchCodeDetail.value = Resource.error(RetrofitError((error as? RetrofitException)), batchCode)
    }

    private fun onBatchCodeError(error: Throwable?) {
        val ex = error as? RetrofitException
        batchCode.value = Resource.error(RetrofitError(ex), null)
    }

    private fun onBatchCodeResponse(response: BatchDetailResponseModel<BatchList>) {
        batchCode.value = Resource.success(response.code)
    }

    /**
     * A missing organizationDetails ends in the exception resource and saves nothing. Otherwise
     * the organization is attached to the login details, which are saved, and then cast to the
     * role subclass matching user.type. Each cast requires the object's runtime class to match its
     * type value. A type matching none of the four roles saves only the general details.
     */
    private fun onOrgDetailsResponse(loginDetails: UserLoginDetails, response: OrgDetailsResponse?) {
        val organizationDetails = response?.orgDetailsData?.organizationDetails
        if (organizationDetails != null) {
            with(loginDetails) {
                this.organizationDetails = organizationDetails
                saveLoginDetails(this)
                when (user.type) {
                    AppHelper.UserRole.TUTOR.value -> {
                        saveTutorDetails(loginDetails as TutorLoginDetails)
                    }
                    AppHelper.UserRole.STUDENT.value -> {
                        saveStudentDetails(loginDetails as StudentLoginDetails)
                    }
                    AppHelper.UserRole.PARENT.value -> {
                        saveParentDetails(loginDetails as ParentLoginDetails)
                    }
                    AppHelper.UserRole.GUEST.value -> {
                        saveGuestDetails(loginDetails as GuestLoginDetails)
                    }
                }
            }
            // The preference writes and the save come before orgLoaded, loginDetailsLive and
            // orgDetails are posted. Observers of those streams therefore read values that have
            // already been stored.
            handleCategorySelection(organizationDetails)
            // Both flags and the notification count are derived by UserLoginDetails parsers. The
            // first two come from the organization, and the count comes from the login details.
            dataManager.setPendingCount(UserLoginDetails.parseIsVoiceNotesEnabled(organizationDetails))
            dataManager.setMaxRetries2(UserLoginDetails.parseIsNotificationEnabled(organizationDetails))
            toolbarItems.value = StatusResult(true, organizationDetails.toolbarItems)
            dataManager.setNotificationCount(UserLoginDetails.parseNotificationCount(loginDetails))
            saveOrganization(organizationDetails)
            orgLoaded.value = true
            loginDetailsLive.value = StatusResult(true, loginDetails)
            orgDetails.value = Resource.success(response)
        } else {
            orgDetails.value = Resource.exception(Exception("Error Occurred"))
        }
    }

    /**
     * A null feedback model, or a model whose options are null, becomes an error with no
     * RetrofitError and no data. Only a model with options counts as success, and the whole
     * response is posted.
     */
    private fun onCustomerFeedbackResponse(response: CustomerFeedbackResponseModel) {
        response.customerFeedbackModel.apply {
            if (this?.options == null) {
                customerFeedback.value = Resource.error(null, null)
            } else {
                customerFeedback.value = Resource.success(response)
            }

        }
    }

    private fun onCustomerFeedbackError(error: Throwable?) {
        customerFeedback.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    /**
     * Runs on the io scheduler, because loadOfflineSync observes there. A null list is ignored;
     * otherwise performSync is handed dataManager, the tracker and the items, with false and null
     * as its last arguments.
     */
    private fun onOfflineSyncResponse(downloadTracker: DownloadTracker?, response: List<ContentItem>?) {
        if (response != null) {
            println("Response Offline Sync")
            OfflineDownloadWrapper.performSync(dataManager, downloadTracker, response, false, null)
        }
    }

    private fun onOfflineSyncError(error: Throwable?) {
    }

    private fun onBaseResponseSuccess(response: BaseResponseModel) {
        baseResponse.value = Resource.success(response)
    }

    private fun onBaseResponseError(error: Throwable?) {
        baseResponse.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    /**
     * Anything thrown while publishing is printed and swallowed, and forceUpdate keeps its
     * previous value.
     */
    private fun onForceUpdateResponse(response: ForceUpdateModel) {
        try {
            forceUpdate.value = StatusResult(true, response.forceUpdate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bundle stores the original arguments under the keys that handleSuccess reads back, so an
     * "API_FORCE_UPDATE" retry repeats the same checkForceUpdate call. The failure state is posted
     * before the error is handed on.
     */
    private fun onForceUpdateError(error: Throwable?, orgCode: String?, versionName: String?) {
        val bundle = Bundle().apply {
            putString("PARAM_ORG_CODE", orgCode)
            putString("PARAM_VERSION_NAME", versionName)
        }
        val ex = error as? RetrofitException
        forceUpdate.value = StatusResult(false, null)
        handleApiErrorWithBundle(ex, bundle, "API_FORCE_UPDATE")
    }

    /**
     * Unlike handleApiError, this forwards to baseView.handleUnauthorizedError.
     */
    fun handleApiErrorWithBundle(apiException: RetrofitException?, bundle: Bundle?, requestId: String?) {
        baseView.handleUnauthorizedError(apiException, bundle, requestId)
    }

    fun getToolbarItems(): LiveData<StatusResult<java.util.ArrayList<ToolbarItem>>> {
        return toolbarItems
    }

    /**
     * The same userLoginDetails instance is captured for both outcomes. The success path fills in
     * and saves it, and the error path remembers it in loginDetails.
     */
    fun fetchOrgDetails(userLoginDetails: UserLoginDetails) {
        orgDetails.value = Resource.loading(null)
        compositeDisposable.add(dataManager.getOrgDetails(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onOrgDetailsResponse(userLoginDetails, it) },
                        { error -> onOrgDetailsError(userLoginDetails, error) }))
    }

    /**
     * The error resource is always posted. handleError, tagged "API_ORG_DETAILS", runs only for a
     * RetrofitException, and both retry callbacks route that tag to reloadOrgDetails.
     */
    private fun onOrgDetailsError(loginDetails: UserLoginDetails, error: Throwable?) {
        this.loginDetails = loginDetails
        val ex = error as? RetrofitException
        val apiError = ex is RetrofitException
        orgDetails.value = Resource.error(RetrofitError(ex), null)
        if (apiError) handleError(ex, null, "API_ORG_DETAILS")
    }

    private fun handleCategorySelection(organizationDetails: OrganizationDetails) {
        // Only an exact match with the TriState YES value triggers the prompt; any other value
        // leaves categorySelection untouched.
        if (organizationDetails.toShowCategorySelection == AppHelper.TriState.YES.value) {
            categorySelection.value = true
        }
    }

    fun getBatchCode(): LiveData<Resource<String>> {
        return batchCode
    }

    fun getBatchCodeDetail(): LiveData<Resource<String>> {
        return batchCodeDetail
    }

    /**
     * Applies the same -1-to-null mapping as updateProfile. It calls the student batch overview,
     * whereas fetchBatchCode calls the plain overview with no organization id.
     */
    fun fetchBatchDetails(batchCode: String?) {
        batchCodeDetail.value = Resource.loading(null)
        val orgId = dataManager.getSortOrder()
        val id = if (orgId != -1) orgId else null
        compositeDisposable.add(dataManager.getBatchOverviewStudent(dataManager.getAuthToken(), batchCode, id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onBatchDetailResponse(it) },
                        { error -> onBatchDetailError(error, batchCode) }))
    }

    /**
     * fetchCart takes gatewayCode first, but the call reorders the arguments into buildCartParams'
     * positional order. Keep the two parameter lists in step when adding a field.
     */
    fun fetchCart(url: String?, gatewayCode: String?, courseList: ArrayList<Int>?, redemptionId: String?, currentAmount: Int?, couponCode: String?, isCouponApplied: Int?, deliveryAddressId: Int?, returnUrl: String?, installmentId: Int?, installmentNumbers: ArrayList<Int>?, paymentMethod: String?, color: String?) {
        cartData.value = Resource.loading(null)
        compositeDisposable.add(dataManager.postCartUrl(dataManager.getAuthToken(), url, buildCartParams(courseList, redemptionId, currentAmount, couponCode, isCouponApplied, deliveryAddressId, installmentId, installmentNumbers, gatewayCode, returnUrl, paymentMethod, color))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onCartResponse(it) },
                        { error -> onCartError(error) }))
    }

    fun getForceUpdate(): LiveData<StatusResult<ForceUpdateModel.ForceUpdate>> {
        return forceUpdate
    }

    fun saveUtmData(mUriData: UtmModel?, data: String?) {
        // The notifications flag is set to true on every call, before the UTM data is saved.
        dataManager.setNotificationsEnabled(true)
        dataManager.saveUtmData(mUriData, data)
    }

    fun fetchCustomerFeedback(deviceId: String? = "") {
        customerFeedback.value = Resource.loading(null)
        compositeDisposable.add(dataManager.getCustomerFeedbackQuestion(dataManager.getAuthToken(), deviceId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onCustomerFeedbackResponse(it) },
                        { error -> onCustomerFeedbackError(error) }))
    }

    fun getCustomerFeedbackLive(): LiveData<Resource<CustomerFeedbackResponseModel>> {
        return customerFeedback
    }

    fun getBaseResponseLive(): LiveData<Resource<BaseResponseModel>> {
        return baseResponse
    }

    fun fetchBottomTabs() {
        bottomTabs.value = Resource.loading(null)
        compositeDisposable.add(dataManager.getOrgHomeTabs(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onBottomTabsResponse(it) },
                        { error -> onBottomTabsError(error) }))
    }

    /**
     * The reviewer flag is stored through setRetryCount, with -1 when data or isReviewer is null.
     * For example, a reply without data stores -1.
     */
    private fun onBottomTabsResponse(response: BottomTabsResponse) {
        dataManager.setRetryCount(response.data?.isReviewer ?: -1)
        bottomTabs.value = Resource.success(response)
        stopProgressIfRequired()
    }

    /**
     * Unlike onUserDetailsError, this reports to handleApiError even when the throwable is not a
     * RetrofitException, passing a null exception. A later retry tagged "FETCH_BOTTOM_TABS"
     * refetches the tabs.
     */
    private fun onBottomTabsError(error: Throwable?) {
        error.let {
            val ex = it as? RetrofitException
            bottomTabs.value = Resource.error(RetrofitError(ex), null)
            handleApiError(ex, null, "FETCH_BOTTOM_TABS")
        }
    }

    /**
     * This and the later BaseView overrides do no work of their own; each one returns or forwards
     * baseView's result.
     */
    override fun getSelectedOrganization(): OrganizationDetails? {
        return baseView.getSelectedOrganization()
    }

    override fun isStudentUser(): Boolean {
        return baseView.isStudentUser()
    }

    override fun isLoggedIn(): Boolean {
        return baseView.isLoggedIn()
    }

    fun isNotificationsOn(): Boolean {
        return dataManager.isNotificationEnabled3()
    }

    fun setNotificationsOn(enabled: Boolean) {
        dataManager.setDarkMode(enabled)
    }

    /**
     * Three paths. If isOfflineMode2 is set, onboarding is only marked complete. Else if
     * isOfflineMode is set, that flag is cleared and onboarding is marked complete. Otherwise
     * subscriber data is parsed from the JSON stored behind getCountryCode and posted. A null or
     * malformed stored value throws during parsing or assignment, the empty catch swallows it, and
     * no request is sent.
     */
    fun sendSubscriberData() {
        try {
            if (dataManager.isOfflineMode2()) {
                dataManager.setOnboardingComplete("", true)
            } else {
                if (dataManager.isOfflineMode()) {
                    dataManager.offlineMode = false
                    dataManager.setOnboardingComplete("", true)
                } else {
                    val subscriberData: SubscriberData = Gson().fromJson(dataManager.getCountryCode(), SubscriberData::class.java)
                    compositeDisposable.add(dataManager.updateCourseSubscriberActivity(dataManager.getAuthToken(), buildSubscriberParams(subscriberData))
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                    { onSubscriberUpdateResponse(it) },
                                    { error -> onSubscriberUpdateError(error) }))
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * duration and lastSeek are sent only when activityType is not "count". A "count" activity
     * yields five fields, and any other value yields seven.
     */
    private fun buildSubscriberParams(data: SubscriberData): JsonObject {
        return JsonObject().apply {
            addProperty("courseId", data.courseId)
            addProperty("contentId", data.contentId)
            addProperty("contentType", data.contentType)
            addProperty("activityType", data.activityType)
            addProperty("sourceType", data.sourceType)
            if (data.activityType != "count") {
                addProperty("duration", data.duration)
                addProperty("lastSeek", data.lastSeek)
            }
        }
    }

    /**
     * Does nothing unless the application object is the app's own application class and it has a
     * chatHelper. The helper is cleared before the new session is set with the current token and
     * instituteId.
     */
    fun updateSession(instituteId: Int) {
        val app = application as? ValmeraApplication
        app?.let {
            val chatHelper = it.chatHelper
            chatHelper?.let {
                it.clear()
                it.setSession(dataManager.getAuthToken(), instituteId)
            }
        }
    }

    fun getOrgDetails(): LiveData<Resource<OrgDetailsResponse>> {
        return orgDetails
    }

    override fun getOrganization(): OrganizationDetails? {
        return baseView.getOrganization()
    }

    override fun getUserModel(): UserBaseModel {
        return baseView.getUserModel()
    }

    override fun reloadOrgDetails() {
        baseView.reloadOrgDetails()
    }

    override fun isParentUser(): Boolean {
        return baseView.isParentUser()
    }

    override fun handleError(apiException: RetrofitException?, bundle: Bundle?, requestId: String?) {
        baseView.handleError(apiException, bundle, requestId)
    }

    override fun isGuestUser(): Boolean {
        return baseView.isGuestUser()
    }

    override fun getPermissionArrayFor(vararg params: String): Array<PermissionEnum> {
        return baseView.getPermissionArrayFor(*params)
    }

    override fun createLead(id: Int?) {
        baseView.createLead(id)
    }

    override fun setTitle(message: String?) {
        baseView.setTitle(message)
    }

    override fun isTutorUser(): Boolean {
        return baseView.isTutorUser()
    }

    override fun isMobileVerified(): Boolean {
        return baseView.isMobileVerified()
    }

    override fun isOtpRequired(): Boolean {
        return baseView.isOtpRequired()
    }

    override fun saveRegistrationDetails(token: Int?, otpType: String?, mobile: String?, countryCode: String?, email: String?) {
        baseView.saveRegistrationDetails(token, otpType, mobile, countryCode, email)
    }

    // Re-runs the request identified by requestId
    override fun handleSuccess(bundle: Bundle?, requestId: String?) {
        when (requestId) {
            "API_USER_DETAILS" -> fetchUserDetails()
            "API_FORCE_UPDATE" -> if (bundle != null) {
                // Reads back the two keys written by onForceUpdateError. A retry without a bundle
                // does nothing.
                checkForceUpdate(bundle.getString("PARAM_ORG_CODE"), bundle.getString("PARAM_VERSION_NAME"))
            }
            "API_ORG_DETAILS" -> reloadOrgDetails()
            "FETCH_BOTTOM_TABS" -> fetchBottomTabs()
        }
    }

    /**
     * Unlike handleSuccess, this has no force-update case. It reloads org details only after
     * onOrgDetailsError has stored loginDetails. Unknown ids are ignored.
     */
    override fun handleResponse(bundle: Bundle?, requestId: String?) {
        when (requestId) {
            "API_USER_DETAILS" -> fetchUserDetails()
            "API_ORG_DETAILS" -> if (loginDetails != null) {
                reloadOrgDetails()
            }
            "FETCH_BOTTOM_TABS" -> fetchBottomTabs()
        }
    }

    fun isUserLoggedIn(): Boolean {
        // Reads the stored login mode directly, whereas isLoggedIn asks baseView.
        return dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.type
    }

    /**
     * A null list gives an empty array, so courseList is always present in the cart body.
     */
    private fun toJsonIntArray(items: ArrayList<Int>?): JsonArray {
        return JsonArray().apply {
            items?.let {
                it.forEach { item ->
                    add(item)
                }
            }
        }
    }

    /**
     * courseList, redemptionId, currentAmount, couponCode, isCouponApplied, checkoutPayload,
     * returnUrl, color and isInternationalPayment are always written. With Gson, a null value
     * becomes a JSON null. gatewayCode and paymentMethod are added only when isNotEmpty holds, and
     * deliveryAddressId and installmentId only when isValidInt holds. installmentNumbers is added
     * whenever the list is not null, so an empty list sends an empty array.
     */
    fun buildCartParams(courseList: ArrayList<Int>?, redemptionId: String?, currentAmount: Int?, couponCode: String?, isCouponApplied: Int?, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?, gatewayCode: String?, returnUrl: String?, paymentMethod: String?, color: String?): JsonObject {
        return JsonObject().apply {
            add("courseList", toJsonIntArray(courseList))
            addProperty("redemptionId", redemptionId)
            addProperty("currentAmount", currentAmount)
            addProperty("couponCode", couponCode)
            addProperty("isCouponApplied", isCouponApplied)
            if (gatewayCode.isNotEmpty()) {
                addProperty("gatewayCode", gatewayCode)
            }
            if (paymentMethod.isNotEmpty()) {
                addProperty("paymentMethod", paymentMethod)
            }

            if (deliveryAddressId.isValidInt()) {
                addProperty("deliveryAddressId", deliveryAddressId)
            }
            if (installmentId.isValidInt()) {
                addProperty("installmentId", installmentId)
            }
            installmentNumbers?.let {
                add("installmentNumbers", JsonArray().apply {
                    it.forEach {
                        add(it)
                    }
                })
            }

            // A fixed value, sent on every cart request.
            addProperty("checkoutPayload", 1)
            addProperty("returnUrl", returnUrl)
            addProperty("color", color)
            val currentOrg = getSelectedOrganization()
            // The value is sent as a string. An international org gives "true", a domestic one
            // "false", and with no selected organization Kotlin's nullable toString gives "null".
            addProperty("isInternationalPayment", currentOrg?.isInternational.toString())


        }
    }

    fun onCartError(throwable: Throwable?) {
        cartData.value = Resource.error(RetrofitError((throwable as? RetrofitException)), null)
    }

    fun onCartResponse(model: CartResponseModel) {
        cartData.value = Resource.success(model.data)
    }

    fun getCartData(): LiveData<Resource<DataCart>> {
        return cartData
    }

    fun getUserType2(): Int {
        return dataManager.getUserType()
    }

    /**
     * Course ids are sent as strings, and a null list becomes an empty array.
     */
    private fun buildCouponRequest(selectedCourseIds: ArrayList<String>?, couponCode: String?): JsonObject {
        return JsonObject().apply {
            val courseIds = JsonArray()
            selectedCourseIds?.forEach {
                courseIds.add(it)
            }
            add("courseList", courseIds)
            addProperty("couponCode", couponCode)
        }
    }

    /**
     * No loading state is posted first, so courseCouponApply observers see only success or error.
     */
    fun applyCoupon(couponCode: String?, selectedCourseIds: ArrayList<String>?) {
        compositeDisposable.add(dataManager.addDropcardRedemption(dataManager.getAuthToken(), buildCouponRequest(selectedCourseIds, couponCode))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onCouponApplyResponse(it) },
                        { error -> onCouponApplyError(error) }))
    }

    fun getOrgLoaded(): LiveData<Boolean> {
        return orgLoaded
    }

    fun getGatewaysPayload(): LiveData<Resource<GatewaysPayloadData>> {
        return gatewaysPayload
    }

    /**
     * The URL comes from the deeplink's first parameter, and a null deeplink passes a null URL to
     * getGatewaysByUrl.
     */
    fun fetchGateways(deeplink: DeeplinkModel?) {
        gatewaysPayload.value = Resource.loading(null)
        compositeDisposable.add(dataManager.getGatewaysByUrl(dataManager.getAuthToken(), deeplink?.paramOne)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onGatewaysResponse(it) },
                        { error -> onGatewaysError(error) }))
    }

    fun getWelleNia(): LiveData<Resource<DynamicCardCommonResponseModel>> {
        return welleNia
    }

    fun fetchWelleNia() {
        welleNia.value = Resource.loading(null)
        compositeDisposable.add(dataManager.getBuyNowSticky(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onWelleNiaResponse(it) },
                        { error -> onWelleNiaError(error) }))
    }

    /**
     * Sends the request through dataManager.deleteByUrl with the given endpoint and publishes the
     * outcome to baseResponse. No loading state is posted.
     */
    fun fetchCommonConfig(endpoint: String?) {
        compositeDisposable.add(dataManager.deleteByUrl(dataManager.getAuthToken(), endpoint)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onBaseResponseSuccess(it) },
                        { error -> onBaseResponseError(error) }))
    }

    /**
     * Posts loading, then the removeBuyNowSticky outcome, to commonResponse.
     */
    fun fetchCommonResponse() {
        commonResponse.value = Resource.loading(null)
        compositeDisposable.add(dataManager.removeBuyNowSticky(dataManager.getAuthToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onCommonResponse(it) },
                        { error -> onCommonError(error) }))
    }

    fun getCourseCouponApply(): LiveData<Resource<CourseCouponApplyModel>> {
        return courseCouponApply
    }

    private fun onCouponApplyError(error: Throwable?) {
        courseCouponApply.value = Resource.error(RetrofitError((error as? RetrofitException)), null)
    }

    private fun onCouponApplyResponse(it: CourseCouponApplyModel) {
        courseCouponApply.value = Resource.success(it)
    }

    fun getBottomTabs(): LiveData<Resource<BottomTabsResponse>> {
        return bottomTabs
    }

    fun setSelectedTab(position: Int) {
        dataManager.setMaxConnections(position)
    }

    fun refreshBase() {
        baseView.fetchBlockedPackages()
    }

    /**
     * Rebuilds the guest login object from stored values, with no network call.
     */
    fun createGuestLoginDetails(): GuestLoginDetails {
        return GuestLoginDetails(dataManager.guestId).apply {
            user = buildUserModel()
        }
    }

    /**
     * Both the parent id and the children list are read from storage. The children list is parsed
     * with Gson, so a null stored string gives a null list.
     */
    fun createParentLoginDetails(): ParentLoginDetails {
        return ParentLoginDetails().apply {
            user = buildUserModel()
            parentId = dataManager.getPendingCount()
            val listType = object : TypeToken<ArrayList<StudentBaseModel>>() {}.type
            children = Gson().fromJson(dataManager.getUserIdentifier(), listType)
        }
    }

    /**
     * The parents list is parsed the same way from getSessionToken2. The student id comes from
     * getMaxConnections.
     */
    fun createStudentLoginDetails(): StudentLoginDetails {
        return StudentLoginDetails().apply {
            user = buildUserModel()
            studentId = dataManager.getMaxConnections()
            val listType = object : TypeToken<ArrayList<ParentBaseModel>>() {}.type
            parents = Gson().fromJson(dataManager.getSessionToken2(), listType)
        }
    }

    /**
     * Copies four stored values into the tutor's premium fields, with no conversion.
     */
    fun createTutorLoginDetails(): TutorLoginDetails {
        return TutorLoginDetails().apply {
            user = buildUserModel()
            tutorId = dataManager.getTutorId()
            premiumType = dataManager.getFirebaseToken()
            premiumExpiry = dataManager.getLastSyncTime()
            premiumStatus = dataManager.getCachedBatchCount()
        }
    }

    /**
     * Each field is filled from its own stored getter. The create*LoginDetails methods all share
     * this.
     */
    fun buildUserModel(): UserBaseModel {
        return UserBaseModel().apply {
            bio = dataManager.getUserBio()
            dob = dataManager.getUserDob()
            email = dataManager.getUserEmail()
            id = dataManager.getUserId()
            imageUrl = dataManager.getUserImgUrl()
            mobile = dataManager.getUserMobile()
            name = dataManager.getUserDisplayName()
            type = dataManager.getUserType()
        }
    }

    fun fetchBatchCode(code: String?) {
        batchCode.value = Resource.loading(null)
        compositeDisposable.add(dataManager.getBatchOverview(dataManager.getAuthToken(), code)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onBatchCodeResponse(it) },
                        { error -> onBatchCodeError(error) }))
    }

    /**
     * Sends no auth token and posts no loading state. Failures land in onForceUpdateError, which
     * prepares the retry bundle.
     */
    fun checkForceUpdate(orgCode: String?, versionName: String?) {
        compositeDisposable.add(dataManager.getForceUpdate(orgCode, versionName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { onForceUpdateResponse(it) },
                        { error -> onForceUpdateError(error, orgCode, versionName) }))
    }

    // Picks the first sharing entry not shown yet and remembers its id
    fun filterAppSharing(organizationDetails: OrganizationDetails) {
        // Null entries are first dropped, and the compacted list is written back onto
        // organizationDetails, so the caller's object changes.
        organizationDetails.let {
            if (it.appSharingDataList != null) {
                var tempItem: AppSharingData? = null
                val selectedIds: HashSet<String>? = dataManager.getCachedKeys()
                val arrayList = java.util.ArrayList<AppSharingData>()
                for (item in it.appSharingDataList) {
                    item?.let { nonNullItem ->
                        arrayList.add(nonNullItem)
                    }
                }
                it.appSharingDataList = arrayList
                // With a stored id set, the first entry whose id is missing from it is chosen. Its
                // id is added and the set is saved. For example, [A, B] with {A} picks B and
                // stores {A, B}, while {A, B} picks nothing and posts nothing.
                if (selectedIds != null) {
                    for (item in it.appSharingDataList) {
                        if (item != null && !selectedIds.contains(item.id)) {
                            item.id?.let { s ->
                                selectedIds.add(s)
                            }
                            dataManager.setSelectedIds(selectedIds)
                            tempItem = item
                            break
                        }
                    }
                } else if (it.appSharingDataList.size > 0) {
                    // With no stored set, the first entry is chosen, and a new set holding only
                    // its id is saved.
                    tempItem = it.appSharingDataList[0]
                    tempItem?.let { item ->
                        val newIds = HashSet<String>()
                        item.id?.let { s ->
                            newIds.add(s)
                        }
                        dataManager.setSelectedIds(newIds)
                    }
                }
                tempItem?.let { item ->
                    appSharingData.value = StatusResult(true, item)
                }
            }
        }
    }

    /**
     * These save methods only forward to the matching baseView save call.
     */
    fun saveGuestDetails(loginDetails: GuestLoginDetails) {
        baseView.saveGuestDetails(loginDetails)
    }

    fun saveLoginDetails(loginDetails: UserLoginDetails) {
        baseView.saveUserDetails(loginDetails)
    }

    fun saveOrganization(organizationDetails: OrganizationDetails) {
        baseView.saveOrganizationDetails(organizationDetails)
    }

    fun saveParentDetails(loginDetails: ParentLoginDetails) {
        baseView.saveParentDetails(loginDetails)
    }

    fun saveStudentDetails(loginDetails: StudentLoginDetails) {
        baseView.saveStudentDetails(loginDetails)
    }

    fun saveTutorDetails(loginDetails: TutorLoginDetails) {
        baseView.saveTutorDetails(loginDetails)
    }

    fun getLoginDetailsLive(): LiveData<StatusResult<UserLoginDetails>> {
        return loginDetailsLive
    }

    fun getAppSharingData(): LiveData<StatusResult<AppSharingData>> {
        return appSharingData
    }

    fun clearNotificationCount() {
        dataManager.setNotificationCount(0)
    }

    /**
     * Exposes the shared session view model and data delegate to callers, so their state is
     * reachable from outside as well.
     */
    fun getBaseView(): SessionViewModel {
        return baseView
    }

    fun getDataManager(): ApiDelegate {
        return dataManager
    }

    fun getUserDetailsJson(): LiveData<Resource<String>> {
        return userDetailsJson
    }

    fun getCommonResponse(): LiveData<Resource<BaseResponseModel>> {
        return commonResponse
    }

    /**
     * Both subscription and observation use the io scheduler, so the sync callback runs off the
     * main thread. Failures are ignored.
     */
    fun loadOfflineSync(downloadTracker: DownloadTracker?) {
        compositeDisposable.add(dataManager.getAllItems()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                        { onOfflineSyncResponse(downloadTracker, it) },
                        { error -> onOfflineSyncError(error) }))
    }

    fun getProfileImageUrl(): String {
        // Throws a NullPointerException when no image URL is stored.
        return dataManager.getUserImgUrl()!!
    }


    fun getActiveTabIndex(): Int {
        return dataManager.getNetworkStatus()
    }

    fun getOrgType(): Int {
        return dataManager.getSelectedPosition()
    }

    fun getCategorySelection(): LiveData<Boolean> {
        return categorySelection
    }

    fun refreshBaseState() {
        baseView.observeSocketEvents()
    }

    fun isOnboardingDone(): Boolean {
        return dataManager.isOnboardingComplete()
    }

    fun isSubscribed(): Boolean {
        // True when the value from getSelectedOrgId satisfies isYes.
        return dataManager.getSelectedOrgId().isYes()
    }

    fun getActiveSurveys(): LiveData<Resource<ActiveSurveyData>> {
        return activeSurveys
    }

    fun getOrgId3(): Int {
        // Returns the raw value, including -1, which updateProfile and fetchBatchDetails map to
        // null.
        return dataManager.getSortOrder()
    }

    fun getOrgCode(): String {
        // Returns the stored accessToken and throws a NullPointerException when none is stored.
        return dataManager.accessToken!!
    }

    fun clearSession() {
        // Hands dataManager to SafetyNetUtil.syncAttestationData and does nothing else.
        SafetyNetUtil.syncAttestationData(dataManager)
    }
}
