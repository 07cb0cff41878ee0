/*
 * Completes a sign-up for a user whose OTP has already been checked. The mobile or e-mail, the OTP
 * and the session id come in as extras, and the form adds a name, an e-mail and a role. The button
 * sends all of it through the presenter's requestOtp, and the answer comes back through
 * SignupView: proceedToHome opens LoginLandingActivity in a fresh task, while onInvalidOtp just
 * closes this screen.
 */
package co.valmera.app.ui.common.signup

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import app.config.model.ApiUrls
import app.ui.signup.country.SignupPresenter
import app.ui.signup.country.SignupView
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity

/**
 * Registers the user whose OTP was checked (PARAM_MOBILE_EMAIL, PARAM_OTP, PARAM_SESSION_ID) with a
 * name, an e-mail and a role, then opens home.
 */
class SignupActivity : BaseActivity(), SignupView {

    @JvmField var presenter: SignupPresenter<SignupView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        activityComponent.injectSignupActivity(this)
        presenter!!.attachPresenter(this)
        findViewById<Button>(R.id.btn_sign_up)!!.setOnClickListener { signUp() }
    }

    private fun signUp() {
        // Any state other than the student button being checked, including neither being checked,
        // signs up as a tutor; a missing session id extra is sent as 0.
        val role = if (findViewById<RadioButton>(R.id.rb_student)!!.isChecked) AppHelper.UserRole.STUDENT else AppHelper.UserRole.TUTOR
        // The presenter takes the country extension in the mobile_number slot and the mobile in the phone slot.
        presenter!!.requestOtp(0, role.value, findViewById<EditText>(R.id.et_name)!!.text.toString(), COUNTRY_EXT,
            intent.getStringExtra(PARAM_MOBILE_EMAIL), findViewById<EditText>(R.id.et_email)!!.text.toString(),
            intent.getStringExtra(PARAM_OTP), null, intent.getLongExtra(PARAM_SESSION_ID, 0L), ValmeraApplication.getDeviceIdentifier())
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * The organisation id is the app-wide one from ApiUrls, not anything picked on this screen.
     */
    override fun getSelectedId(): Int? = ApiUrls.orgId.toInt()

    override fun showErrorCode(code: Int) = showErrorMessage(getString(code))

    override fun onInvalidOtp() {
        finish()
    }

    override fun proceedToHome() {
        // CLEAR_TASK together with NEW_TASK empties the task first, so Back from the landing
        // screen cannot return to the sign-up or OTP screens.
        startActivity(Intent(this, LoginLandingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    companion object {
        const val PARAM_MOBILE_EMAIL = "param_mobile_number_or_email"
        const val PARAM_OTP = "param_otp"
        const val PARAM_SESSION_ID = "param_session_id"
        /**
         * A fixed extension sent on every sign-up; the form has no field for it.
         */
        private const val COUNTRY_EXT = "91"
    }
}
