/*
 * Runs the OTP verification step of login and reports the outcome through one LiveData of
 * Resource<LoginResult>. verifyUser sends the request on the IO dispatcher, parses the response
 * and branches on whether the user exists and has signed up. Each of those branches first ends the
 * guest device session with silentLogOutGuest, then either persists the login through the shared
 * SessionViewModel or hands a signup block to the main thread. Failures go through onFailure,
 * which maps HTTP 404 and 409 to distinct LoginResult states. BaseView calls are forwarded to the
 * same SessionViewModel, which receives this instance as its listener on construction.
 */
package app.ui.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.models.LoginResult
import app.inject.payactivity.fromResponse
import app.inject.payactivity.isNo
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.ErrorLogger
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.loginV2.RegistrationData
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomSheetBaseViewModel @Inject constructor(
    val base: SessionViewModel,
    private val application: Application,
    val dataManager: ApiDelegate
) : ViewModel(), BaseView by base {

    /**
     * Registers this view model with base so base can call back into it, while this class's
     * BaseView members are delegated to that same base object.
     */
    init {
        base.setListener(this)
    }

    /**
     * loginErrorMessage is used when the user cannot be parsed or signedUp is neither yes nor no,
     * the dotted variant when full login details cannot be parsed, connectionErrorMessage when the
     * guest logout fails, and genericErrorMessage for any thrown exception.
     */
    private val loginErrorMessage = "Error while logging in, please try again"
    private val loginErrorMessageWithDot = "Error while logging in, please try again."
    private val connectionErrorMessage = "Error connecting, please try again"
    private val genericErrorMessage = "Some error occurred, please try again"

    /**
     * Every verifyUser call returns this same instance, so observers of an earlier call also
     * receive later results; it is set through value, which LiveData allows only on the main
     * thread.
     */
    val resultLiveData = MutableLiveData<Resource<LoginResult>>()

    fun verifyUser(
        enteredMobileNumberOrEmail: String,
        otp: String,
        loginType: Int,
        sessionId: Long,
        orgId: Int,
        fingerPrint: String,
        dataProvider: () -> OrgSettingsResponse?
    ): LiveData<Resource<LoginResult>> {
        // Set synchronously before the launch, so verifyUser must be called on the main thread,
        // and observers see loading before any network work starts.
        resultLiveData.value = Resource.loading(null)
        // Built on first access of value, either when the user is parsed or inside a failure path,
        // so a request that fails before parsing still builds it from the input arguments for
        // onFailure.
        val registrationData = lazy(
            RegistrationDataBuilder(
                enteredMobileNumberOrEmail,
                otp,
                sessionId,
                dataProvider,
                loginType
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = buildLoginParams(
                    mobileOrEmail = enteredMobileNumberOrEmail,
                    otp = otp,
                    loginType = loginType,
                    sessionId = sessionId,
                    orgId = orgId,
                    fingerprint = fingerPrint
                )
                // execute() blocks the IO thread until the HTTP response arrives; network
                // exceptions thrown here fall to the catch below.
                val response = dataManager.verifyUser(params).execute()
                val json = response.body()
                // A success status with a null body also takes the else branch and is converted by
                // fromResponse.
                if (response.isSuccessful && json != null) {
                    val userDetails = UserLoginDetails.parseUser(json)
                    if (userDetails != null) {
                        // The parsed user and, when present, the country list are stored before
                        // branching, so every later path, signup handoff or failure, carries them.
                        registrationData.value.user = userDetails
                        UserLoginDetails.parseCountryList(json)?.let {
                            registrationData.value.countryResponse = it
                        }
                        // Three outcomes: exists and signedUp yes logs in, exists with signedUp no
                        // goes to signup, and exists not yes goes to the retry signup block; a
                        // signedUp value that is neither yes nor no fails with loginErrorMessage.
                        if (userDetails.exists.isYes()) {
                            when {
                                userDetails.signedUp.isYes() -> {
                                    val loginResponse = UserLoginDetails.parseUserDetailsV2(json)

                                    if (loginResponse != null) {
                                        // The guest device session is ended before anything is
                                        // saved; if that fails, nothing is stored and the
                                        // connection error is reported.
                                        if (silentLogOutGuest()) {
                                            // User details are saved before tokens, then the role
                                            // record chosen by user.type; a type matching none of
                                            // the three roles skips the role save but still
                                            // continues to the status block.
                                            storeUserDetails(loginResponse)
                                            storeLoginDetails(loginResponse)
                                            when (loginResponse.user.type) {
                                                AppHelper.UserRole.TUTOR.value -> {
                                                    onTutorLogin(loginResponse as TutorLoginDetails)
                                                }

                                                AppHelper.UserRole.STUDENT.value -> {
                                                    onStudentLogin(loginResponse as StudentLoginDetails)
                                                }

                                                AppHelper.UserRole.PARENT.value -> {
                                                    onParentLogin(loginResponse as ParentLoginDetails)
                                                }
                                            }
                                            // Runs the VerifyUserStatusCoroutine block on the main
                                            // thread only after all login data is stored.
                                            withContext(
                                                Dispatchers.Main,
                                                VerifyUserStatusCoroutine(this@BottomSheetBaseViewModel)
                                            )
                                        } else {
                                            onFailure(
                                                Exception(connectionErrorMessage),
                                                registrationData.value!!
                                            )
                                        }
                                    } else {
                                        onFailure(
                                            Exception(loginErrorMessageWithDot),
                                            registrationData.value!!
                                        )
                                    }
                                }

                                userDetails.signedUp.isNo() -> {
                                    if (silentLogOutGuest()) {
                                        withContext(
                                            Dispatchers.Main,
                                            SignupDataCoroutine(
                                                this@BottomSheetBaseViewModel,
                                                registrationData
                                            )
                                        )
                                    } else {
                                        onFailure(
                                            Exception(connectionErrorMessage),
                                            registrationData.value!!
                                        )
                                    }
                                }

                                else -> {
                                    onFailure(
                                        Exception(loginErrorMessage),
                                        registrationData.value!!
                                    )
                                }
                            }
                        } else {
                            if (silentLogOutGuest()) {
                                withContext(
                                    Dispatchers.Main,
                                    SignupDataRetryCoroutine(
                                        this@BottomSheetBaseViewModel,
                                        registrationData
                                    )
                                )
                            } else {
                                onFailure(
                                    Exception(connectionErrorMessage),
                                    registrationData.value!!
                                )
                            }
                        }
                    } else {
                        // Reached when parseUser returns null for a successful response body.
                        onFailure(Exception(loginErrorMessage), registrationData.value)
                    }
                } else {
                    // Converts the failed response into an exception so onFailure can branch on
                    // its HTTP code.
                    val exception: Exception = fromResponse(response)!!
                    onFailure(exception, registrationData.value)
                }
            } catch (exception: Exception) {
                // Any exception thrown in the try, including network and parsing errors, is logged
                // and reported with the generic message instead of its own text.
                ErrorLogger.logError(exception)
                onFailure(Exception(genericErrorMessage), registrationData.value)
            }
        }
        return resultLiveData
    }

    fun getAccessToken(): String? {
        return dataManager.getSessionId()
    }

    /**
     * For example, loginType 0 with mobile 9876543210 yields otp, sessionId, orgId, fingerprintId,
     * countryExt "91" and mobile "9876543210"; loginType 1 yields the same first four plus email.
     */
    fun buildLoginParams(
        mobileOrEmail: String,
        otp: String,
        loginType: Int,
        sessionId: Long,
        orgId: Int,
        fingerprint: String
    ): JsonObject {
        val params = JsonObject()
        params.addProperty("otp", otp)
        params.addProperty("sessionId", sessionId)
        params.addProperty("orgId", orgId)
        params.addProperty("fingerprintId", fingerprint)
        // Any loginType other than 0 sends the input as email; only 0 adds the fixed countryExt
        // along with the mobile number.
        if (loginType == 0) {
            params.addProperty("countryExt", "91")
            params.addProperty("mobile", mobileOrEmail)
        } else {
            params.addProperty("email", mobileOrEmail)
        }
        return params
    }

    /**
     * Switches to the main thread because it sets resultLiveData.value; only a RetrofitException
     * is branched on by HTTP code, any other exception is wrapped and posted without calling
     * base.handleError.
     */
    suspend fun onFailure(exception: Exception, registrationData: RegistrationData) {
        withContext(Dispatchers.Main) {
            if (exception is RetrofitException) {
                // 404 and 409 post an error Resource that still carries a LoginResult for the UI
                // to act on; every other code goes through base.handleError and posts no data.
                when (exception.code) {
                    404 -> {
                        // A 404 means the user must register; log out the guest session first
                        var loggedOut = false
                        withContext(Dispatchers.IO) {
                            loggedOut = silentLogOutGuest()
                        }
                        // Registration is offered only after the guest logout succeeds; otherwise
                        // the 404 is handled like any other HTTP error.
                        if (loggedOut) {
                            resultLiveData.value =
                                Resource.error(
                                    FallbackError(exception),
                                    LoginResult.RegistrationRequired(
                                        registrationData = registrationData
                                    )
                                )
                        } else {
                            base.handleError(exception)
                            resultLiveData.value = Resource.error(RetrofitError(exception), null)
                        }
                    }
                    // A conflict passes the server's errorCode to the UI without calling
                    // base.handleError.
                    409 -> {
                        resultLiveData.value =
                            Resource.error(
                                FallbackError(exception),
                                LoginResult.ErrorCodeState(exception.errorCode)
                            )
                    }
                    else -> {
                        base.handleError(exception)
                        resultLiveData.value = Resource.error(RetrofitError(exception), null)
                    }
                }
            } else {
                resultLiveData.value = Resource.error(WrappedExceptionError(exception), null)
            }
        }
    }

    /**
     * Returns true only when the device deletion request succeeds; a non-success status or any
     * exception, which is logged, returns false and changes no local state.
     */
    suspend fun silentLogOutGuest(): Boolean = withContext(Dispatchers.IO) {
        try {
            // The auth token is read once before the call, passed as the region argument, and
            // written back as the region afterwards.
            val authToken = dataManager.getAuthToken()
            val response = dataManager.deleteUserDevicesCall(
                region = authToken,
                data = base.createDeviceRequest(dataManager.fcmDeviceId, false)
            ).execute()
            // On success it clears the chat helper when the application is a ValmeraApplication,
            // hides progress without blocking the UI, and saves the refresh and auth tokens again
            // with the values dataManager currently returns.
            if (response.isSuccessful) {
                (application as? ValmeraApplication)?.getChatHelper()?.clear()
                setProgressVisible(visible = false, shouldBlockUI = false)
                dataManager.setRefreshToken(dataManager.refreshToken)
                dataManager.saveToken(dataManager.getAuthToken())
                dataManager.setRegion(authToken)
                true
            } else {
                false
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(exception)
            false
        }
    }

    /**
     * Each role login method forwards its details to base; verifyUser picks one by user.type after
     * casting the parsed login details.
     */
    fun onStudentLogin(loginDetails: StudentLoginDetails) {
        base.saveStudentDetails(loginDetails)
    }

    fun onTutorLogin(loginDetails: TutorLoginDetails) {
        base.saveTutorDetails(loginDetails)
    }

    /**
     * Forwards both flags to base.logoutOrSync; silentLogOutGuest calls it with both false after a
     * successful logout.
     */
    fun setProgressVisible(visible: Boolean, shouldBlockUI: Boolean) {
        base.logoutOrSync(visible, shouldBlockUI)
    }

    /**
     * Tokens are saved separately from user details; verifyUser calls storeUserDetails first and
     * this second.
     */
    fun storeLoginDetails(loginDetails: UserLoginDetails) {
        base.saveTokens(loginDetails)
    }

    fun storeUserDetails(loginDetails: UserLoginDetails) {
        base.saveUserDetails(loginDetails)
    }

    fun onParentLogin(loginDetails: ParentLoginDetails) {
        base.saveParentDetails(loginDetails)
    }

    companion object {
        /**
         * Forces the lazy registration data and asserts it is non-null, so a builder that yields
         * null throws NullPointerException here.
         */
        fun getRegistrationData(registrationData: Lazy<RegistrationData?>): RegistrationData = registrationData.value!!
    }
}
