/*
 * Runs the login and registration network calls for the login screens and exposes their outcomes
 * as LiveData: org settings, guest login, force-update checks and a Truecaller-based flow that
 * either logs the user in, starts an OTP login or asks for registration. Each call posts to its
 * stream, subscribes on the io scheduler, observes on the ui scheduler, and is added to one
 * CompositeDisposable so all can be disposed together. Persistence of tokens and user records,
 * error reporting and navigation all go through the delegated SessionViewModel, which receives
 * this object as its listener at construction. The Truecaller and OTP paths share one registration
 * stream, so their results replace one another.
 */
package app.di.models

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.PhoneNumberParser
import app.util.SchedulerProvider
import app.util.result.StatusResult
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.ForceUpdateModel
import co.valmera.app.data.model.login_signup_otp.GuestLoginDetails
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.loginV2.RegistrationData
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.truecaller.android.sdk.TrueProfile
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Implements BaseView by delegation to base, so any BaseView member not overridden below is served
 * by the SessionViewModel directly.
 */
class LoginViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val phoneUtil : PhoneNumberParser,
    private val base: SessionViewModel
): ViewModel(), BaseView by base {

    init {
        // Runs before the property initializers below because it appears first, so base already
        // holds this listener when any stream is created.
        base.setListener(this)
    }

    private val loginLiveDataMutable = MutableLiveData<Resource<UserLoginDetails>>()
    val loginLiveData: LiveData<Resource<UserLoginDetails>> get() = loginLiveDataMutable

    private val orgSettingsLiveDataMutable = MutableLiveData<Resource<OrgSettingsResponse>>()
    val orgSettingsLiveData: LiveData<Resource<OrgSettingsResponse>> get() = orgSettingsLiveDataMutable

    private var forceUpdateLiveDataMutable = MutableLiveData<StatusResult<ForceUpdateModel.ForceUpdate>>()
    val forceUpdateLiveData: LiveData<StatusResult<ForceUpdateModel.ForceUpdate>> get() = forceUpdateLiveDataMutable

    /**
     * Has no public getter; it is reached only through the LiveData returned by
     * checkTrueCallerUser, which is this same instance on every call.
     */
    private val registrationLiveDataMutable = MutableLiveData<Resource<LoginResult>>()


    /**
     * Read on every access rather than stored, so it reflects whatever handleOrgSettingsSuccess
     * last cached, and it may be null before the first successful fetch.
     */
    val orgSettings: OrgSettingsResponse? get() = dataManager.getOrgSettings()

    /**
     * The defaults read orgId and the device id from base when the call is made; the device id is
     * sent as the org code argument.
     */
    fun fetchOrgSettings(countryCode: String, timeZone: String, orgId: Int = base.getOrgId(), orgCode: String = base.getDeviceId()) {
        orgSettingsLiveDataMutable.postValue(Resource.loading())
        compositeDisposable.add(
                dataManager.fetchOrgSettings(countryCode, timeZone, orgId, orgCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                ::handleOrgSettingsSuccess,
                                ::handleOrgSettingsError
                        )
        )
    }

    private fun handleOrgSettingsSuccess(response: OrgSettingsResponse) {
        // Caches before posting, so an observer that reads orgSettings while handling the success
        // already sees the new response.
        dataManager.setOrgSettings(response)
        orgSettingsLiveDataMutable.postValue(Resource.success(response))
    }

    /**
     * The throwable is not inspected; every failure becomes the same generic localized message.
     */
    private fun handleOrgSettingsError(throwable: Throwable) =
            orgSettingsLiveDataMutable.postValue(Resource.error(Error(ValmeraApplication.getAppContext().getString(R.string.error_occured))))

    /**
     * Guest login result. Nothing is saved when parsing yields null. Otherwise tokens and user
     * details are stored, plus guest details only when the user type equals the GUEST role value.
     */
    fun handleLoginSuccess(response: JsonObject) {
        val userLoginDetails = UserLoginDetails.parseUserDetailsV2(response)
        if (userLoginDetails == null) {
            loginLiveDataMutable.postValue(Resource.error(Error(ValmeraApplication.getAppContext().getString(R.string.error_occured))))
            return
        }
        userLoginDetails.apply {
            saveLoginDetails(this)
            saveUserDetails(this)
            if (user.type == AppHelper.UserRole.GUEST.value) saveGuestDetails(this as GuestLoginDetails)
        }
        loginLiveDataMutable.postValue(Resource.success(userLoginDetails))
    }

    fun handleLoginError(throwable: Throwable) =
            loginLiveDataMutable.postValue(Resource.error(Error(ValmeraApplication.getAppContext().getString(R.string.error_occured))))

    /**
     * The registration stream receives 404 as a success that asks for registration, and 409 as a
     * success carrying the server error code. Any other failure posts an error with no payload and
     * hands a RetrofitException, or null for other throwables, to base.handleError.
     */
    private fun handleRegistrationError(throwable: Throwable, registrationData: Lazy<RegistrationData>) =
            when {
                (throwable as? RetrofitException)?.getCode() == 404 -> registrationLiveDataMutable.postValue(Resource.success(LoginResult.RegistrationRequired(getRegistrationData(registrationData))))
                (throwable as? RetrofitException)?.getCode() == 409 -> registrationLiveDataMutable.postValue(Resource.success(LoginResult.ErrorCodeState((throwable as RetrofitException).errorCode)))
                else -> {
                    registrationLiveDataMutable.postValue(Resource.error(null))
                    handleError(throwable as? RetrofitException, null, null)
                }
            }

    /**
     * Reading value runs the lazy builder at most once, so this is the point where the Truecaller
     * registration data is actually created.
     */
    private fun getRegistrationData(registrationData: Lazy<RegistrationData>): RegistrationData = registrationData.value

    /**
     * Decides the Truecaller outcome. A missing user, or one whose exists flag is not YES, needs
     * registration. A signed-up user is logged in from this response. Any other user goes to OTP
     * login when email is optional or already known, and otherwise to registration to collect the
     * email.
     */
    private fun handleTrueCallerVerification(trueCallerProfile: TrueProfile,
                                             fingerprintId: String,
                                             registrationData: Lazy<RegistrationData>,
                                             response: JsonObject) {
        // Parsing a user forces the lazy registration data, so it is built here against the org
        // settings cached at response time, not at request time.
        val user = UserLoginDetails.parseUser(response)?.also {
            registrationData.value.user = it
        }
        UserLoginDetails.parseCountryList(response)?.let {
            registrationData.value.countryResponse = it
        }
        if (user == null || user.exists != AppHelper.TriState.YES.value) {
            registrationLiveDataMutable.postValue(Resource.success(LoginResult.RegistrationRequired(getRegistrationData(registrationData))))
            return
        }
        if (user.signedUp.isYes()) {
            // Saves tokens first, then user details, then the role-specific record; a type
            // matching none of tutor, student or parent gets no role record.
            val userLoginDetails = UserLoginDetails.parseUserDetailsV2(response).also {
                saveLoginDetails(it)
                saveUserDetails(it)

                when (it.user.type) {
                    AppHelper.UserRole.TUTOR.value -> saveTutorDetails(it as TutorLoginDetails)
                    AppHelper.UserRole.STUDENT.value -> saveStudentDetails(it as StudentLoginDetails)
                    AppHelper.UserRole.PARENT.value -> saveParentDetails(it as ParentLoginDetails)
                }
            }
            registrationLiveDataMutable.postValue(Resource.success(LoginResult.LoggedIn(userLoginDetails.token)))
        } else {
            if (orgSettings?.data?.isEmailRequired.isNo() || user.email.isNotEmpty()) {
                // The country argument is the org's ISO code, or an empty string when settings or
                // the code are absent; the mobile number is the one formatted from the Truecaller
                // profile.
                performOtpLogin(user.type, user.name,
                        orgSettings?.data?.countryISO.orEmpty(),
                        getRegistrationData(registrationData).enteredMobileNumberOrEmail, user.email, trueCallerProfile, fingerprintId)

            } else {
                registrationLiveDataMutable.postValue(Resource.success(LoginResult.RegistrationRequired(getRegistrationData(registrationData))))
            }
        }
    }

    /**
     * Any exception while posting is printed and swallowed, so a success never reaches the error
     * handler from here.
     */
    private fun handleForceUpdateSuccess(response: ForceUpdateModel) = try {
        forceUpdateLiveDataMutable.postValue(StatusResult(true, response.forceUpdate))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Posts a false status with no payload, then reports the failure through base with the org
     * code and version in a bundle under the API_FORCE_UPDATE key.
     */
    private fun handleForceUpdateError(orgId: String?, versionName: String?, throwable: Throwable) {
        val bundle = Bundle().apply {
            putString("PARAM_ORG_CODE", orgId)
            putString("PARAM_VERSION_NAME", versionName)
        }
        val error = throwable as? RetrofitException
        forceUpdateLiveDataMutable.postValue(StatusResult(false, null))
        logApiError(error, bundle, "API_FORCE_UPDATE")
    }

    /**
     * OTP login result. When parsing fails, only a navigation message is posted through base.
     * Otherwise it saves the same records as the signed-up Truecaller path and posts LoggedIn with
     * the token.
     */
    private fun handleOtpLoginSuccess(response: JsonObject) {
        val userLoginDetails = UserLoginDetails.parseUserDetailsV2(response)
        if (userLoginDetails == null) {
            base.postNavigation(ValmeraApplication.context.getString(R.string.error_logging_in))
            return
        }
        userLoginDetails.apply {
            saveLoginDetails(this)
            saveUserDetails(this)

            when (user.type) {
                AppHelper.UserRole.TUTOR.value -> saveTutorDetails(this as TutorLoginDetails)
                AppHelper.UserRole.STUDENT.value -> saveStudentDetails(this as StudentLoginDetails)
                AppHelper.UserRole.PARENT.value -> saveParentDetails(this as ParentLoginDetails)
            }
        }
        registrationLiveDataMutable.postValue(Resource.success(LoginResult.LoggedIn(userLoginDetails.token)))
    }

    private fun handleOtpLoginError(throwable: Throwable) {
        val error = throwable as? RetrofitException
        // The error is posted before either branch, so observers leave the loading state whichever
        // message follows.
        registrationLiveDataMutable.postValue(Resource.error(null))
        // Only a retryable 400 shows the invalid-OTP message; any other failure, including a
        // non-Retrofit throwable passed as null, goes to the shared error handling.
        if (error?.getCode() == 400 && error.isRetryable) {
            base.postAction(SessionViewModel.Companion.Action.ShowMessage(ValmeraApplication.context.getString(R.string.invalid_otp_try_again)))
        }else{
            handleError(error, null, null)
        }
    }

    fun getDataManager(): ApiDelegate = dataManager

    fun checkForceUpdate(orgId: String?, versionName: String?) {
        compositeDisposable.add(
                dataManager.getForceUpdate(orgId, versionName)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                ::handleForceUpdateSuccess,
                                { throwable -> handleForceUpdateError(orgId, versionName, throwable) }
                        ))
    }

    /**
     * Results arrive on the shared registration stream, so a caller observing checkTrueCallerUser
     * sees OTP outcomes there too.
     */
    fun performOtpLogin(
            userType: Int,
            name: String?,
            countryIso: String?,
            mobile: String?,
            email: String?,
            trueCallerProfile: TrueProfile?,
            fingerPrint: String?
    ) {
        compositeDisposable.add(
                dataManager.registerUser(
                        buildLoginRequest(userType, name, countryIso, mobile, email, trueCallerProfile, fingerPrint)
                ).subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(::handleOtpLoginSuccess, ::handleOtpLoginError))
    }

    fun getBase(): SessionViewModel = base

    fun getPhoneUtil() : PhoneNumberParser = phoneUtil

    /**
     * Builds the registerUser body: type, name, a nested contact object with country, mobile and
     * email, the serialized profile, the org id from base, and the fingerprint. Null string
     * arguments become JSON nulls.
     */
    fun buildLoginRequest(
            userType: Int,
            name: String?,
            countryCode: String?,
            mobile: String?,
            email: String?,
            trueCallerProfile: TrueProfile?,
            fingerPrint: String?
    ): JsonObject {
        val params = JsonObject().apply {
            addProperty("type", userType)
            addProperty("name", name)
            val requestContact = JsonObject()
            requestContact.apply {
                addProperty("countryExt", countryCode)
                addProperty("mobile", mobile)
                addProperty("email", email)
            }
            add("contact", requestContact)
            add("trueCallerProfile", Gson().toJsonTree(trueCallerProfile))
            addProperty("orgId", base.getOrgId())
            addProperty("fingerprintId", fingerPrint)
            val guestToken = dataManager.getCurrentLanguage()
            // The guestToken key is added only when the lookup returns non-null, so it is
            // otherwise absent instead of null.
            if (guestToken != null) addProperty("guestToken", guestToken)
        }
        return params
    }

     /**
      * Leaves the generic unregistered topic and the org-scoped one; for org code "abc" the second
      * topic is "abc_unregistered_user".
      */
     fun unsubscribeFromTopics(orgCode : String){
        FirebaseMessaging.getInstance().unsubscribeFromTopic("unregistered_user")
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode + "_unregistered_user")
    }

    /**
     * Only the org id is sent; results go to loginLiveData through handleLoginSuccess or
     * handleLoginError.
     */
    fun fetchLoginDetails(orgId: Int) {
        loginLiveDataMutable.postValue(Resource.loading())
        val params = JsonObject()
        params.addProperty("orgId", orgId)
        compositeDisposable.add(
                dataManager.guestLogin(params)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                ::handleLoginSuccess,
                                ::handleLoginError
                        )
        )
    }

    /**
     * Posts loading, then starts verification; the returned LiveData is the shared registration
     * stream, so repeated calls feed the same observers.
     */
    fun checkTrueCallerUser(type: Int, orgId : Int, fingerPrint : String, profile: TrueProfile): LiveData<Resource<LoginResult>> {
        registrationLiveDataMutable.postValue(Resource.loading())

        // Built on first use from the Truecaller profile and the cached org settings
        val registrationData = lazy {
            // Only the second component of the formatter's pair is kept as the entered number.
            val number = phoneUtil.formatPhoneNumber(profile.phoneNumber, profile.countryCode).second
            RegistrationData(number, null, null, orgSettings?.data?.isEmailRequired
                    ?: AppHelper.TriState.NO.value, orgSettings?.data?.isParentLoginAvailable
                    ?: AppHelper.TriState.NO.value, type, orgSettings?.data?.isRetryViaCallEnabled
                    ?: AppHelper.TriState.NO.value, orgSettings?.data?.isMobileVerificationRequired
                    ?: AppHelper.TriState.NO.value, AppHelper.TriState.NO.value, profile, countryCode = orgSettings?.data?.countryCode, saveUserInfoType = orgSettings?.data?.saveUserInfoType
                    ?: AppHelper.TriState.INVALID.value, isSecondaryVisible = orgSettings?.data?.isSecondaryVisible
                    ?: AppHelper.TriState.INVALID.value)

        }
        compositeDisposable.add(
                dataManager.verifyUserAlt(buildTrueCallerRequest(profile, orgId, fingerPrint))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { response -> handleTrueCallerVerification(profile, fingerPrint, registrationData, response) },
                                { throwable -> handleRegistrationError(throwable, registrationData) }
                        ))
        return registrationLiveDataMutable
    }

    /**
     * Gson turns a null profile into a JSON null tree, so the key is always present in the body.
     */
    fun buildTrueCallerRequest(trueCallerProfile: TrueProfile?, orgId: Int, fingerPrint: String?): JsonObject {
        val params = JsonObject()
        params.add("trueCallerProfile", Gson().toJsonTree(trueCallerProfile))
        params.addProperty("orgId", orgId)
        params.addProperty("fingerprintId", fingerPrint)
        return params
    }

    /**
     * True only when the stored login mode equals the logged-in mode type.
     */
    fun isUserLoggedIn(): Boolean = dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.getType()

    override fun saveRegistrationDetails(type: Int?, regKey: String?, regIv: String?, regEncText: String?, accessToken: String?) {
        base.saveRegistrationDetails(type, regKey, regIv, regEncText, accessToken)
    }

    fun saveUserDetails(userDetails: UserLoginDetails) = base.saveUserDetails(userDetails)

    fun saveGuestDetails(studentLoginDetails: GuestLoginDetails) = base.saveGuestDetails(studentLoginDetails)

    fun saveLoginDetails(userDetails: UserLoginDetails) = base.saveTokens(userDetails)

    fun saveParentDetails(userDetails: ParentLoginDetails) = base.saveParentDetails(userDetails)

    fun saveStudentDetails(userDetails: StudentLoginDetails) = base.saveStudentDetails(userDetails)

    fun saveTutorDetails(userDetails: TutorLoginDetails) = base.saveTutorDetails(userDetails)

    override fun isParentUser(): Boolean = base.isParentUser()

    override fun isTutorUser(): Boolean = base.isTutorUser()

    override fun isStudentUser(): Boolean = base.isStudentUser()

    override fun handleSuccess(bundle: Bundle?, apiKey: String?) = base.handleSuccess(bundle, apiKey)

    override fun isRetryAllowed(): Boolean = base.isRetryAllowed()

    override fun handleError(error: RetrofitException?, bundle: Bundle?, apiKey: String?) = base.handleError(error, bundle, apiKey)

    /**
     * Forwards to base.handleUnauthorizedError, which is the reporting path used for force-update
     * failures.
     */
    fun logApiError(error: RetrofitException?, bundle: Bundle?, key: String?) = base.handleUnauthorizedError(error, bundle, key)

    companion object {}
}
