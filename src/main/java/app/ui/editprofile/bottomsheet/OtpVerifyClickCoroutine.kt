/*
 * Acts as a suspend function object that, when invoked, submits the OTP typed into the
 * verification sheet to verifyBankOtp, together with the sheet's session id, its email and the
 * device fingerprint string.
 */
package app.ui.editprofile.bottomsheet

import app.inject.payactivity.isNotEmpty
import app.util.AppHelper
import com.fingerprintjs.android.fingerprint.FingerprintResult
import kotlinx.coroutines.CoroutineScope

class OtpVerifyClickCoroutine(
    private val sheet: OtpVerificationSheet,
    private val fingerprint: FingerprintResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val extras = sheet.extras
        // Bank details are only sent along when an IFSC code is present
        if (extras?.get(AppHelper.BankDetailField.IFSC_CODE.value).isNotEmpty()) {
            sheet.viewModel.verifyBankOtp(
                sheet.sessionId,
                sheet.otpBinding.otpInput.text.toString(),
                sheet.email,
                fingerprint.fingerprint,
                HashMap<String, String?>(sheet.extras!!)
            )
        } else {
            sheet.viewModel.verifyBankOtp(
                sheet.sessionId,
                sheet.otpBinding.otpInput.text.toString(),
                sheet.email,
                fingerprint.fingerprint
            )
        }
    }
}
