/*
 * Sends an OTP to the mobile number or e-mail given in its arguments and keeps the session id from
 * a successful send response. It then verifies the typed code with that id and the device
 * identifier. The outcome reaches the host through OtpCallbacks, found by casting the activity; a
 * host that does not implement it gets no callback. An empty entry and a server error show the
 * same message under the field.
 */
package co.valmera.app.ui.common.loginV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.config.model.ApiUrls
import app.di.models.LoginResult
import app.di.models.LoginStep
import app.di.models.OtpLoginViewModel
import app.ui.base.BaseFragment
import app.ui.base.ResourceStatus
import app.ui.binding.OtpFragmentBinding
import co.valmera.app.R
import co.valmera.app.ValmeraApplication

/**
 * Second login step: sends the OTP to the entered mobile number or e-mail, verifies what the user
 * types and tells the host the outcome (logged in, registration needed).
 */
class OtpFragment : BaseFragment(), LoginStep {

    /**
     * Implemented by the host activity; the fragment casts its activity on each use instead of
     * holding a reference.
     */
    interface OtpCallbacks {
        fun onLoggedIn()
        fun onRegistrationRequired(result: LoginResult.RegistrationRequired)
        fun onBackRequested()
    }

    private lateinit var binding: OtpFragmentBinding
    private lateinit var viewModel: OtpLoginViewModel
    private lateinit var credentials: String
    /**
     * 0 for SMS, 1 for e-mail, read from the arguments in bindViews.
     */
    private var channel = 0
    /**
     * Stays 0 until a successful otpResponse arrives; verify sends whatever value it holds at the
     * moment of the tap.
     */
    private var sessionId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OtpFragmentBinding.inflate(inflater, container, false)
        getAppComponent().injectOtpFragment(this)
        viewModel = ViewModelProvider(this, permissionPrefs)[OtpLoginViewModel::class.java]
        return binding.root
    }

    override fun bindViews(view: View) {
        // newInstance always sets this argument; a fragment built without it fails here.
        credentials = requireArguments().getString(PARAM_CREDENTIALS)!!
        channel = requireArguments().getInt(PARAM_CHANNEL)
        binding.tvEnterNumberEmail.text = credentials
        viewModel.otpResponse.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) sessionId = it.data?.sessionId ?: 0L
        }
        // The fixed "91" extension is sent with e-mail logins as well as mobile ones.
        viewModel.sendOtp(credentials, orgId(), channel, false, null, null, COUNTRY_EXT)
        binding.tvSendAgain.setOnClickListener {
            viewModel.resendOtp(credentials, orgId(), channel, false, "resend", COUNTRY_EXT)
        }
        binding.llVerifyOtp.setOnClickListener { verify() }
    }

    private fun verify() {
        val otp = binding.etEnterOtp.text.toString()
        // An empty entry is refused locally, and no request is sent.
        if (otp.isEmpty()) return refuse()
        binding.tvErrorInfo.visibility = View.GONE
        // Each tap observes a new LiveData returned by verifyOtp, tied to the view's lifecycle.
        viewModel.verifyOtp(credentials, otp, channel, sessionId, orgId(), ValmeraApplication.getDeviceIdentifier())
            .observe(viewLifecycleOwner) { resource ->
                binding.llVerifyOtp.setLoading(resource.status == ResourceStatus.LOADING)
                // An error shows the message, but any data it carries is still dispatched below.
                if (resource.status == ResourceStatus.ERROR) refuse()
                val callbacks = activity as? OtpCallbacks
                when (val result = resource.data) {
                    is LoginResult.LoggedIn -> callbacks?.onLoggedIn()
                    is LoginResult.RegistrationRequired -> callbacks?.onRegistrationRequired(result)
                    is LoginResult.ErrorCodeState -> showSnackbar(getString(R.string.error_occurred_please_try_again))
                    // Loading emissions and errors without data carry nothing to dispatch.
                    null -> {}
                }
            }
    }

    /** The OTP is empty or the server refused it: said under the field. */
    private fun refuse() {
        binding.tvErrorInfo.visibility = View.VISIBLE
        binding.tvErrorInfo.text = getString(R.string.invalid_otp_try_again)
    }

    override fun onDismissLogin() {
        (activity as? OtpCallbacks)?.onBackRequested()
    }

    /**
     * toInt() throws NumberFormatException if orgId is not a decimal integer.
     */
    private fun orgId() = ApiUrls.orgId.toInt()

    companion object {
        private const val PARAM_CREDENTIALS = "param_mobile_number_or_email"
        private const val PARAM_CHANNEL = "PARAM_LOGIN_TYPE"
        private const val COUNTRY_EXT = "91"

        /** channel 0 = SMS to a mobile number, 1 = e-mail. */
        fun newInstance(credentials: String, channel: Int) = OtpFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_CREDENTIALS, credentials)
                putInt(PARAM_CHANNEL, channel)
            }
        }
    }
}
