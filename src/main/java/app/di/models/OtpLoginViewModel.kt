/*
 * Runs OTP login: it sends or resends a one-time code, verifies it, and then either logs the user
 * in, registers them, or reports that registration is still needed. OTP request state goes out
 * through otpResponse, and verification state goes out through the LiveData that verifyOtp
 * returns. Every network call subscribes on the io scheduler, delivers on the ui scheduler, and is
 * kept in compositeDisposable. Org settings are read from dataManager's cache at the moment they
 * are needed. Session storage, messages and error handling are passed on to the SessionViewModel
 * held in base, while verification for guest users is handed to the bottom-sheet view model.
 */
package app.di.models

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.network.api2.result.ApiResourceHelper
import app.network.api2.result.ApiResult
import app.ui.base.BaseView
import app.ui.base.BottomSheetBaseViewModel
import app.ui.base.RetrofitError
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.login_signup_otp.GenerateOtp
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.loginV2.RegistrationData
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The constructor is injected. base receives this instance as its listener in init, so the
 * BaseView overrides at the end of the class are the callbacks base can reach.
 */
class OtpLoginViewModel @Inject constructor(
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    val base: SessionViewModel,
    private val application: Application,
    val dataManager: ApiDelegate,
    private val guestLoginViewModel: BottomSheetBaseViewModel,

    ) : ViewModel(), BaseView {

    /**
     * Shared by sendOtp and resendOtp. Each call first sets loading, then success with the
     * response data or error wrapping the RetrofitException, so observers cannot tell which of the
     * two produced a state.
     */
    private val _otpResponse = MutableLiveData<Resource<GenerateOtpResponse?>>()
    val otpResponse: LiveData<Resource<GenerateOtpResponse?>>
        get() = _otpResponse

    /**
     * One instance is returned by every non-guest verifyOtp call. A second call resets it to
     * loading, and observers of the first call see the new result.
     */
    private val loginResult = MutableLiveData<Resource<LoginResult>>()

    /** Sent as otpHash with OTP requests when set */
    private var otpHash: String? = null

    init {
        base.setListener(this)
    }

    /**
     * The hash is read when the request is built, so it must be set before sendOtp or resendOtp
     * for it to be sent.
     */
    fun setOtpHash(otpHash: String?) {
        this.otpHash = otpHash
    }

    /* ----- Send OTP ----- */
    fun sendOtp(
        enteredMobileNumberOrEmail: String,
        orgId: Int,
        channel: Int,
        retryViaCall: Boolean,
        existingUserRegistrationSource: String?,
        otpAttemptCount: Int?,
        countryExtension: String,
    ) {
        // Loading is set synchronously, before the request is subscribed, so the UI changes state
        // even if the network call fails at once.
        _otpResponse.value = Resource.loading()
        // Sending uses the retryOtp endpoint with isNew set to true, so retryVoice is included.
        // resendOtp uses generateOtp with isNew set to false.
        compositeDisposable.add(
            dataManager.retryOtp(
                buildOtpRequest(
                    enteredMobileNumberOrEmail,
                    countryExtension,
                    orgId,
                    channel,
                    true,
                    retryViaCall,
                    otpHash,
                    existingUserRegistrationSource,
                    otpAttemptCount
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { resp ->
                        onOtpSent(resp)
                    },
                    { error ->
                        onOtpSendError(error)
                    }
                )
        )
    }

    /**
     * Builds the OTP request body. Channel 0 adds countryExt, mobile and viaSms=1. Channel 1 adds
     * email and viaEmail=1. Any other channel adds no contact fields at all. orgId, eventType and
     * otpCount are always written; with Gson a null String or Int is stored as JSON null, not left
     * out. Example: channel 1, isNew false, a null hash and a null count give email, viaEmail=1,
     * orgId, eventType and otpCount:null.
     */
    private fun buildOtpRequest(
        enteredMobileNumberOrEmail: String,
        countryExt: String,
        orgId: Int,
        channel: Int,
        isNew: Boolean,
        retryViaCall: Boolean,
        otpHash: String?,
        existingUserCreationSource: String?,
        otpAttemptCount: Int?,
    ): JsonObject {
        return JsonObject().apply {
            // channel 0 = SMS, 1 = e-mail
            when (channel) {
                0 -> {
                    addProperty("countryExt", countryExt)
                    addProperty("mobile", enteredMobileNumberOrEmail)
                    addProperty("viaSms", 1)
                }
                1 -> {
                    addProperty("email", enteredMobileNumberOrEmail)
                    addProperty("viaEmail", 1)
                }
            }
            // retryVoice is only present on requests built by sendOtp.
            if (isNew) addProperty("retryVoice", retryViaCall)
            addProperty("orgId", orgId)
            addProperty("eventType", existingUserCreationSource)
            addProperty("otpCount", otpAttemptCount)
            // Unlike eventType and otpCount, otpHash is left out entirely when it is null.
            otpHash?.let { addProperty("otpHash", it) }
        }
    }

    private fun onOtpSent(resp: GenerateOtp?) {
        // If the response itself is null, the success state carries null data.
        _otpResponse.value = Resource.success(resp?.data)
    }

    private fun onOtpSendError(error: Throwable?) {
        // A throwable that is not a RetrofitException becomes null here, yet an error state is
        // still posted and handleError is called with null.
        val e = error as? RetrofitException
        _otpResponse.value = Resource.error(RetrofitError(e))
        handleError(e, null, null)
    }

    /**
     * The default arguments are taken from base each time the function is called. Each call
     * creates a fresh LiveData that starts in loading.
     */
    fun fetchOrgSettings(
        countryCode: String,
        timeZone: String,
        orgId: Int = base.getOrgId2(),
        orgCode: String = base.getDeviceId()
    ): LiveData<Resource<OrgSettingsResponse>> {

        val live = MutableLiveData<Resource<OrgSettingsResponse>>().apply {
            value = Resource.loading()
        }

        val source = dataManager.getOrgSettingsLive(
            countryCode = countryCode,
            timeZone = timeZone,
            orgId = orgId,
            orgCode = orgCode
        )

        // observeForever is used because a ViewModel has no lifecycle owner. The observer removes
        // itself on the first emission, so only the first result from source is handled. If source
        // never emits, the observer stays registered.
        source.observeForever(object : Observer<ApiResult<OrgSettingsResponse>> {
            override fun onChanged(result: ApiResult<OrgSettingsResponse>?) {
                source.removeObserver(this)
                // On success, the date and time formats are stored before success is published,
                // and each one only if it is non-null, so observers can read the new formats right
                // away.
                if (result != null && ApiResourceHelper.isSuccess(result)) {
                    result.data.data?.dateTimeStamp?.let { dataManager.setAppDateFormat(it) }
                    result.data.data?.timeFormat?.let { dataManager.setAppTimeFormat(it) }
                    live.value = Resource.success(result.data)
                } else {
                    // A null result gives an exception state with a null error.
                    live.value = Resource.exception(result?.error)
                }
            }
        })

        return live
    }

    /**
     * Returns at once. For guests the result comes from the other view model, otherwise from
     * loginResult, which starts in loading and is filled in asynchronously.
     */
    fun verifyOtp(
        enteredMobileNumberOrEmail: String,
        otp: String,
        channel: Int,
        sessionId: Long,
        orgId: Int,
        fingerPrint: String
    ): LiveData<Resource<LoginResult>> {
        // The guest path never touches loginResult. It passes getCachedOrgSettings as a function
        // so that settings are read when that view model needs them.
        if (isGuestUser()) {
            return guestLoginViewModel.verifyUser(
                enteredMobileNumberOrEmail,
                otp,
                channel,
                sessionId,
                orgId,
                fingerPrint,
                ::getCachedOrgSettings
            )
        }
        loginResult.value = Resource.loading()

        // Built lazily, from the cached org settings as they stand when it is first accessed.
        // Missing settings fall back to NO, or to INVALID for saveUserInfoType and
        // isSecondaryVisible. isGstRequired is always NO and identifier is always null.
        val registrationData = lazy {
            val orgSettingsResponse = getCachedOrgSettings()
            RegistrationData(
                enteredMobileNumberOrEmail = enteredMobileNumberOrEmail,
                otp = otp,
                sessionId = sessionId,
                isEmailRequired = orgSettingsResponse?.data?.isEmailRequired ?: AppHelper.TriState.NO.value,
                isParentLoginAvailable = orgSettingsResponse?.data?.isParentLoginAvailable
                    ?: AppHelper.TriState.NO.value,
                channel = channel,
                isRetryViaCallEnabled = orgSettingsResponse?.data?.isRetryViaCallEnabled
                    ?: AppHelper.TriState.NO.value,
                isMobileVerificationRequired = orgSettingsResponse?.data?.isMobileVerificationRequired
                    ?: AppHelper.TriState.NO.value,
                isGstRequired = AppHelper.TriState.NO.value,
                identifier = null,
                countryCode = orgSettingsResponse?.data?.countryCode,
                saveUserInfoType = orgSettingsResponse?.data?.saveUserInfoType ?: AppHelper.TriState.INVALID.value,
                isSecondaryVisible = orgSettingsResponse?.data?.isSecondaryVisible ?: AppHelper.TriState.INVALID.value
            )
        }

        compositeDisposable.add(
            dataManager.verifyUserAlt(
                buildVerifyRequest(
                    enteredMobileNumberOrEmail,
                    otp,
                    channel,
                    sessionId,
                    orgId,
                    fingerPrint
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { resp ->
                        handleUserLookup(otp, sessionId, fingerPrint, registrationData, resp)
                    },
                    { error ->
                        onUserLookupError(registrationData, error)
                    }
                )
        )

        return loginResult
    }

    /**
     * Every access returns the same lazy instance, so the user and countryResponse set in
     * handleUserLookup stay on the object passed into RegistrationRequired.
     */
    private fun getRegistrationData(registrationData: Lazy<RegistrationData>): RegistrationData {
        return registrationData.value
    }

    private fun handleUserLookup(
        otp: String,
        sessionId: Long,
        fingerPrint: String,
        registrationData: Lazy<RegistrationData>,
        body: JsonObject
    ) {
        // Any parsed user or country list is written into the registration data first, which
        // forces the lazy value even on the path where the user ends up logged in.
        val user = UserLoginDetails.parseUser(body)
        user?.let {
            getRegistrationData(registrationData).user = it
        }

        val countries = UserLoginDetails.parseCountryList(body)
        countries?.let { getRegistrationData(registrationData).countryResponse = it }

        when {
            // With no user, or exists not equal to YES, the user goes to registration with
            // whatever was parsed.
            user == null ||
                    user.exists != AppHelper.TriState.YES.value -> {
                loginResult.value =
                    Resource.success(LoginResult.RegistrationRequired(getRegistrationData(registrationData)))
            }
            else -> {
                // User exists
                if (user.signedUp.isYes()) {
                    // Already registered -> auto login
                    val details = UserLoginDetails.parseUserDetailsV2(body)
                    // saveLoginSession forwards to base.saveUserDetails and saveUserDetails
                    // forwards to base.saveTokens, so user details are saved before tokens.
                    saveLoginSession(details)
                    saveUserDetails(details)
                    // The parsed object is cast to the subclass that matches its type value. A
                    // type outside these three roles skips role-specific saving and still logs in.
                    when {
                        details.user.type == AppHelper.UserRole.TUTOR.value ->
                            saveTutorDetails(details as TutorLoginDetails)
                        details.user.type == AppHelper.UserRole.STUDENT.value ->
                            saveStudentDetails(details as StudentLoginDetails)
                        details.user.type == AppHelper.UserRole.PARENT.value ->
                            saveParentDetails(details as ParentLoginDetails)
                    }
                    loginResult.value =
                        Resource.success(
                            LoginResult.LoggedIn(details.token)
                        )
                } else {
                    // Not yet registered
                    val isEmailRequired = getCachedOrgSettings()?.data?.isEmailRequired
                    // An existing user who has not signed up is registered directly when the org
                    // does not require email or the user already has one. Example: isEmailRequired
                    // is YES and the email is empty, so RegistrationRequired is posted instead of
                    // a register call.
                    if (isEmailRequired.isNo() || user.email.isNotEmpty()) {
                        registerGuest(
                            type = user.type,
                            name = user.name,
                            countryExt = getCachedOrgSettings()?.data?.countryISO ?: "",
                            mobile = user.mobile,
                            email = user.email,
                            otp = otp,
                            sessionId = sessionId,
                            fpId = fingerPrint
                        )
                    } else {
                        loginResult.value =
                            Resource.success(
                                LoginResult.RegistrationRequired(getRegistrationData(registrationData))
                            )
                    }
                }
            }
        }
    }

    private fun onUserLookupError(
        registrationData: Lazy<RegistrationData>,
        error: Throwable
    ) {
        val e = error as? RetrofitException
        // HTTP 404 counts as an unknown user and leads to registration. 409 passes the server's
        // error code on as a successful ErrorCodeState. Anything else, including errors that are
        // not from Retrofit, posts error(null) and goes to handleError.
        if (e != null && e.getCode() == 404) {
            loginResult.value =
                Resource.success(LoginResult.RegistrationRequired(
                    getRegistrationData(registrationData))
                )
        } else if (e != null && e.getCode() == 409) {
            loginResult.value = Resource.success(LoginResult.ErrorCodeState(e.getErrorCode()))
        } else {
            loginResult.value = Resource.error(null)
            handleError(e, null, null)
        }
    }

    /**
     * Builds the verify body. Unlike buildOtpRequest, any channel other than 0 is treated as
     * email. For mobile, countryExt comes from the cached org countryISO and falls back to an
     * empty string, not from the caller.
     */
    private fun buildVerifyRequest(
        enteredMobileNumberOrEmail: String,
        otp: String,
        channel: Int,
        sessionId: Long,
        orgId: Int,
        fpId: String?
    ): JsonObject {
        return JsonObject().apply {
            addProperty("otp", otp)
            addProperty("sessionId", sessionId)
            addProperty("orgId", orgId)
            // A null fpId is written as JSON null.
            addProperty("fingerprintId", fpId)
            // channel 0 = mobile, anything else = e-mail
            if (channel == 0) {
                val ext = dataManager.getOrgSettings()?.data?.countryISO ?: ""
                addProperty("countryExt", ext)
                addProperty("mobile", enteredMobileNumberOrEmail)
            } else {
                addProperty("email", enteredMobileNumberOrEmail)
            }
        }
    }

    /**
     * The result of registration reaches the caller of verifyOtp through loginResult, by way of
     * handleLoginSuccess or handleLoginError.
     */
    private fun registerGuest(
        type: Int,
        name: String?,
        countryExt: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long,
        fpId: String?
    ) {
        compositeDisposable.add(
            dataManager.registerUser(
                buildRegisterRequest(type, name, countryExt, mobile, email, otp, sessionId, fpId)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { resp ->
                        handleLoginSuccess(resp)
                    },
                    { error ->
                        handleLoginError(error)
                    }
                )
        )
    }

    private fun buildRegisterRequest(
        type: Int,
        name: String?,
        countryExt: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long,
        fpId: String?
    ): JsonObject {
        // Builds the register body. Contact fields sit in a nested contact object, and nulls there
        // are stored as JSON null. orgId comes from base.getOrgId2(), not from the orgId given to
        // verifyOtp.
        return JsonObject().apply {
            addProperty("type", type)
            addProperty("name", name)

            val contacts = JsonObject().apply {
                addProperty("countryExt", countryExt)
                addProperty("mobile", mobile)
                addProperty("email", email)
            }
            add("contact", contacts)

            addProperty("otp", otp)
            addProperty("sessionId", sessionId)
            addProperty("orgId", base.getOrgId2())
            addProperty("fingerprintId", fpId)

            // The value stored as guestToken is dataManager.getCurrentLanguage(), and the field is
            // added only when that value is non-null.
            val gToken = dataManager.getCurrentLanguage()
            gToken?.let { addProperty("guestToken", it) }
        }
    }

    private fun handleLoginSuccess(body: JsonObject) {
        val ld = UserLoginDetails.parseUserDetailsV2(body)
        // When parsing fails, a navigation message carrying the error string is posted and
        // loginResult is not updated, so it stays in loading.
        if (ld == null) {
            base.postNavigation(ValmeraApplication.instance!!.getString(R.string.error_logging_in))
            return
        }
        saveLoginSession(ld)
        saveUserDetails(ld)
        // The same session saving and role-specific saving as for an existing signed-up user in
        // handleUserLookup.
        when (ld.user.type) {
            AppHelper.UserRole.TUTOR.value ->
                saveTutorDetails(ld as TutorLoginDetails)
            AppHelper.UserRole.STUDENT.value ->
                saveStudentDetails(ld as StudentLoginDetails)
            AppHelper.UserRole.PARENT.value ->
                saveParentDetails(ld as ParentLoginDetails)
        }
        loginResult.value = Resource.success(LoginResult.LoggedIn(ld.token))
    }

    private fun handleLoginError(error: Throwable) {
        val e = error as? RetrofitException
        // The error state is posted before the error is sorted. Only a 400 that isInvalidOtp
        // confirms shows the retry message; every other failure goes to handleError.
        loginResult.value = Resource.error(null)
        if (e != null && e.getCode() == 400 && e.isInvalidOtp()) {
            base.postAction(
                SessionViewModel.Companion.Action.ShowMessage(
                    ValmeraApplication.instance!!.getString(R.string.invalid_otp_try_again)
                )
            )
        } else {
            handleError(e, null, null)
        }
    }

    /**
     * Resending goes through generateOtp with no retryVoice. otpCount is sent as JSON null, and
     * eventType must not be null.
     */
    fun resendOtp(
        enteredMobileNumberOrEmail: String,
        orgId: Int,
        channel: Int,
        retryViaCall: Boolean,
        eventType: String,
        countryExtension: String
    ) {
        _otpResponse.value = Resource.loading()
        compositeDisposable.add(
            dataManager.generateOtp(
                buildOtpRequest(
                    enteredMobileNumberOrEmail,
                    countryExtension,
                    orgId,
                    channel,
                    isNew = false,
                    retryViaCall = retryViaCall,
                    otpHash = otpHash,
                    existingUserCreationSource = eventType,
                    otpAttemptCount = null
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { resp ->
                        onOtpResent(resp)
                    },
                    { error ->
                        onOtpResendError(error)
                    }
                )
        )
    }

    /**
     * Posts the same success and error states as sendOtp, so observers handle a resend the same
     * way as a send.
     */
    private fun onOtpResent(resp: GenerateOtp?) {
        _otpResponse.value = Resource.success(resp?.data)
    }

    private fun onOtpResendError(error: Throwable?) {
        val e = error as? RetrofitException
        _otpResponse.value = Resource.error(RetrofitError(e))
        handleError(e, null, null)
    }

    /**
     * Reads dataManager on every call, so one verification can see different settings if the cache
     * changes in between.
     */
    fun getCachedOrgSettings(): OrgSettingsResponse? {
        return dataManager.getOrgSettings()
    }

    fun isUserLoggedIn(): Boolean {
        // Compares the cached login mode with the logged-in mode type, so true means the stored value
        // equals that mode constant.
        return dataManager.loginMode == AppHelper.LoginMode.MODE_LOGGED_IN.type
    }

    /**
     * These BaseView overrides forward to base unchanged, which keeps session state and error
     * display in one place.
     */
    override fun saveRegistrationDetails(
        type: Int?,
        name: String?,
        countryCode: String?,
        mobile: String?,
        email: String?
    ) {
        base.saveRegistrationDetails(type, name, countryCode, mobile, email)
    }

    override fun isParentUser(): Boolean {
        return base.isParentUser()
    }

    override fun isStudentUser(): Boolean {
        return base.isStudentUser()
    }

    override fun handleSuccess(result: Bundle?, tag: String?) {
        base.handleSuccess(result, tag)
    }

    override fun handleError(
        retrofitException: RetrofitException?,
        errorResult: Bundle?,
        tag: String?
    ) {
        base.handleError(retrofitException, errorResult, tag)
    }

    override fun isGuestUser(): Boolean {
        return base.isGuestUser()
    }

    /**
     * Despite the name, this stores tokens through base.saveTokens. Callers invoke it after
     * saveLoginSession.
     */
    fun saveUserDetails(data: UserLoginDetails) {
        base.saveTokens(data)
    }

    /**
     * Stores the user details through base.saveUserDetails.
     */
    fun saveLoginSession(data: UserLoginDetails) {
        base.saveUserDetails(data)
    }

    fun saveParentDetails(data: ParentLoginDetails) {
        base.saveParentDetails(data)
    }

    fun saveStudentDetails(data: StudentLoginDetails) {
        base.saveStudentDetails(data)
    }

    fun saveTutorDetails(data: TutorLoginDetails) {
        base.saveTutorDetails(data)
    }
}
