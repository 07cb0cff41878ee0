/*
 * Launch screen that loads the settings of the app's configured organisation and then moves on to
 * LoginLandingActivity. Success and error both lead to openNext, so a failed settings request
 * never holds the user on the splash. Most SplashView methods are empty or return fixed values,
 * and every message is shown as a short toast.
 */
package co.valmera.app.ui.common.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import app.config.model.ApiUrls
import app.network.api.ApiDelegate
import app.splash.SplashPresenter
import app.splash.SplashView
import app.ui.binding.ActivitySplashBinding
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse
import co.valmera.app.data.model.payments.settings.FeeSettingsModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class KSplashActivity : BaseActivity(), SplashView {

    @Inject @JvmField var presenter: SplashPresenter<SplashView>? = null

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch with the ACTION_KILL action closes at once, before the binding is inflated and
        // before injection; onDestroy copes because it only detaches through a null-safe call.
        if (intent.action == "ACTION_KILL") {
            finish()
            return
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectKSplashActivity(this)
        presenter!!.attachPresenter(this)
        // orgId and orgCode come from ApiUrls, not from the user.
        presenter!!.loadOrgSettings(ApiUrls.orgId.toInt(), ApiUrls.orgCode)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun showOrgSettings(data: OrgSettingsResponse.OrgSettings?) = openNext()

    override fun onOrgSettingsError() = openNext()

    private fun openNext() {
        // A logged-in user gets a plain landing screen; anyone else goes through openLoginActivity
        // with mode 0. Both paths finish the splash, so Back cannot return to it.
        if (presenter!!.isUserLoggedIn()) {
            startActivity(Intent(this, LoginLandingActivity::class.java))
            finish()
        } else {
            openLoginActivity(0)
        }
    }

    override fun openLoginActivity(mode: Int) {
        startActivity(Intent(this, LoginLandingActivity::class.java).putExtra("mode", mode))
        finish()
    }

    /**
     * Returns the default locale's country code, not a stored token.
     */
    override fun getSessionToken(): String = Locale.getDefault().country

    /**
     * Returns the default time zone's ID, for example "Europe/London", not a stored token.
     */
    override fun getUserToken(): String = TimeZone.getDefault().id

    override fun getApplication2(): Application = application
    override fun getContext2(): Context = this
    override fun showErrorCode(code: Int) {}
    override fun isInputValid() = true
    override fun setVisibility2(visibility: Int) {}
    override fun dismissDialog() {}
    override fun clearFields() {}
    /**
     * Valid only after onCreate has inflated the binding; in the ACTION_KILL case it is never set.
     */
    override fun getContainer(): ViewGroup = binding.root
    override fun showSnackbar(message: String?) = showToast(message)
    /**
     * Snackbars and error messages are routed here too, so every message becomes a short toast.
     */
    override fun showToast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    override fun showErrorMessage(message: String?) = showToast(message)
    override fun showEmptyState() {}
    override fun showNameError(message: String?) {}
    override fun hideToolbar() {}
    override fun refreshList() {}
    override fun showTabIndex(index: Int) {}
    override fun openScreen(bundle: Bundle?, first: String?, second: String?) {}
    override fun showLoader() {}
    override fun showFeeSettings(model: FeeSettingsModel?) {}
    override fun showLeadCreated(response: CreateLeadResponse?) {}
    override fun getSelectedId(): Int? = null
    override fun showDatePicker() {}
    override fun showPlaceholder() {}
    override fun hideSwipeRefresh() {}
}
