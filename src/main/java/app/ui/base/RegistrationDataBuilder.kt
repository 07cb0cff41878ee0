/*
 * Function object that builds a RegistrationData from fixed constructor values and the current
 * organization settings. The settings are read through the provider, which is called again for
 * each field.
 */
package app.ui.base

import app.util.AppHelper.TriState
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.ui.common.loginV2.RegistrationData

class RegistrationDataBuilder(
    private val phone: String,
    private val email: String,
    private val timestamp: Long,
    private val orgSettingsProvider: () -> OrgSettingsResponse?,
    private val userType: Int,
) : () -> RegistrationData {

    /**
     * phone fills enteredMobileNumberOrEmail, email fills otp, timestamp fills sessionId and
     * userType fills channel. A missing settings value falls back to TriState NO, or to INVALID
     * for saveUserInfoType and isSecondaryVisible; countryCode stays null, and isGstRequired is
     * YES in every case.
     */
    override fun invoke(): RegistrationData =
        RegistrationData(
            enteredMobileNumberOrEmail = phone,
            otp = email,
            sessionId = timestamp,
            isEmailRequired = orgSettingsProvider()?.data?.isEmailRequired ?: TriState.NO.value,
            isParentLoginAvailable = orgSettingsProvider()?.data?.isParentLoginAvailable ?: TriState.NO.value,
            channel = userType,
            isRetryViaCallEnabled = orgSettingsProvider()?.data?.isRetryViaCallEnabled ?: TriState.NO.value,
            isMobileVerificationRequired = orgSettingsProvider()?.data?.isMobileVerificationRequired ?: TriState.NO.value,
            isGstRequired = TriState.YES.value,
            countryCode = orgSettingsProvider()?.data?.countryCode,
            saveUserInfoType = orgSettingsProvider()?.data?.saveUserInfoType ?: TriState.INVALID.value,
            isSecondaryVisible = orgSettingsProvider()?.data?.isSecondaryVisible ?: TriState.INVALID.value,

        )
}
