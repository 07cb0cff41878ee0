package app.signup.picker

import android.content.Intent
import app.ui.base.BottomSheetBaseViewModel
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.signup.SignupActivity

/**
 * Activity-specific glue for [SignUpBottomSheet] attached to a [BaseActivity].
 */
class SignUpSheetHost(
    private val activity: BaseActivity,
    private val viewModel: BottomSheetBaseViewModel
) : SignUpBottomSheet.SignUpSheetCallbacks {

    /**
     * Closing the sheet ends the whole host activity.
     */
    override fun onCloseClicked() {
        activity.finish()
    }

    /**
     * Only a session id of 0 or a null token counts as failure; a non-null blank token is not
     * caught here.
     */
    override fun onOtpVerificationNeeded(contactNo: String, otpToken: String?, sessionId: Long) {
        activity.hideKeyboard()
        if (sessionId == 0L || otpToken == null) {
            activity.showMessage(ValmeraApplication.instance.getString(R.string.error_occurred_please_try_again))

        } else {
            // the number is verified and has to register: the sign-up screen takes its OTP and session
            activity.startActivity(Intent(activity, SignupActivity::class.java)
                .putExtra(SignupActivity.PARAM_MOBILE_EMAIL, contactNo)
                .putExtra(SignupActivity.PARAM_OTP, otpToken)
                .putExtra(SignupActivity.PARAM_SESSION_ID, sessionId))
            activity.finish()
        }
    }
}
