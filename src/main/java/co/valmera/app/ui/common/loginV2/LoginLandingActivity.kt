/*
 * Loads the organisation's login settings and checks for a forced update, then hosts the login
 * steps in one frame: a LoginFragment first, then an OtpFragment on the back stack once
 * credentials are submitted. A successful login, by OTP or as a guest, restarts this activity in a
 * fresh task. On that start isUserLoggedIn() is true, so onCreate goes straight to the role's home
 * before any observer is registered. An OTP check that finds no account opens SignupActivity with
 * the entered login, OTP and session id.
 */
package co.valmera.app.ui.common.loginV2

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.di.models.LoginFragment
import app.di.models.LoginResult
import app.di.models.LoginStep
import app.di.models.LoginViewModel
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.ui.base.ResourceStatus
import app.ui.binding.ActivityLoginBinding
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.signup.SignupActivity
import co.valmera.app.ui.parent.home.ParentHomeActivity
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import java.util.Locale
import java.util.TimeZone

/**
 * The screen the splash opens: loads the organisation's login settings, then takes the user through
 * the login steps in its frame (mobile number or e-mail, then the OTP). Once logged in it opens
 * itself again as the signed-in start, which opens the role's home (PARAM_TAB_NAME names the tab the
 * deeplinks ask for).
 */
class LoginLandingActivity : BaseActivity(), LoginFragment.LoginCallbacks, OtpFragment.OtpCallbacks {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectBaseActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
        // Returning here registers no observer and sends no request, so a signed-in start loads no
        // settings; openHome finishes this activity.
        if (viewModel.isUserLoggedIn()) return openHome()
        viewModel.orgSettingsLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // The guest row's visibility follows guestLoginEnabled from each successful
                    // settings response.
                    binding.clGuestLogin.visibility = resource.data?.data?.guestLoginEnabled.isYes().visibilityFromBoolean()
                    // Only on a first create: after recreation the fragment manager restores
                    // whatever step was in the frame, and a replace here would throw that step
                    // away.
                    if (savedInstanceState == null) resource.data?.data?.let { show(LoginFragment.newInstance(it)) }
                }
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.error_occured))
                ResourceStatus.LOADING -> {}
            }
        }
        // the organisation's guest login (guestLoginEnabled): a guest session, then the signed-in start
        binding.tvGuestLogin.setOnClickListener { viewModel.fetchLoginDetails(viewModel.getBase().getOrgId()) }
        // loginLiveData carries the guest login's result; success takes the same restart path as
        // an OTP login.
        viewModel.loginLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> onLoggedIn()
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.error_occured))
                ResourceStatus.LOADING -> {}
            }
        }
        // the server's force update for this app version gates the login as it gates the home
        viewModel.forceUpdateLiveData.observe(this) { if (it.success && it.data != null) showForceUpdate() }
        // Sends the device's country code and time-zone id, such as "IN" and "Asia/Kolkata".
        viewModel.fetchOrgSettings(Locale.getDefault().country, TimeZone.getDefault().id)
        // The installed versionName goes with the org code; the observer above shows the update
        // prompt only when the response succeeds with data.
        viewModel.checkForceUpdate(getString(R.string.valmera_org_code), packageManager.getPackageInfo(packageName, 0).versionName)
    }

    /** The signed-in start: the role's home, given this screen's extras (PARAM_TAB_NAME...). */
    private fun openHome() {
        // The student and parent values pick their homes; any other user type falls to
        // HomeActivity.
        val home = when (viewModel.getDataManager().getUserType()) {
            AppHelper.UserRole.STUDENT.value -> StudentHomeActivity::class.java
            AppHelper.UserRole.PARENT.value -> ParentHomeActivity::class.java
            else -> HomeActivity::class.java
        }
        // Intent(intent) copies this activity's intent with its extras, such as PARAM_TAB_NAME,
        // and setClass only changes the target, so the requested tab goes with it.
        startActivity(Intent(intent).setClass(this, home))
        finish()
    }

    /**
     * By default no back-stack entry is added, so back from the first step leaves the activity;
     * the OTP step passes true so back returns to the entry step.
     */
    private fun show(step: androidx.fragment.app.Fragment, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction().replace(binding.frameLayout.id, step)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onCredentialsSubmitted(credentials: String) {
        // Any input containing "@" is sent as e-mail (channel 1); anything else, such as a digit
        // string, is sent as a mobile number (channel 0).
        show(OtpFragment.newInstance(credentials, if (credentials.contains("@")) 1 else 0), addToBackStack = true)
    }

    override fun onLoggedIn() {
        // CLEAR_TASK with NEW_TASK drops this task and its steps; the new instance sees a
        // logged-in user and routes home. This intent carries none of this activity's extras.
        startActivity(Intent(this, LoginLandingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    override fun onRegistrationRequired(result: LoginResult.RegistrationRequired) {
        // SignupActivity opens on top without finishing this one, so back from it returns to the
        // OTP step.
        startActivity(Intent(this, SignupActivity::class.java)
            .putExtra(SignupActivity.PARAM_MOBILE_EMAIL, result.registrationData.enteredMobileNumberOrEmail)
            .putExtra(SignupActivity.PARAM_OTP, result.registrationData.otp)
            .putExtra(SignupActivity.PARAM_SESSION_ID, result.registrationData.sessionId))
    }

    /**
     * A step's back request goes through onBackPressed so it follows the same pop-or-leave rule.
     */
    override fun onBackRequested() {
        onBackPressed()
    }

    override fun onBackPressed() {
        val step = supportFragmentManager.findFragmentById(binding.frameLayout.id)
        // Pops only while a login step fills the frame and an entry exists, which happens after an
        // OTP step was pushed; otherwise the activity handles back itself.
        if (step is LoginStep && supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else super.onBackPressed()
    }
}
