/*
 * Runs the OTP steps behind profile edits: generateOtp and resendOtp build a request with
 * buildOtpRequest and post it through ApiDelegate, while verifyOtp and verifyBankOtp send the
 * entered code with a session id. Each call first publishes a loading Resource, then runs the
 * request on the io scheduler and hands the outcome to a private success or error handler on the
 * ui scheduler. Generation outcomes land in generateOtpResult, and both verification paths share
 * verifyOtpResult; the screen reads them through getGenerateOtpLiveData and getBaseLiveData. The
 * hash stored by setOtpHash is read at request time, so it must be set before generating or
 * resending for it to be sent.
 */
package app.editprofile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isNotEmpty
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.AppHelper.BankDetailField
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.editProfile.VerifyOtpEmailResponseModel
import co.valmera.app.data.model.login_signup_otp.GenerateOtp
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * BaseView calls are forwarded to the injected SessionViewModel, and every subscription made here
 * is added to the injected CompositeDisposable.
 */
class OtpViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView by base {

    /**
     * Null by default, and buildOtpRequest leaves the otpHash key out of the request while it
     * stays null.
     */
    private var otpHash: String? = null

    private val generateOtpResult = MutableLiveData<Resource<GenerateOtpResponse>>()
    /**
     * Shared by verifyOtp and verifyBankOtp, so an observer of getBaseLiveData cannot tell from
     * the value alone which of the two requests produced it.
     */
    private var verifyOtpResult = MutableLiveData<Resource<BaseResponseModel>>()

    fun setOtpHash(value: String?) {
        this.otpHash = value
    }

    private fun onGenerateOtpSuccessEmail(otp: GenerateOtp) {
        generateOtpResult.setValue(Resource.success(otp.data))
    }

    private fun onGenerateOtpErrorEmail(t: Throwable?) {
        // The cast yields null for a throwable that is not a RetrofitException. Only the message
        // text, wrapped in a kotlin Error, reaches observers, unlike the verify handlers, which
        // publish the RetrofitError itself.
        val error = RetrofitError(t as? RetrofitException).retrofitException
        generateOtpResult.setValue(Resource.error(Error(error?.getErrorMessage())))
    }

    private fun onVerifyEmailSuccess(response: VerifyOtpEmailResponseModel) {
        // The email, token and expiry from the response are stored before the success value is
        // published, so observers reacting to it find them already saved. A null data passes null
        // to each save call.
        response.data.run {
            dataManager.saveUserEmail(this?.user?.email)
            dataManager.saveToken(this?.token)
            dataManager.saveTokenExpiryTime(this?.tokenExpiryTime)
        }
        verifyOtpResult.setValue(Resource.success(response))
    }

    private fun onVerifyEmailError(t: Throwable?) {
        verifyOtpResult.setValue(Resource.error(RetrofitError(t as? RetrofitException)))
    }

    private fun onGenerateOtpSuccess(otp: GenerateOtp) {
        generateOtpResult.setValue(Resource.success(otp.data))
    }

    private fun onGenerateOtpError(t: Throwable?) {
        val error = RetrofitError(t as? RetrofitException).retrofitException
        generateOtpResult.setValue(Resource.error(Error(error?.getErrorMessage())))
    }

    private fun onBaseSuccess(response: BaseResponseModel) {
        verifyOtpResult.setValue(Resource.success(response))
    }

    private fun onBaseError(t: Throwable?) {
        verifyOtpResult.setValue(Resource.error(RetrofitError(t as? RetrofitException)))
    }

    fun getBaseLiveData(): LiveData<Resource<BaseResponseModel>> {
        return verifyOtpResult
    }

    fun getGenerateOtpLiveData(): LiveData<Resource<GenerateOtpResponse>> {
        return generateOtpResult
    }

    fun verifyBankOtp(
        sessionId: Long,
        otp: String,
        email: String?,
        fingerprintId: String?,
        list: HashMap<String, String?>? = null
    ) {
        // setValue runs on the calling thread, and LiveData accepts it only on the main thread, so
        // this method must be called from there.
        verifyOtpResult.setValue(Resource.loading())
        // Goes to verifyEmailUpdate with the stored auth token, and a success also saves the
        // returned email and token through onVerifyEmailSuccess.
        compositeDisposable.add(
            dataManager.verifyEmailUpdate(
                dataManager.authToken, buildBankVerifyRequest(
                    sessionId,
                    otp,
                    email,
                    fingerprintId,
                    list
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onVerifyEmailSuccess(response) },
                    { t -> onVerifyEmailError(t) }
                ))
    }

