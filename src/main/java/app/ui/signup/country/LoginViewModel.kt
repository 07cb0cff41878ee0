/*
 * Sends a login request built from the entered details and reports its progress through
 * loginState. performLogin posts loading, builds the JSON body, runs registerUser on the io
 * scheduler and handles the result on the ui scheduler. A parsed response is saved through the
 * shared SessionViewModel, first the common details and tokens, then the role-specific details,
 * before OPEN_HOME is posted. An HTTP 400 sends the user back to OTP entry. The BaseView overrides
 * forward to that SessionViewModel, which receives this object as its listener at construction.
 */
package app.ui.signup.country

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.SchedulerProvider
import androidx.lifecycle.MutableLiveData
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.truecaller.android.sdk.TrueProfile
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {

    /**
     * Writes use setValue, which LiveData allows only on the main thread, so results are observed
     * on schedulerProvider.ui().
     */
    private val mutableLoginState: MutableLiveData<Resource<LoginNextStep>> = MutableLiveData()
    val loginState: LiveData<Resource<LoginNextStep>>
        get() = mutableLoginState

    init {
        base.setListener(this)
    }

    private fun handleLoginResponse(requestParams: JsonObject) {
        val loginResponse = UserLoginDetails.parseUserDetailsV2(requestParams)
        // When parsing yields null, an error message is posted, nothing is saved and loginState is
        // not changed.
        if (loginResponse == null) {
            base.postNavigation(ValmeraApplication.instance.getString(R.string.error_logging_in))
            return
        }
        saveUserDetails(loginResponse)
        saveUserInfo(loginResponse)
        // Each cast relies on the parsed object being the subclass that matches user.type. A type
        // matching none of the three roles skips the role-specific save but still leads to
        // OPEN_HOME.
        when (loginResponse.user.type) {
            AppHelper.UserRole.TUTOR.value ->
                onTutorLogin(loginResponse as TutorLoginDetails)
            AppHelper.UserRole.STUDENT.value ->
                onStudentLogin(loginResponse as StudentLoginDetails)
            AppHelper.UserRole.PARENT.value ->
                onParentLogin(loginResponse as ParentLoginDetails)
        }
        mutableLoginState.setValue(Resource.success(LoginNextStep.OPEN_HOME))
    }

    private fun handleLoginError(t: Throwable) {
        val err = t as? RetrofitException
        // Only an HTTP 400 is treated as a wrong OTP, giving a message plus success with OPEN_OTP.
        // Any other failure goes to handleError with an error state; err is null when the
        // throwable is not a RetrofitException.
        if (err != null && err.getCode() == 400 && err.kind == RetrofitException.ErrorKind.HTTP) {
            base.postAction(SessionViewModel.Companion.Action.ShowMessage(ValmeraApplication.instance.getString(R.string.invalid_otp_try_again)))
            mutableLoginState.setValue(Resource.success(LoginNextStep.OPEN_OTP))
        } else {
            handleError(err, null, null)
            mutableLoginState.setValue(Resource.error(null))
        }
    }

    fun isValidEmail(mEmail: String?): Boolean {
        // Null or empty input returns false before the matcher runs; matches() requires the whole
        // string to fit the pattern.
        return !TextUtils.isEmpty(mEmail) && Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()
    }

    fun performLogin(type: Int, name: String?, countryCode: String?, mobile: String?, email: String?, otp: String?, orgId: Long?, fingerPrint: String, profile: TrueProfile?) {
        // Loading is posted before subscribing, so observers see it before any result arrives.
        mutableLoginState.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.registerUser(
                buildLoginRequest(
                    type,
                    name,
                    countryCode,
                    mobile,
                    email,
                    otp,
                    orgId,
                    fingerPrint,
                    profile
                )
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ loginResponse -> handleLoginResponse(loginResponse) }
                    , { throwable -> handleLoginError(throwable) })
        )
    }

    /**
     * Gson's addProperty stores a null argument as JSON null, so those keys stay present. The
     * orgId key takes base.getOrgId2(), not the orgId parameter.
     */
    fun buildLoginRequest(
        type: Int,
        name: String?, countryCode: String?, mobile: String?, email: String?, otp: String?, orgId: Long?, fingerPrint: String?, profile: TrueProfile?
    ): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("type", type)
        requestParams.addProperty("name", name)

        val contact = JsonObject()
        contact.addProperty("countryExt", countryCode)
        contact.addProperty("mobile", mobile)
        contact.addProperty("email", email)
        requestParams.add("contact", contact)
        requestParams.addProperty("orgId", base.getOrgId2())

        requestParams.addProperty("fingerprintId", fingerPrint)

        // Without a TrueProfile the body carries the OTP and the orgId parameter under sessionId.
        // With one, Gson serializes the profile into trueCallerProfile, and neither otp nor
        // sessionId is added.
        if(profile == null){
            requestParams.addProperty("otp", otp)
            requestParams.addProperty("sessionId", orgId)
        }else {
            requestParams.add("trueCallerProfile", Gson().toJsonTree(profile))
        }

        val guestToken = dataManager.getCurrentLanguage()
        // guestToken is added only when the data manager returns non-null; otherwise the key is
        // absent.
        if (guestToken != null)
            requestParams.addProperty("guestToken", guestToken)

        return requestParams
    }

    /**
     * This and the other BaseView overrides keep no state and pass each call straight to the
     * SessionViewModel.
     */
    override fun saveRegistrationDetails(tabPos: Int?, regScreenName: String?, regFirstScreenName: String?, regLastScreenName: String?, incentive: String?) {
        base.saveRegistrationDetails(tabPos, regScreenName, regFirstScreenName, regLastScreenName, incentive)
    }

    override fun isParentUser(): Boolean {
        return base.isParentUser()
    }

    override fun isStudentUser(): Boolean {
        return base.isStudentUser()
    }

    /**
     * saveTokens stores the session tokens. handleLoginResponse calls saveUserDetails before this
     * and the role-specific saves after it.
     */
    fun saveUserInfo(user: UserLoginDetails) {
        base.saveTokens(user)
    }

    fun saveUserDetails(user: UserLoginDetails) {
        base.saveUserDetails(user)
    }

    fun onParentLogin(user: ParentLoginDetails) {
        base.saveParentDetails(user)
    }

    fun onStudentLogin(user: StudentLoginDetails) {
        base.saveStudentDetails(user)
    }

    override fun handleSuccess(t: Bundle?, message: String?) {
        base.handleSuccess(t, message)
    }

    fun onTutorLogin(user: TutorLoginDetails) {
        base.saveTutorDetails(user)
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, message: String?) {
        base.handleError(error, bundle, message)
    }

}
