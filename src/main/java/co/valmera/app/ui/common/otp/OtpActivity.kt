package co.valmera.app.ui.common.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.di.models.LoginResult
import app.ui.binding.ActivityLoginBinding
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.loginV2.OtpFragment

/**
 * Verifies the OTP of param_mobile_number_or_email (channel PARAM_LOGIN_TYPE) in an OtpFragment and
 * returns param_otp_token and param_session_id when the number still has to register; a registered number signs in.
 */
class OtpActivity : BaseActivity(), OtpFragment.OtpCallbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectOtpActivity(this)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(
            binding.frameLayout.id,
            OtpFragment.newInstance(intent.getStringExtra("param_mobile_number_or_email").orEmpty(), intent.getIntExtra("PARAM_LOGIN_TYPE", 0))
        ).commit()
    }

    /** The number was a registered user's, now signed in: the app starts again on the role's home, as after a login. */
    override fun onLoggedIn() {
        startActivity(Intent(this, LoginLandingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRegistrationRequired(result: LoginResult.RegistrationRequired) {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("param_otp_token", result.registrationData.otp)
            .putExtra("param_session_id", result.registrationData.sessionId ?: 0L))
        finish()
    }

    override fun onBackRequested() = finish()
}