    /**
     * Builds the mobile verification body. Gson's addProperty stores a null otp, mobile or
     * countryExt as JSON null rather than leaving the key out.
     */
    fun buildVerifyRequest(
        sessionId: Long,
        otp: String?,
        mobile: String?,
        countryExt: String?
    ): JsonObject {
        val requestParam = JsonObject()
        requestParam.addProperty("sessionId", sessionId)
        requestParam.addProperty("otp", otp)
        requestParam.addProperty("mobile", mobile)
        requestParam.addProperty("countryExt", countryExt)
        return requestParam
    }

    fun generateOtp(
        value: String?,
        orgId: Int?,
        eventType: String?,
        countryExt: String?,
        viaSms: Boolean,
        requestFor: String?
    ) {
        generateOtpResult.setValue(Resource.loading())
        // Posts through generateOtpIdentificationPost, whereas resendOtp uses
        // generateOtpIdentification; both send the same body from buildOtpRequest.
        compositeDisposable.add(
            dataManager.generateOtpIdentificationPost(
                buildOtpRequest(
                    value,
                    orgId,
                    otpHash,
                    eventType, countryExt, viaSms, requestFor
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onGenerateOtpSuccess(response) },
                    { t -> onGenerateOtpError(t) }
                ))
    }

    fun buildOtpRequest(
        value: String?,
        orgId: Int?,
        otpHash: String?,
        eventType: String?,
        countryExt: String?,
        viaSms: Boolean,
        requestFor: String?
    ): JsonObject {
        val requestParams = JsonObject()
        // Example: viaSms true, value "12345" and countryExt "+1" give countryExt, mobile and
        // viaSms 1. With viaSms false, the same value goes under email with viaEmail 1, and
        // countryExt is not sent.
        if (viaSms) {
            requestParams.addProperty("countryExt", countryExt)
            requestParams.addProperty("mobile", value)
            requestParams.addProperty("viaSms", 1)
        } else {
            requestParams.addProperty("email", value)
            requestParams.addProperty("viaEmail", 1)
        }
        // requestFor is added only when the isNotEmpty extension reports content. orgId and
        // eventType are always written, as JSON null when absent.
        if (requestFor.isNotEmpty()) {
            requestParams.addProperty("requestFor", requestFor)
        }
        requestParams.addProperty("orgId", orgId)
        requestParams.addProperty("eventType", eventType)
        // Uses the parameter, which generateOtp and resendOtp fill from the stored otpHash field.
        if (otpHash != null) requestParams.addProperty("otpHash", otpHash)
        return requestParams
    }

    fun buildBankVerifyRequest(
        sessionId: Long,
        otp: String?,
        email: String?,
        fingerprintId: String?,
        list: HashMap<String, String?>?
    ): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("sessionId", sessionId)
        requestParams.addProperty("otp", otp)
        requestParams.addProperty("email", email)
        requestParams.addProperty("fingerprintId", fingerprintId)

        // Without a map, no bankDetails object is sent. With one, each of the five BankDetailField
        // keys is looked up, and a missing key is written as JSON null.
        list?.let {
            val bankDetails = JsonObject()
            bankDetails.addProperty("ifscCode", it[BankDetailField.IFSC_CODE.value])
            bankDetails.addProperty("beneficiaryName", it[BankDetailField.BENEFICIARY_NAME.value])
            bankDetails.addProperty("accountNumber", it[BankDetailField.ACCOUNT_NUMBER.value])
            bankDetails.addProperty("reason", it[BankDetailField.REASON_OF_CHANGE.value])
            bankDetails.addProperty("relationshipWithBeneficiary", it[BankDetailField.RELATIONSHIP_WITH_BENEFICIARY.value])
            requestParams.add("bankDetails", bankDetails)
        }

        return requestParams

    }

    /**
     * Sends the mobile verification built by buildVerifyRequest to identityVerify. A success
     * publishes the response as is, with nothing saved locally.
     */
    fun verifyOtp(sessionId: Long, otp: String, mobile: String?, countryExt: String?) {
        verifyOtpResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.identityVerify(
                dataManager.authToken, buildVerifyRequest(
                    sessionId,
                    otp,
                    mobile,
                    countryExt
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onBaseSuccess(response) },
                    { t -> onBaseError(t) }
                ))
    }

    fun resendOtp(
        value: String?,
        orgId: Int?,
        eventType: String?,
        countryExt: String?,
        viaSms: Boolean,
        requestFor: String?
    ) {
        // Shares generateOtpResult with generateOtp, so resend outcomes reach observers through
        // the same getGenerateOtpLiveData stream.
        generateOtpResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.generateOtpIdentification(
                buildOtpRequest(
                    value,
                    orgId,
                    otpHash,
                    eventType, countryExt, viaSms, requestFor
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onGenerateOtpSuccessEmail(response) },
                    { error -> onGenerateOtpErrorEmail(error) }
                ))
    }
}
