/*
 * Takes the OTP typed for the mobile number or e-mail passed in. It hands the OTP to the presenter
 * together with the session id, login type, organisation id and device identifier. The presenter
 * answers with openHomeScreen, or with navigateToSignup or navigateToOtpScreen, both of which open
 * SelectRecipient-free SignupActivity. A guest link, shown according to the organisation settings,
 * starts a guest login through fetchOrganisation instead.
 */
package co.valmera.app.ui.common.checkUser

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.config.model.ApiUrls
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.signups.CountryResponse
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.signup.SignupActivity
import e.a.a.w.c.checkuser.CheckUserMvpPresenter
import e.a.a.w.c.checkuser.CheckUserMvpView

/**
 * Checks the OTP sent to a mobile number or e-mail (PARAM_MOBILE_EMAIL, PARAM_SESSION_ID, PARAM_IDENTIFIER
 * 0 = mobile, 1 = e-mail): a known user goes home, a new one to sign-up; or logs in as the organisation's guest.
 */
class CheckUserActivity : BaseActivity(), CheckUserMvpView {

    /**
     * The presenter is nullable for field injection but is dereferenced with !! from onCreate on,
     * so injection must run before attachPresenter.
     */
    @JvmField var presenter: CheckUserMvpPresenter<CheckUserMvpView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_user)
        activityComponent.injectCheckUserActivity(this)
        presenter!!.attachPresenter(this)
        val mobileEmail = intent.getStringExtra(PARAM_MOBILE_EMAIL) ?: ""
        findViewById<TextView>(R.id.tv_mobile_email)!!.text = mobileEmail
        findViewById<Button>(R.id.btn_verify)!!.setOnClickListener {
            // The code is sent exactly as typed, without trimming. Missing extras fall back to
            // login type 0 (mobile) and session id 0.
            presenter!!.verifyOtp(mobileEmail, findViewById<EditText>(R.id.et_otp)!!.text.toString(),
                intent.getIntExtra(PARAM_IDENTIFIER, 0), intent.getLongExtra(PARAM_SESSION_ID, 0L),
                ApiUrls.orgId.toInt(), ValmeraApplication.getDeviceIdentifier())
        }
        // the organisation's guest login (guestLoginEnabled): a guest session, then home
        findViewById<TextView>(R.id.tv_guest_login)!!.apply {
            // Visibility is read once, from the cached organisation settings, when the screen
            // opens.
            visibility = presenter!!.dataManager.getOrgSettings()?.data?.guestLoginEnabled.isYes().visibilityFromBoolean()
            setOnClickListener { presenter!!.fetchOrganisation(ApiUrls.orgId.toInt()) }
        }
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    /**
     * The int is used as a string resource id and shown as an error.
     */
    override fun showTabIndex(index: Int) = showErrorMessage(getString(index))

    override fun openHomeScreen() {
        // Clearing the task removes this screen and the earlier login screens from the back stack.
        startActivity(Intent(this, LoginLandingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    /**
     * Only the contact, OTP and session id reach sign-up; the user model and country list are not
     * passed on, and this screen stays in the stack.
     */
    override fun navigateToSignup(mobileEmail: String?, userBaseModel: UserBaseModel?, otp: String?, countryList: ArrayList<CountryResponse>?, sessionId: Long) {
        startActivity(Intent(this, SignupActivity::class.java)
            .putExtra(SignupActivity.PARAM_MOBILE_EMAIL, mobileEmail)
            .putExtra(SignupActivity.PARAM_OTP, otp)
            .putExtra(SignupActivity.PARAM_SESSION_ID, sessionId))
    }

    override fun navigateToOtpScreen(mobileEmail: String?, otp: String?, countryList: ArrayList<CountryResponse>?, sessionId: Long) =
        navigateToSignup(mobileEmail, null, otp, countryList, sessionId)

    companion object {
        // These are the extra keys that callers must use to pass the contact, the session id and
        // the login type.
        const val PARAM_MOBILE_EMAIL = "param_mobile_number_or_email"
        const val PARAM_SESSION_ID = "param_session_id"
        const val PARAM_IDENTIFIER = "PARAM_LOGIN_TYPE"
    }
}
