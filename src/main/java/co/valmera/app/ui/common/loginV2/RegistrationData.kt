package co.valmera.app.ui.common.loginV2

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.signups.CountryResponse

/**
 * What the sign-up step needs after an OTP check found no account: the entered login, the OTP
 * session and the organisation's sign-up settings; the user and countries the server returned.
 */
data class RegistrationData(
    val enteredMobileNumberOrEmail: String,
    val otp: String,
    val sessionId: Long,
    val isEmailRequired: Int,
    val isParentLoginAvailable: Int,
    val channel: Int,
    val isRetryViaCallEnabled: Int,
    val isMobileVerificationRequired: Int,
    val isGstRequired: Int,
    val identifier: String? = null,
    val countryCode: String?,
    val saveUserInfoType: Int,
    val isSecondaryVisible: Int,
) {
    var user: UserBaseModel? = null
    var countryResponse: ArrayList<CountryResponse>? = null
}
