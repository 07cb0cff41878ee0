/*
 * Keeps the login session in the ApiDelegate store, runs the session-level API calls, and reports
 * every result as an Action sent on the application's action bus. Login responses are written
 * field by field through the save methods. The role and flag getters read those values back, some
 * by parsing stored JSON with Gson. Each Rx call subscribes on an io scheduler and adds its
 * Disposable to compositeDisposable, which onCleared disposes. Failures go through handleError,
 * where an HTTP 401 flagged as a session error calls refreshTokenAndRetry, and its success path
 * calls handleSuccess with the original bundle and tag so the failed request runs again. Logout
 * may sync offline content first and always ends in performLogout, which resets push topics and
 * chat sessions and clears the stored session.
 */
package app.ui.base

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsParams
import app.config.model.ApiUrls
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.ui.base.SessionViewModel.Companion.Action
import app.ui.base.SessionViewModel.Companion.Action.ApiError
import app.ui.base.SessionViewModel.Companion.Action.BlockedPackages
import app.ui.base.SessionViewModel.Companion.Action.CmsBlockedPackages
import app.ui.base.SessionViewModel.Companion.Action.DataCleared
import app.ui.base.SessionViewModel.Companion.Action.ErrorConflict
import app.ui.base.SessionViewModel.Companion.Action.ErrorMessage
import app.ui.base.SessionViewModel.Companion.Action.FeeSettingsLoaded
import app.ui.base.SessionViewModel.Companion.Action.LeadCreated
import app.ui.base.SessionViewModel.Companion.Action.Loading
import app.ui.base.SessionViewModel.Companion.Action.LoggedOut
import app.ui.base.SessionViewModel.Companion.Action.NavigateTo
import app.ui.base.SessionViewModel.Companion.Action.OrgDetailsLoaded
import app.ui.base.SessionViewModel.Companion.Action.RefreshDone
import app.ui.base.SessionViewModel.Companion.Action.ShowMessage
import app.ui.base.SessionViewModel.Companion.Action.SocketEvent
import app.ui.base.SessionViewModel.Companion.Action.TaxSettingsFailed
import app.util.AppHelper
import app.util.MessagingHelper
import app.util.OfflineDownloadWrapper
import app.util.PermissionHelper
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.model.util.BlockedPackagesResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.webengage.sdk.android.WebEngage
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rebus.permissionutils.PermissionEnum

/**
 * Implements BaseView so other code can use it through that interface. setListener lets a second
 * BaseView receive success callbacks for tags this class does not handle itself.
 */
class SessionViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    val schedulerProvider: SchedulerProvider,
    val application: Application,
    private val firebaseMessaging: FirebaseMessaging,
    val compositeDisposable: CompositeDisposable,
    private val cleverTapSingleton: MessagingHelper,
) : ViewModel(), BaseView {

    // -------------------------------------------------------------------------
    // AUTH PROPERTIES
    // -------------------------------------------------------------------------

    override fun isLoggedIn(): Boolean =
        dataManager.firebaseToken?.contentEquals("premium") ?: false

    /**
     * Compares the stored firebaseToken string, as isLoggedIn does. A null value yields false
     * instead of throwing.
     */
    override fun isOtpRequired(): Boolean =
        dataManager.firebaseToken?.contentEquals("faculty") ?: false

    /**
     * Parses the JSON string held in userPhone into an OrganizationDetails, and returns null when
     * nothing is stored. Gson throws on malformed JSON, and this method does not catch it.
     */
    override fun getOrganization(): OrganizationDetails? {
            val orgStr = dataManager.userPhone
            return if (!orgStr.isNullOrEmpty() && !orgStr.isNullOrEmpty()) {
                Gson().fromJson<OrganizationDetails>(orgStr, OrganizationDetailsTypeToken().type)
            } else null
        }

    /**
     * No separate selection is kept here. The selected organisation is whatever getOrganization
     * returns.
     */
    override fun getSelectedOrganization(): OrganizationDetails? = getOrganization()

    /**
     * Returns true only for a parent whose student list, stored as JSON in userIdentifier, has at
     * least one entry. As a side effect, when sortOrder is -1 it passes the first student's id to
     * setMaxConnections. Example: students with ids 7 and 9 and a sortOrder of -1 give
     * setMaxConnections(7) and true.
     */
    override fun isMobileVerified(): Boolean {
            if (!isParentUser()) return false
            val studentList: ArrayList<StudentBaseModel>? =
                Gson().fromJson<ArrayList<StudentBaseModel>>(dataManager.userIdentifier, StudentListTypeToken().type)
            if (studentList != null && studentList.size > 0) {
                if (dataManager.sortOrder == -1) {
                    dataManager.setMaxConnections(studentList[0].studentId)
                }
                return true
            }
            return false
        }

    /**
     * Builds a new UserBaseModel from the stored values on each call. Email is read from
     * refreshToken and mobile from mobileNumber.
     */
    override fun getUserModel(): UserBaseModel {
        return UserBaseModel().apply {
            id = dataManager.userId
            name = dataManager.getUserDisplayName()
            email = dataManager.refreshToken
            mobile = dataManager.mobileNumber
            type = dataManager.getUserType()
        }
    }

    /**
     * This method and getPermissionArrayFor both delegate to PermissionHelper. They differ only in
     * returning a mutable list or an array.
     */
    override fun getPermissionsFor(vararg permissions: String): MutableList<PermissionEnum> {
        return PermissionHelper.getPermissionEnumsList(*permissions)
    }

    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return PermissionHelper.getPermissionEnums(*permissions)
    }

    /**
     * Reads userWatermarkActive through isYes on every access, so it follows the stored value
     * without caching.
     */
    val hasRetryImage: Boolean
        get() = dataManager.userWatermarkActive.isYes()

    /**
     * Falls back to an empty list so callers never receive null.
     */
    override fun getHelpVideos(): ArrayList<HelpVideoData> = dataManager.helpVideos ?: arrayListOf()

    /**
     * All four role checks compare getUserType with an AppHelper.UserRole value. saveUserDetails
     * stores that type from the login response.
     */
    override fun isParentUser(): Boolean =
        dataManager.getUserType() == AppHelper.UserRole.PARENT.value

    override fun isTutorUser(): Boolean =
        dataManager.getUserType() == AppHelper.UserRole.TUTOR.value

    override fun isStudentUser(): Boolean =
        dataManager.getUserType() == AppHelper.UserRole.STUDENT.value

    override fun isGuestUser(): Boolean =
        dataManager.getUserType() == AppHelper.UserRole.GUEST.value

    /**
     * Receives handleSuccess for tags this class does not handle. While it is null, those
     * callbacks are dropped.
     */
    private var listener: BaseView? = null

    fun setListener(listener: BaseView?) {
        this.listener = listener
    }

    /**
     * Disposing the shared CompositeDisposable cancels every request this class still has running.
     * A disposed CompositeDisposable also disposes anything added to it later, so requests started
     * after clearing are cancelled straight away.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Returns an empty string instead of throwing when the resource cannot be loaded, so the error
     * paths that build messages cannot fail themselves.
     */
    fun getStringSafe(resId: Int): String {
        return try {
            application.getString(resId)
        } catch (e: Exception) {
            ""
        }
    }

    // -------------------------------------------------------------------------
    // UI STATE
    // -------------------------------------------------------------------------

    companion object {
        /**
         * Each subclass passes a numeric type code to the base constructor, so receivers can
         * branch on the class or on the code. ShowMessage can carry a text, a resource id, or
         * neither, since both are optional.
         */
        sealed class Action(val type: Int) {
            class ErrorMessage(val message: String?) : Action(-1)
            class ApiError(val bundle: Bundle?, val tag: String?, val errorMessage: String?) : Action(0)
            class ShowMessage(val message: String? = null, val rescId: Int? = null) : Action(1)
            class RefreshDone : Action(2)
            class LoggedOut : Action(3)
            class DataCleared : Action(4)
            class Loading(val loading: Boolean) : Action(5)
            class FeeSettingsLoaded(val feeSettings: FeeSettingsModel) : Action(7)
            class TaxSettingsFailed : Action(8)
            class LeadCreated(val leadResponse: CreateLeadResponse?) : Action(9)
            class OrgDetailsLoaded : Action(10)
            class BlockedPackages(val blockedPackages: ArrayList<String>) : Action(11)
            class NavigateTo(val route: String?) : Action(12)
            class SocketEvent(val event: GlobalSocketEvent) : Action(13)
            class CmsBlockedPackages(val cmsBlockedPackages: ArrayList<String>) : Action(14)
            class ErrorConflict(val message: String?) : Action(15)
        }
    }

    /**
     * Every result of this class leaves through this method. The cast expects the injected
     * Application to be the app's own Application subclass and throws ClassCastException
     * otherwise.
     */
    fun postAction(action: Action) {
        (application as ValmeraApplication).getActionBus().send(action)
    }

    val actions = MutableLiveData<Action>()

    // -------------------------------------------------------------------------
    // TAGS
    // -------------------------------------------------------------------------

    private val feeSettingsTag = "API_FEE_SETTINGS"

    /**
     * handleSuccess uses these tags to recognise which request to run again after a token refresh.
     */
    private val orgDetailsTag = "API_ORG_DETAILS"

    // -------------------------------------------------------------------------
    // COMMON - Error Handling
    // -------------------------------------------------------------------------

    fun handleUnauthorizedError(
        enumErrorType: RetrofitException?, bundle: Bundle?, tag: String?
    ) {
        // A null exception is ignored here. handleError, by contrast, reports a default message
        // for null.
        enumErrorType ?: return

        if (enumErrorType.kind == RetrofitException.ErrorKind.HTTP) {
            // Only an HTTP 401 flagged as a session error starts a refresh. Every other error is
            // left to the caller.
            if (enumErrorType.code == 401 && enumErrorType.isSession) {
                refreshTokenAndRetry(bundle, tag)
            }
        }
    }

    /**
     * Maps HTTP status codes to ApiError actions that carry an AppHelper.ErrorType value plus the
     * caller's bundle and tag.
     */
    fun handleHttpError(
        enumErrorType: RetrofitException?, bundle: Bundle?, tag: String?
    ) {
        enumErrorType ?: return

        if (enumErrorType.kind == RetrofitException.ErrorKind.HTTP) {
            when (enumErrorType.code) {
                502, 503, 504 -> {
                    // retryCount is a shared counter on the application class, and this method
                    // only increments it. Example: with counts 0, 1 and 2, a gateway error reports
                    // SOMETHING_WENT_WRONG and raises the count to 3. The next 502, 503 or 504
                    // reports INTERRUPTION.
                    if (ValmeraApplication.retryCount < 3) {
                        ValmeraApplication.retryCount += 1
                        postAction(
                            ApiError(
                                bundle, tag,
                                AppHelper.ErrorType.SOMETHING_WENT_WRONG.value
                            )
                        )
                    } else {
                        postAction(
                            ApiError(
                                bundle, tag,
                                AppHelper.ErrorType.INTERRUPTION.value
                            )
                        )
                    }
                }
                510 -> {
                    postAction(
                        ApiError(
                            bundle, tag,
                            AppHelper.ErrorType.UPDATE_MODE.value
                        )
                    )
                }
                // A 401 that is not a session error posts nothing at all.
                401 -> {
                    if (enumErrorType.isSession) {
                        refreshTokenAndRetry(bundle, tag)
                    }
                }
                else -> {
                    postAction(
                        ApiError(
                            bundle, tag,
                            AppHelper.ErrorType.SOMETHING_WENT_WRONG.value
                        )
                    )
                }
            }
        } else {
            // Non-HTTP failures, network errors included, get the generic error here. handleError
            // gives network errors a connection message instead.
            postAction(
                ApiError(
                    bundle, tag,
                    AppHelper.ErrorType.SOMETHING_WENT_WRONG.value
                )
            )
        }
    }

    /**
     * Resolves each error to exactly one outcome: a conflict action, a token refresh, or an
     * ErrorMessage. Callers in this class pass null for any throwable that is not a
     * RetrofitException, and null gets the default API error text.
     */
    override fun handleError(error: RetrofitException?, bundle: Bundle?, tag: String?) {
        if (error == null) {
            postAction(ErrorMessage(getStringSafe(R.string.api_default_error)))
            return
        }

        when (error.kind) {
            RetrofitException.ErrorKind.HTTP -> {
                // A 409 is posted as ErrorConflict so the receiver can treat it apart from a plain
                // error message.
                if (error.code == 409) {
                    postAction(ErrorConflict(error.errorMessage))
                } else if (error.code == 401 && error.isSession) {
                    // The bundle and tag travel through the refresh so that handleSuccess can run
                    // the failed request again.
                    refreshTokenAndRetry(bundle, tag)
                } else {
                    // Prefers the server's message and falls back to a generic string.
                    if (error.errorMessage != null) postAction(ErrorMessage(error.errorMessage))
                    else postAction(ErrorMessage(getStringSafe(R.string.some_error)))
                }
            }
            RetrofitException.ErrorKind.NETWORK -> {
                postAction(ErrorMessage(getStringSafe(R.string.connection_error)))
            }
            else -> {
                // Any other error kind gets the generic text.
                postAction(ErrorMessage(getStringSafe(R.string.some_error)))
            }
        }
    }

    // -------------------------------------------------------------------------
    // COMMON - Success Handling
    // -------------------------------------------------------------------------

    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        // handleSuccess doubles as the retry path after a token refresh. The fee-settings tag
        // re-runs loadFeeSettings with the saved centre id, and the org-details tag re-runs reloadOrgDetails.
        // Any other tag is forwarded to the listener. The fee tag needs a non-null bundle, or it
        // falls through to the listener.
        if (bundle != null && tag == feeSettingsTag) {
            // The key matches what onFeeSettingsError writes. Bundle.getInt returns 0 for a
            // missing key, not -1.
            loadFeeSettings(bundle.getInt("CARETAKER_TUTOR_ID"))
        } else if (tag == orgDetailsTag) {
            reloadOrgDetails()
        } else {
            listener?.handleSuccess(bundle, tag)
        }
    }

    // -------------------------------------------------------------------------
    // COMMON - Loading State
    // -------------------------------------------------------------------------

    fun logout(showLogoutMessage: Boolean) {
        // The true argument reaches performLogout as autoLogin on both the sync and the direct
        // path. So a logout started here always ends with RefreshDone.
        logoutOrSync(showLogoutMessage, true)
    }

    fun showLoading(isLoading: Boolean) {
        postAction(Loading(isLoading))
    }

    // -------------------------------------------------------------------------
    // API - Tax Settings
    // -------------------------------------------------------------------------

    override fun loadFeeSettings(centerId: Int) {
        // Loading(true) is paired with Loading(false) in both the success and the error callback.
        postAction(Loading(true))
        val authToken = dataManager.authToken
        // -1 means no id is sent, so getFeeSettings receives null. Example: centerId 12 sends 12.
        // A centerId of -1 sends null, yet the success callback still stores -1 through
        // setCaretakerTutorId.
        val instalmentId = if (centerId == -1) null else centerId

        val disposable = dataManager.getFeeSettings(authToken, instalmentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onFeeSettingsLoaded(centerId, it) },
                { onFeeSettingsError(centerId, it) }
            )
        // Added so that onCleared can cancel the request.
        compositeDisposable.add(disposable)
    }

    // -------------------------------------------------------------------------
    // Socket events
    // -------------------------------------------------------------------------

    fun observeSocketEvents() {
        // Subscribes to the app-wide socket event bus. Each call adds one more subscription to
        // compositeDisposable.
        val disposable = (application as ValmeraApplication).getSocketEventBus().toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event -> onSocketEvent(event) }
        compositeDisposable.add(disposable)
    }

    private fun onSocketEvent(event: BaseSocketEvent) {
        // Only GlobalSocketEvent instances are forwarded. Other BaseSocketEvent types are dropped.
        if (event is GlobalSocketEvent) {
            postAction(SocketEvent(event))
        }
    }

    // -------------------------------------------------------------------------
    // API - Lead / Organization details
    // -------------------------------------------------------------------------

    override fun createLead(instalmentId: Int?) {
        val reqParams = JsonObject()
        // instalmentId is added only when it is non-null, so a null sends an empty JSON object.
        if (instalmentId != null) reqParams.addProperty("instalmentId", instalmentId)

        postAction(Loading(true))
        val disposable = dataManager.createEzCredLead(dataManager.authToken, reqParams)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onLeadCreated(it) },
                { onLeadError(it) }
            )
        compositeDisposable.add(disposable)
    }

    private fun onLeadCreated(leadResponse: CreateLeadResponse?) {
        postAction(Loading(false))
        postAction(LeadCreated(leadResponse))
    }

    private fun onLeadError(throwable: Throwable) {
        postAction(Loading(false))
        // A throwable that is not a RetrofitException gives a ShowMessage with neither text nor
        // resource id.
        val re = throwable as? RetrofitException
        postAction(ShowMessage(re?.errorMessage))
    }

    /**
     * Errors from this call carry orgDetailsTag. A session 401 therefore refreshes the token, and
     * handleSuccess then calls this method again.
     */
    override fun reloadOrgDetails() {
        postAction(Loading(true))
        val disposable = dataManager.getOrgDetails(dataManager.authToken)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onOrgDetailsLoaded(it) },
                { onOrgDetailsError(it) }
            )
        compositeDisposable.add(disposable)
    }

    // -------------------------------------------------------------------------
    // Offline content sync
    // -------------------------------------------------------------------------

    fun syncContentList(showSyncMessage: Boolean, isSyncError: Boolean) {
        // Both subscribe and observe run on io. Each callback then moves performLogout to the main
        // thread with a coroutine.
        val disposable = dataManager.getAllItems()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe(
                { onContentListLoaded(showSyncMessage, isSyncError, it) },
                { onSyncUnauthError(showSyncMessage, isSyncError, it) }
            )
        compositeDisposable.add(disposable)
    }

    // -------------------------------------------------------------------------
    // Message helpers
    // -------------------------------------------------------------------------

    fun showError(message: String? = null, rescId: Int? = null) {
        // Either argument may be null. The receiver decides which one to show.
        postAction(ShowMessage(message, rescId))
    }

    // -------------------------------------------------------------------------
    // Save session data
    // -------------------------------------------------------------------------

    fun saveOrganizationDetails(organizationDetails: OrganizationDetails?) {
        // Null input stores nothing. Otherwise each organisation field goes to its own ApiDelegate
        // setter, and the whole object is also kept as JSON through setAccessToken2.
        organizationDetails ?: return
        dataManager.setStudentCount(organizationDetails.isContentStoreFeature)
        dataManager.setCachedBatchCount(organizationDetails.isStoreEnabled)
        dataManager.setLastViewedId(organizationDetails.isGroupStudyEnabled)
        dataManager.setAccessToken2(Gson().toJson(organizationDetails))
        dataManager.setHelpVideos(organizationDetails.helpVideos)
        dataManager.setCountryCode2(organizationDetails.youtubeKey)
        dataManager.setCurrentUserWatermarkActive(organizationDetails.isWatermarkActive)
        dataManager.setRetryDelay(organizationDetails.isWebSocketEnabled)
        dataManager.setLanguageCode(organizationDetails.facebookAppId)
        dataManager.setDeviceId(organizationDetails.facebookClientToken)
        dataManager.setDeviceToken(organizationDetails.totalStudents)
        dataManager.setUserId(organizationDetails.orgCreatedDate)
        dataManager.setSelectedTab(organizationDetails.totalSignedUp)
        dataManager.setPageLimit(organizationDetails.totalStudyMaterial)
        dataManager.setUserToken(organizationDetails.appUsageStartDate)
        dataManager.setFilterQuery(organizationDetails.youtubeHtml)
        dataManager.setLastViewedTab(organizationDetails.uxCamEnabled)
        dataManager.setTabIndex(organizationDetails.restrictScreenCast)
        dataManager.setOrgCode(organizationDetails.currencySymbol)
        dataManager.setTimeoutSeconds(organizationDetails.isInternationalFormat)
        dataManager.setCachedCourseCount(organizationDetails.isPostfix)
        dataManager.setSelectedBatch(organizationDetails.appIconUrl)
        dataManager.setAppVersion2(organizationDetails.orgName)
        // contactUs is stored as a JSON string, not as an object.
        dataManager.setSearchText(Gson().toJson(organizationDetails.contactUs))
        dataManager.setSendSmsEnabledStatus(organizationDetails.sendSmsEnabled)
        dataManager.setNewStoreUi(organizationDetails.isNewStoreUI)
        dataManager.setRetryBackoff(organizationDetails.newLoader)
        dataManager.setSelectedTutorId(organizationDetails.isWebStoreEnabled)
        dataManager.setEnvironment(organizationDetails.webStoreUrl)
        dataManager.setDeviceToken3(organizationDetails.orgAppColor)
        dataManager.setSelectedCourse(organizationDetails.imgMarketing)
        dataManager.setTimeout(organizationDetails.isDiy)
        dataManager.setMaxRetries(organizationDetails.isActiveSubscriber)
        dataManager.setBatchLimit(organizationDetails.isGenericShare)
        dataManager.setNewLiveServiceEnabled(organizationDetails.newLiveServiceEnabled)
        dataManager.setOfflineDeletionOnLogout(organizationDetails.offlineDeletionOnLogout)
        // The value is copied as it is, with no conversion.
        dataManager.offlineDeletionDays = organizationDetails.offlineCheckMaxHours
    }

    override fun saveRegistrationDetails(
        source: Int?, studentId: String?, mobile: String?,
        email: String?, instituteName: String?
    ) {
        // Analytics are sent only for the role checked by isStudentUser.
        if (!isStudentUser()) return
        sendAnalytics(AnalyticsParams.buildCardEvent(source, studentId, mobile, email, instituteName))
    }

    /**
     * Writes the logged-in user's profile and sets the view mode to logged in. Null input stores
     * nothing.
     */
    fun saveUserDetails(userLoginDetails: UserLoginDetails?) {
        userLoginDetails ?: return
        dataManager.setViewMode(AppHelper.LoginMode.MODE_LOGGED_IN)
        dataManager.setCurrentUserId(userLoginDetails.user.id)
        dataManager.setUserDisplayName(userLoginDetails.user.name)
        dataManager.setUserEmail(userLoginDetails.user.email)
        // A plus sign is put in front of the stored mobile. Example: a mobile of 123 is stored as
        // +123.
        dataManager.setUserMobile("+" + userLoginDetails.user.mobile)
        dataManager.setUserImgUrl(userLoginDetails.user.imageUrl)
        dataManager.setUserDob(userLoginDetails.user.dob)
        dataManager.setUserBio(userLoginDetails.user.bio)
        dataManager.setUserType(userLoginDetails.user.type)
        dataManager.saveUserCreatedDate(userLoginDetails.userCreatedDate)
        dataManager.setRenewalPending(userLoginDetails.user.isRenewalPending)

        // Organisation fields from the login response are saved only when userSettings and the
        // organisation details are present.
        if (userLoginDetails.userSettings != null) {
            dataManager.setSmsStatus(userLoginDetails.userSettings.sms)
            dataManager.userSettingsEmail = userLoginDetails.userSettings.emails
            dataManager.setNotificationsSettings(userLoginDetails.userSettings.notifications)
            // Returning here skips only the organisation fields. The user settings above are
            // already written by this point.
            userLoginDetails.organizationDetails ?: return
            // Writes only part of the fields that saveOrganizationDetails stores. Help videos, for
            // example, are not written here.
            dataManager.setStudentCount(userLoginDetails.organizationDetails.isContentStoreFeature)
            dataManager.setCachedBatchCount(userLoginDetails.organizationDetails.isStoreEnabled)
            dataManager.setLastViewedId(userLoginDetails.organizationDetails.isGroupStudyEnabled)
            dataManager.setAccessToken2(Gson().toJson(userLoginDetails.organizationDetails))
            dataManager.setCountryCode2(userLoginDetails.organizationDetails.youtubeKey)
            dataManager.setCurrentUserWatermarkActive(userLoginDetails.organizationDetails.isWatermarkActive)
            dataManager.setLanguageCode(userLoginDetails.organizationDetails.facebookAppId)
            dataManager.setDeviceId(userLoginDetails.organizationDetails.facebookClientToken)
        }
    }

    /**
     * Null input stores nothing. Help videos and youtubeKey change only when the tutor response
     * includes organisation details.
     */
    fun saveTutorDetails(tutorLoginDetails: TutorLoginDetails?) {
        tutorLoginDetails ?: return
        dataManager.setTutorId(tutorLoginDetails.tutorId)
        dataManager.setRetryLimit(tutorLoginDetails.premiumExpiry)
        dataManager.setRetryCount2(tutorLoginDetails.premiumStatus)
        dataManager.setBaseUrl(tutorLoginDetails.premiumType)
        // Gson writes the text null when upgradeToProModel is null.
        val upgradeObj = Gson().toJson(tutorLoginDetails.upgradeToProModel)
        dataManager.setRegion2(upgradeObj)
        if (tutorLoginDetails.organizationDetails != null) {
            dataManager.setHelpVideos(tutorLoginDetails.organizationDetails.helpVideos)
            dataManager.setCountryCode2(tutorLoginDetails.organizationDetails.youtubeKey)
        }
    }

    fun saveParentDetails(parentLoginDetails: ParentLoginDetails?) {
        parentLoginDetails ?: return
        dataManager.setRetryAttempts(parentLoginDetails.parentId)
        dataManager.setAppVersion3(Gson().toJson(parentLoginDetails.children))
        // Keeps the current sortOrder id when hasStudent finds it in the list stored under
        // userIdentifier. Otherwise it picks the first child, and an empty children list stores
        // -1. Example: with students 7 and 9 listed and 7 first, a sortOrder of 9 stays 9, while a
        // sortOrder of 5 stores 7.
        if (parentLoginDetails.children.isNotEmpty()) {
            if (dataManager.sortOrder != -1 && hasStudent(dataManager.sortOrder)) {
                dataManager.setMaxConnections(dataManager.sortOrder)
            } else {
                dataManager.setMaxConnections((parentLoginDetails.children[0] as StudentBaseModel).studentId)
            }
        } else {
            dataManager.setMaxConnections(-1)
        }
    }

    /**
     * Null input stores nothing. The parents list is kept as JSON.
     */
    fun saveStudentDetails(studentLoginDetails: StudentLoginDetails?) {
        studentLoginDetails ?: return
        dataManager.setSmsCount(studentLoginDetails.studentId)
        dataManager.setUserName(Gson().toJson(studentLoginDetails.parents))
    }

    /**
     * Parses the student list from userIdentifier again on each call. Returns true as soon as any
     * studentId equals pos.
     */
    fun hasStudent(pos: Int): Boolean {
        val studentList: ArrayList<StudentBaseModel> =
            Gson().fromJson(dataManager.userIdentifier, StudentBaseModelListTypeToken().type)
        for (student in studentList) {
            if (student.studentId == pos) return true
        }
        return false
    }

    /**
     * Null input stores nothing. Help videos and youtubeKey change only when organisation details
     * come with the guest response.
     */
    fun saveGuestDetails(guestLoginDetails: GuestLoginDetails?) {
        guestLoginDetails ?: return
        dataManager.guestId = guestLoginDetails.guestId
        if (guestLoginDetails.organizationDetails != null) {
            dataManager.setHelpVideos(guestLoginDetails.organizationDetails.helpVideos)
            dataManager.setCountryCode2(guestLoginDetails.organizationDetails.youtubeKey)
        }
    }

    /**
     * Stores the access token, the refresh token and the expiry. onAuthTokenRefreshed later
     * replaces only the token and the expiry.
     */
    fun saveTokens(loginDetails: UserLoginDetails?) {
        loginDetails ?: return
        dataManager.saveToken(loginDetails.token)
        dataManager.setRefreshToken(loginDetails.refreshToken)
        dataManager.saveTokenExpiryTime(loginDetails.tokenExpiryTime)
    }

    // -------------------------------------------------------------------------
    // Firebase / Push
    // -------------------------------------------------------------------------

    fun updateFcmToken(orgCode: String?) {
        // Without an orgCode nothing happens, because the topic names below are built from it.
        if (orgCode == null) return
        // Runs once while isTokenRefreshHandled is false. It clears the values that
        // onPushTokenRegistered sets, then sets the flag so later calls skip this step.
        if (!dataManager.isTokenRefreshHandled) {
            dataManager.setSessionToken3(null)
            dataManager.setLoading(false)
            dataManager.setTokenRefreshHandled(true)
        }
        // Asks for a new token only when the user is logged in and isTokenRegistered is false. The
        // result arrives later, asynchronously, in onFcmTokenReceived.
        if (!dataManager.isTokenRegistered && dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.type) {
            dataManager.setSessionToken3(null)
            dataManager.setLoading(false)
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { onFcmTokenReceived(orgCode, it) }
        }
    }

    /**
     * The orgCode from updateFcmToken arrives here as userType and serves as the topic prefix.
     * Failed tasks and null results are dropped without any report.
     */
    private fun onFcmTokenReceived(userType: String?, task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) return
        val result = task.result
        if (result != null) {
            registerDeviceToken(userType, result.token)
        }
    }

    fun registerDeviceToken(userType: String?, token: String?) {
        // TextUtils.isEmpty is true for null as well, so null and empty tokens stop here before
        // any topic change.
        if (TextUtils.isEmpty(token)) return

        // Moves the device off the unregistered-user topics and onto the topic for the prefix and
        // the topic for all users.
        firebaseMessaging.unsubscribeFromTopic("${userType}_unregistered_user")
        firebaseMessaging.unsubscribeFromTopic("unregistered_user")
        // userType must be non-null here, because the !! operator throws otherwise.
        firebaseMessaging.subscribeToTopic(userType!!)
        firebaseMessaging.subscribeToTopic("valmera_all")
        // The wl_ topics are joined for every userType except clp.
        if (userType != "clp") firebaseMessaging.subscribeToTopic("wl_all")

        // Role topics come in a plain form and in a form prefixed with userType. Example: a tutor
        // with userType abc for whom isLoggedIn is true joins tutors, abc_tutors, pro_tutors,
        // abc_pro_tutors, wl_tutors and wl_pro_tutors in this block.
        if (dataManager.getUserType() == AppHelper.UserRole.TUTOR.value) {
            firebaseMessaging.subscribeToTopic("tutors")
            firebaseMessaging.subscribeToTopic("${userType}_tutors")
            if (isLoggedIn()) {
                firebaseMessaging.subscribeToTopic("pro_tutors")
                firebaseMessaging.subscribeToTopic("${userType}_pro_tutors")
            } else {
                firebaseMessaging.subscribeToTopic("non_pro_tutors")
                firebaseMessaging.subscribeToTopic("${userType}_non_pro_tutors")
            }
            if (userType != "clp") {
                firebaseMessaging.subscribeToTopic("wl_tutors")
                if (isLoggedIn()) firebaseMessaging.subscribeToTopic("wl_pro_tutors")
                else firebaseMessaging.subscribeToTopic("wl_non_pro_tutors")
            }
        } else if (dataManager.getUserType() == AppHelper.UserRole.STUDENT.value) {
            firebaseMessaging.subscribeToTopic("students")
            firebaseMessaging.subscribeToTopic("${userType}_students")
            if (userType != "clp") firebaseMessaging.subscribeToTopic("wl_students")
        } else if (dataManager.getUserType() == AppHelper.UserRole.PARENT.value) {
            firebaseMessaging.subscribeToTopic("parents")
            firebaseMessaging.subscribeToTopic("${userType}_parents")
            if (userType != "clp") firebaseMessaging.subscribeToTopic("wl_parents")
        }

        // The token also goes to the client from cleverTapSingleton when that client is not null,
        // and to Freshchat and Intercom.
        val cleverTapClient = cleverTapSingleton.getCleverTap(application)
        cleverTapClient?.pushFcmRegistrationId(token, true)

        if (token != null) {
            val freshchat = Freshchat.getInstance(application)
            freshchat.setPushRegistrationToken(token)
            val intercomPushClient = IntercomPushClient()
            intercomPushClient.sendTokenToIntercom(application, token)
        }

        // The server registration sends deviceType and the token. On success,
        // onPushTokenRegistered stores the token.
        val disposable = dataManager.registerDevices(
            dataManager.authToken, createDeviceRequest(token, true)
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onPushTokenRegistered(token, it) },
                { onRegistrationError(it) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the org code. performLogout passes it to unsubscribeTopics as the topic prefix.
     */
    fun getDeviceId(): String = ApiUrls.orgCode

    /**
     * With setDeviceType false only deviceToken is added. A null token is written as a JSON null.
     */
    fun createDeviceRequest(token: String?, setDeviceType: Boolean): JsonObject {
        val requestParams = JsonObject()
        if (setDeviceType) requestParams.addProperty("deviceType", "android")
        requestParams.addProperty("deviceToken", token)
        return requestParams
    }

    /**
     * Leaves every topic that registerDeviceToken can join for any role, so it does not need the
     * user type. The unregistered-user topics are not touched. deviceId must be non-null.
     */
    fun unsubscribeTopics(deviceId: String?) {
        firebaseMessaging.unsubscribeFromTopic(deviceId!!)
        firebaseMessaging.unsubscribeFromTopic("valmera_all")
        if (deviceId != "clp") {
            firebaseMessaging.unsubscribeFromTopic("wl_all")
            firebaseMessaging.unsubscribeFromTopic("wl_tutors")
            firebaseMessaging.unsubscribeFromTopic("wl_pro_tutors")
            firebaseMessaging.unsubscribeFromTopic("wl_non_pro_tutors")
            firebaseMessaging.unsubscribeFromTopic("wl_students")
            firebaseMessaging.unsubscribeFromTopic("wl_parents")
        }
        firebaseMessaging.unsubscribeFromTopic("tutors")
        firebaseMessaging.unsubscribeFromTopic("pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("non_pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("students")
        firebaseMessaging.unsubscribeFromTopic("parents")
        firebaseMessaging.unsubscribeFromTopic("${deviceId}_tutors")
        firebaseMessaging.unsubscribeFromTopic("${deviceId}_pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("${deviceId}_non_pro_tutors")
        firebaseMessaging.unsubscribeFromTopic("${deviceId}_students")
        firebaseMessaging.unsubscribeFromTopic("${deviceId}_parents")
    }

    // -------------------------------------------------------------------------
    // Blocked packages
    // -------------------------------------------------------------------------

    fun fetchBlockedPackages() {
        // Failures are only logged, and no action is posted.
        val disposable = dataManager.getBlockedPackages(dataManager.authToken)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onBlockedPackagesLoaded(it) },
                { onBlockedPackagesError(it) }
            )
        compositeDisposable.add(disposable)
    }

    // -------------------------------------------------------------------------
    // Analytics
    // -------------------------------------------------------------------------

    fun sendAnalytics(params: JsonObject) {}

    // -------------------------------------------------------------------------
    // Refresh token
    // -------------------------------------------------------------------------

    fun refreshTokenAndRetry(bundle: Bundle?, tag: String?) {
        // Shows loading and exchanges the stored sessionToken for a new access token. Then it
        // either runs the tagged request again through handleSuccess, or logs out.
        postAction(Loading(true))
        val disposable = dataManager.refreshAccessToken(buildRefreshBody())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onAuthTokenRefreshed(bundle, tag, it) },
                { onRefreshTokenError(it) }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the value from sessionToken as refreshToken, together with the org id.
     */
    fun buildRefreshBody(): JsonObject {
        val sessionToken = dataManager.sessionToken
        val reqParams = JsonObject()
        reqParams.addProperty("refreshToken", sessionToken)
        reqParams.addProperty("orgId", getOrgId2())
        return reqParams
    }

    fun getOrgId2(): Int = ApiUrls.orgId.toInt()

    override fun getOrgId(): Int = getOrgId2()

    /**
     * The new token is saved before handleSuccess, so the request run again reads it through
     * dataManager.authToken.
     */
    fun onAuthTokenRefreshed(bundle: Bundle?, tag: String?, authTokenModel: AuthTokenModel) {
        dataManager.saveToken(authTokenModel.authToken.token)
        dataManager.saveTokenExpiryTime(authTokenModel.authToken.tokenExpiryTime)
        handleSuccess(bundle, tag)
        postAction(Loading(false))
    }

    /**
     * Any refresh failure ends the session with the logged-out message. Through logout(true),
     * offline content may be synced first.
     */
    fun onRefreshTokenError(e: Throwable) {
        postAction(Loading(false))
        logout(true)
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    fun postNavigation(route: String?) {
        postAction(NavigateTo(route))
    }

    fun logoutOrSync(showLogoutMessage: Boolean, shouldSync: Boolean) {
        // Students with pending offline data sync it before logging out
        if (dataManager.offlineDeletionStartTime > 0L && isStudentUser()) {
            // The sync path also ends in performLogout, whether loading the content list succeeds
            // or fails.
            syncContentList(showLogoutMessage, shouldSync)
        } else {
            performLogout(showLogoutMessage, shouldSync)
        }
    }

    /**
     * The values needed later are read before clearSession, and LoggedOut is posted before any
     * DataCleared or RefreshDone. When autoLogin is false, no RefreshDone is posted.
     */
    fun performLogout(showLogoutMessage: Boolean, autoLogin: Boolean) {
        if (showLogoutMessage) postAction(
            ShowMessage(getStringSafe(R.string.you_have_been_logged_out))
        )

        // The Freshchat and Intercom user sessions are reset before the stored session is cleared.
        Freshchat.resetUser(application)
        Intercom.client().logout()

        unsubscribeTopics(getDeviceId())

        dataManager.setViewMode(AppHelper.LoginMode.MODE_LOGGED_OUT)
        // Read before clearSession. It decides below whether local data is closed or the user id
        // is kept.
        val offlineDeletionOnLogout = dataManager.offlineDeletionOnLogout
        val userId = dataManager.userId
        val userName = dataManager.getUserDisplayName()
        val userMobile = dataManager.getUserMobile()
        val userEmail = dataManager.getUserEmail()

        // WebEngage logout runs only for a real signed-in role. Guests and a user type of -1 (no role
        // stored) skip it.
        if (dataManager.getUserType() != AppHelper.UserRole.GUEST.value && dataManager.getUserType() != -1) {
            WebEngage.get().user().logout()
        }

        dataManager.clearSession()
        dataManager.clearAttachmentPaths()
        // Restores the user's name, email and mobile saved above, so they survive the
        // session wipe.
        dataManager.setCredentials(userName, userEmail, userMobile)

        postAction(LoggedOut())

        // A "yes" flag closes local data and reports DataCleared. Otherwise the previous
        // user id is kept through setSelectedTab2.
        if (offlineDeletionOnLogout.isYes()) {
            // close runs only after clearSession and setCredentials above, so those writes happen
            // first.
            dataManager.close()
            postAction(DataCleared())
        } else {
            dataManager.setSelectedTab2(userId)
        }

        com.uxcam.UXCam.stopSessionAndUploadData()

        // autoLogin is true on every path that starts from logout.
        if (autoLogin) postAction(RefreshDone())

        FirebaseTokenThread().start()
    }

    /**
     * Stores the registered token and sets the flag through setLoading(true). updateFcmToken
     * resets both, with null and false.
     */
    private fun onPushTokenRegistered(token: String?, response: BaseResponseModel) {
        dataManager.setSessionToken3(token)
        dataManager.setLoading(true)
    }

    private fun onRegistrationError(throwable: Throwable) {}

    private fun onContentListLoaded(
        showSyncMessage: Boolean, isSyncError: Boolean, downloadCounts: List<app.content.dao.ContentItem>
    ) {
        // Downloaded items are synced through OfflineDownloadWrapper only when the list is
        // non-empty. The logout runs either way.
        if (downloadCounts.isNotEmpty()) {
            OfflineDownloadWrapper.performSyncUnAuthenticated(dataManager, downloadCounts)
        }
        // This callback runs on io, so performLogout moves to the main thread in a new
        // CoroutineScope that is not tied to this view model.
        CoroutineScope(Dispatchers.Main).launch {
            performLogout(showSyncMessage, isSyncError)
        }
    }

    /**
     * A failed load still logs out, without syncing anything.
     */
    private fun onSyncUnauthError(showSyncMessage: Boolean, isSyncError: Boolean, throwable: Throwable) {
        CoroutineScope(Dispatchers.Main).launch {
            performLogout(showSyncMessage, isSyncError)
        }
    }

    /**
     * The session is updated before OrgDetailsLoaded is posted, so receivers read the new values.
     * A null orgDetailsData stores nothing but still posts the action.
     */
    private fun onOrgDetailsLoaded(orgDetailsResponse: OrgDetailsResponse) {
        postAction(Loading(false))
        val orgDetailsData = orgDetailsResponse.orgDetailsData
        saveOrganizationDetails(orgDetailsData?.organizationDetails)
        postAction(OrgDetailsLoaded())
    }

    private fun onOrgDetailsError(e: Throwable) {
        postAction(Loading(false))
        // Throwables that are not RetrofitExceptions are passed as null and get the default API
        // error text. The null bundle is enough, because handleSuccess runs this request again by
        // its tag alone.
        handleError(if (e is RetrofitException) e else null, null, orgDetailsTag)
    }

    /**
     * Stores the tax and the id the request was made with, including -1 when no id was sent.
     */
    private fun onFeeSettingsLoaded(caretakerTutorId: Int, feeSettings: FeeSettingsModel) {
        dataManager.setTax(feeSettings.feeSettings.tax)
        dataManager.setCaretakerTutorId(caretakerTutorId)
        postAction(Loading(false))
        postAction(FeeSettingsLoaded(feeSettings))
    }

    private fun onFeeSettingsError(centerId: Int, e: Throwable) {
        postAction(Loading(false))
        postAction(ShowMessage(getStringSafe(R.string.error_fetching_tax_settings)))
        // The message and TaxSettingsFailed are posted before handleError. A session 401 therefore
        // both shows the tax error and starts a refresh.
        postAction(TaxSettingsFailed())
        // The centre id is packed into the bundle so a refresh-and-retry can call loadFeeSettings
        // again with the same value.
        val bundle = Bundle().apply { putInt("CARETAKER_TUTOR_ID", centerId) }
        handleError(if (e is RetrofitException) e else null, bundle, feeSettingsTag)
    }

    /**
     * Each list is posted only when it is non-empty, so an empty response posts nothing.
     */
    private fun onBlockedPackagesLoaded(response: BlockedPackagesResponseModel) {
        val blockedPackages = response.data.blockedPackages
        if (blockedPackages.isNotEmpty()) {
            postAction(BlockedPackages(blockedPackages))
        }
        val cmsBlockedPackages = response.data.cmsBlockedPackages
        if (cmsBlockedPackages.size.isGreaterThan(0) && cmsBlockedPackages.isNotEmpty()) {
            postAction(CmsBlockedPackages(cmsBlockedPackages))
        }
    }

    private fun onBlockedPackagesError(e: Throwable) {
        // The error goes only to the debug log under the tag TAG.
        Log.d("TAG", "fetchBlockedPackages: ${e.localizedMessage}")
    }
}
