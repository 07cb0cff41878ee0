/*
 * Shows a bottom sheet that requests a one-time code for a phone number, or for the email when the
 * phone number is empty, then counts down to the resend option and submits the code the user
 * types. The view model is created from the injected factory in onCreateView, which also requests
 * the first code and wires two LiveData observers. One observer stores the session id and starts a
 * chain of one-second main-looper runnables that update the resend label. The other reacts to the
 * verify result by dismissing the sheet and notifying the callback. The chain is stopped in onStop
 * and resumed in onStart.
 */
package app.ui.editprofile.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.editprofile.model.OtpViewModel
import app.editprofile.di.OtpSheetCallback
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.setLoading
import app.inject.payactivity.visibilityFromBoolean
import app.ui.base.BaseDialogFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import app.ui.base.ViewModelFactory
import app.ui.binding.BottomSheetOtpVerifyBinding
import app.util.AppHelper
import app.util.AppSignatureHelper
import app.util.ErrorLogger
import app.util.NetworkUtils
import app.util.VerifiedFileLoader
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fingerprintjs.android.fingerprint.FingerprintResult
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpVerificationSheet() : BaseDialogFragment() {

    private lateinit var vmFactory: ViewModelFactory
    internal var email: String? = null
    private lateinit var bottomSheetCallback: OtpSheetCallback
    private var source: String? = null
    private var phoneNumber: String? = null
    internal var extras: HashMap<String, String>? = null

    /**
     * Only this constructor sets vmFactory and bottomSheetCallback, which onCreateView and
     * observeVerifyState read, so the sheet must be built through it.
     */
    constructor(
        vmFactory: ViewModelFactory,
        email: String?,
        bottomSheetCallback: OtpSheetCallback,
        source: String?,
        phoneNumber: String? = null,
        extras: HashMap<String, String>? = null
    ) : this() {
        this.vmFactory = vmFactory
        this.email = email
        this.bottomSheetCallback = bottomSheetCallback
        this.source = source
        this.phoneNumber = phoneNumber
        this.extras = extras
    }

    internal lateinit var viewModel: OtpViewModel
    /**
     * Stays 0 until the generate-OTP LiveData reports success, and is sent as-is with a phone
     * verification.
     */
    internal var sessionId: Long = 0
    /**
     * Seconds left before resend is offered. startResendOtpTimer lowers it before each scheduled
     * tick, so from 46 the label shows 45 first.
     */
    private var resendCountdown = 46
    private var resendAttempts = 0
    private var pendingResend = false
    /**
     * The last runnable posted on handler, kept so onStop can remove it.
     */
    private var pendingRunnable: Runnable? = null
    private var handler: Handler? = null
    private var optInStatus = AppHelper.TriState.NO.value
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    internal lateinit var otpBinding: BottomSheetOtpVerifyBinding

    companion object

    private fun errorToast(message: String?) = showToast(message ?: getString(R.string.something_went_wrong))

    /**
     * Recreated by the system (rotation, process restore) without its view model factory, callback
     * and contact: the sheet closes instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleSheet)
        if (!::bottomSheetCallback.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet cannot be cancelled by touch or by a default cancel, so closing always goes
        // through dismissSheet, which hides the keyboard first.
        return BottomSheetDialog(requireContext(), theme).apply {
            this.setCancelable(false)
            this.setOnKeyListener { dialog, keyCode, _ -> onKeyDismiss(dialog, keyCode) }
            this.setCanceledOnTouchOutside(false)
            // Opens fully expanded, not at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        otpBinding = BottomSheetOtpVerifyBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so the LiveData observed below belongs to this sheet's view
        // model.
        viewModel = ViewModelProvider(this, vmFactory)[OtpViewModel::class.java]
        viewModel.setOtpHash(getDeviceInfo())
        // Phone takes priority over email, and the boolean argument tells the view model which
        // kind of value it received. A missing organization country is sent as an empty string.
        val value = if (phoneNumber.isNotEmpty()) phoneNumber else email
        viewModel.generateOtp(
            value,
            viewModel.getOrganization()?.orgId,
            AppHelper.UserEventType.LOGIN_EVENT.eventType,
            viewModel.getSelectedOrganization()?.countryISO ?: "",
            phoneNumber.isNotEmpty(),
            source
        )

        observeViewModel()
        bindClickListeners()
        setupOtpViews()

        return otpBinding.root
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onStart() {
        super.onStart()
        if (pendingResend) {
            pendingResend = false
            startResendOtpTimer(scheduleToCallButton = false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the posted runnable halts the countdown chain while the sheet is not visible.
        if (pendingRunnable != null && handler != null) {
            handler?.removeCallbacks(pendingRunnable!!)
        }
        // Set on every stop, so the next onStart resumes ticking from the remaining count instead
        // of resetting it.
        pendingResend = true
    }

    /**
     * Each edit re-evaluates the verify button and clears a shown error.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            updateVerifyButton()
        }
    }

    // First signature hash of the app, handed to the view model for OTP generation
    private fun getDeviceInfo(): String = AppSignatureHelper(requireContext()).appSignatures.first()

    private fun setupOtpViews() {
        otpBinding.loginHeading.text = getString(
            if (phoneNumber.isNotEmpty()) R.string.verify_your_identity
            else R.string.verify_your_email_address
        )

        otpBinding.numberEmailText.text =
            if (phoneNumber.isNotEmpty()) {
                // Masks characters 2 to 7, e.g. "9876543210" becomes "98******10". Shorter numbers
                // get a prompt to enter a valid mobile number instead.
                if (phoneNumber?.length.isGreaterThan(9)) {
                    getString(R.string.enter_a_otp_sent_to_mobile_number_for_verification, phoneNumber?.replaceRange(2, 8, "******")?.toString())
                } else {
                    getString(R.string.enter_valid_mobile_numer)
                }
            } else {
                getString(
                    R.string.please_enter_a_otp_to_updated_emailaddress_for_verification,
                    email
                )
            }

        otpBinding.otpInput.requestFocus()
        // Clears the input and the attempt counter, and disables the verify button, so the sheet
        // starts empty.
        otpBinding.otpInput.setText("")
        resendAttempts = 0
        otpBinding.verifyButton.setLoading(false)
        otpBinding.verifyButton.setButtonState(
            false, getString(R.string.verify_otp), R.drawable.ic_lock_new
        )
        // Removing the watcher before adding it keeps a repeated setup from attaching it twice.
        otpBinding.otpInput.removeTextChangedListener(textWatcher)
        otpBinding.otpInput.addTextChangedListener(textWatcher)
    }

    private fun bindClickListeners() {

        otpBinding.sendAgain.setOnClickListener { v ->
            onSendAgainClick(v)
        }

        otpBinding.otpInput.setOnClickListener { v ->
            v.requestFocus()
        }

        otpBinding.verifyButton.setOnClickListener {
            verifyButtonClick(it)
        }

        otpBinding.backButton.setOnClickListener { v ->
            dismissSheetClick(v)
        }
    }

    private fun observeViewModel() {
        viewModel.getGenerateOtpLiveData().observe(viewLifecycleOwner) { resource ->
            observeSendOtpState(resource)
        }

        viewModel.getBaseLiveData().observe(viewLifecycleOwner) { resource ->
            observeVerifyState(resource)
        }
    }

    /**
     * Handles the verify request started by verifyButtonClick or by the fingerprint coroutine it
     * launches.
     */
    private fun observeVerifyState(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgressDialog()
            ResourceStatus.ERROR -> {
                dismissProgressDialog()
                // Only Retrofit errors carry an HTTP code. Any other error just closes the
                // progress dialog.
                val errorResponse = (resource.error as? RetrofitError)?.retrofitException
                if (errorResponse != null) {
                    // 400 keeps the sheet open and marks the input with a red outline and the
                    // error text. resetErrorState undoes both once the user types.
                    if (errorResponse.code == 400) {
                        otpBinding.errorInfo.visibility = View.VISIBLE
                        val drawable = ErrorLogger.getDrawable(
                            R.drawable.shape_rectangle_red_outline,
                            context
                        )
                        otpBinding.otpInput.background = drawable
                    } else if (errorResponse.code == 406) {
                        dismissSheet()
                        errorToast(errorResponse.message)
                    } else {
                        errorToast(errorResponse.message)
                    }
                }
            }
            ResourceStatus.SUCCESS -> {
                dismissProgressDialog()
                // Both branches dismiss the sheet. The callback chosen depends on whether a phone
                // number was supplied.
                if (phoneNumber.isNotEmpty()) {
                    dismissSheet()
                    bottomSheetCallback.onPhoneVerified()
                } else {
                    dismissSheet()
                    bottomSheetCallback.onEmailVerified()
                }
            }
            else -> {}
        }
    }

    private fun observeSendOtpState(resource: Resource<GenerateOtpResponse>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                // Offline, only the no-internet snackbar is shown and the send-again control is
                // left as it was.
                if (!NetworkUtils.isConnected(requireContext())) {
                    showSnackbar(getString(R.string.no_internet_error))
                } else {
                    showResendProgress(false)
                    showSnackbar(getString(R.string.lbl_otp_generate_msg))
                }
            }
            ResourceStatus.ERROR -> {
                errorToast(resource.error?.message)
            }
            ResourceStatus.SUCCESS -> {
                // A success without data keeps the previous session id.
                resource.data?.let { res ->
                    sessionId = res.sessionId
                }

                // Resets the count to 46 on each successful send, so every new code restarts the
                // full wait.
                setResendDelay(scheduleToCallButton = false)
                startResendOtpTimer(scheduleToCallButton = false)
            }
            else -> {}
        }
    }

    private fun showResendProgress(show: Boolean) {
        if (show) {
            otpBinding.resendCta.visibility = View.GONE
        }
        otpBinding.sendAgain.visibility = show.visibilityFromBoolean()
    }

    private fun startResendOtpTimer(
        scheduleToCallButton: Boolean
    ) {
        resendCountdown -= 1
        // The handler is created once on the main looper and reused, so onStop can remove the
        // runnable from the same queue.
        val tickHandler = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        val runnable = Runnable { onResendTick(scheduleToCallButton) }
        pendingRunnable = runnable
        tickHandler.postDelayed(runnable, 1000)
    }

    private fun onResendTick(scheduleToCallButton: Boolean) {
        // Once the fragment is detached or hidden, the tick returns without rescheduling, which
        // ends the chain.
        if (!isAdded || !isVisible) return
        // Reached when the decrement brought the count to 0 or below. The countdown label is
        // hidden and the send-again control is shown.
        if (resendCountdown <= 0) {
            resendAttempts++
            showResendProgress(true)
            return
        }
        otpBinding.resendCta.visibility = View.VISIBLE
        otpBinding.resendCta.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.gray100
            )
        )
        // Every call site passes false, so the resend-code wording is the one shown.
        if (scheduleToCallButton) {
            otpBinding.resendCta.text = getString(
                R.string.retry_via_call_in_seconds,
                resendCountdown.toString()
            )
        } else {
            otpBinding.resendCta.text = getString(
                R.string.resend_code_in,
                resendCountdown.toString()
            )
        }

        // Reschedules itself: each tick lowers the count again and posts the next one a second
        // later.
        startResendOtpTimer(scheduleToCallButton)
    }

    private fun onKeyDismiss(dialog: DialogInterface, keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissSheet()

            return true
        }
        return false
    }

    private fun verifyButtonClick(view : View) {
        // A blank input does nothing. The button's enabled look is handled separately in
        // updateVerifyButton.
        if (otpBinding.otpInput.text.toString().isEmpty()) return
        if (phoneNumber.isNotEmpty()) {
            // Phone codes are verified directly with the session id from the last successful send.
            viewModel.verifyOtp(
                sessionId,
                otpBinding.otpInput.text.toString(),
                phoneNumber,
                viewModel.getSelectedOrganization()?.countryISO ?: ""
            )
            return
        }
        try {
            // For email, verification waits for a stable fingerprint result. The callback then
            // launches OtpVerifyClickCoroutine on the main dispatcher with this sheet and that
            // result.
            VerifiedFileLoader(ValmeraApplication.context).createVerifier(3)
                .getFingerprint(StabilityLevel.STABLE) { fingerPrintResult: FingerprintResult ->
                    CoroutineScope(Dispatchers.Main).launch(
                        block = OtpVerifyClickCoroutine(this@OtpVerificationSheet, fingerPrintResult)
                    )
                }
        } catch (e: Exception) {
            // An exception thrown while setting up the fingerprint is only printed, so no verify
            // request is sent.
            e.printStackTrace()
        }
    }

    private fun onSendAgainClick(view: View) {
        // Clears a shown error first, but only if the input is not empty.
        resetErrorState()
        sendOtpRequest()
    }


    private fun sendOtpRequest() {
        otpBinding.sendAgain.visibility = View.GONE
        // Mirrors the initial generateOtp call, sending either the phone number or the email with
        // the same organization, event type and source.
        if (phoneNumber.isNotEmpty()) {
            viewModel.resendOtp(phoneNumber, viewModel.getOrganization()?.orgId,
                AppHelper.UserEventType.LOGIN_EVENT.eventType,
                viewModel.getSelectedOrganization()?.countryISO ?: "",
                phoneNumber.isNotEmpty(),
                source)
        } else {
            viewModel.resendOtp(email, viewModel.getOrganization()?.orgId,
                AppHelper.UserEventType.LOGIN_EVENT.eventType,
                viewModel.getSelectedOrganization()?.countryISO ?: "",
                phoneNumber.isNotEmpty(),
                source
            )
        }
    }

    private fun dismissSheetClick(view: View) {
        dismissSheet()
    }

    private fun dismissSheet() {
        hideKeyboard()
        dismiss()
    }

    private fun setResendDelay(scheduleToCallButton: Boolean) {
        // 46 matches the initial field value. The 16-second branch is only reached when
        // scheduleToCallButton is true.
        resendCountdown = if (scheduleToCallButton) {
            16
        } else {
            46
        }
    }

    internal fun updateVerifyButton() {
        // Passes true once the input has at least four characters, e.g. "123" gives false and
        // "1234" gives true.
        otpBinding.verifyButton.setLoading(
            otpBinding.otpInput.text.toString().isNotEmpty() && otpBinding.otpInput.text.length >= 4
        )
        resetErrorState()
    }

    private fun resetErrorState() {
        // Restores the normal gray outline only while the error text is visible and something has
        // been typed.
        if (otpBinding.errorInfo.visibility == View.VISIBLE && otpBinding.otpInput.text.isNotEmpty()) {
            otpBinding.errorInfo.visibility = View.GONE
            val drawable = ErrorLogger.getDrawable(
                R.drawable.shape_rectangle_filled_white_outline_gray_r6,
                context
            )
            otpBinding.otpInput.background = drawable
        }
    }

    private fun hideKeyboard() {
        // Skipped when the view is already gone. The token is taken from contentLayout's window.
        view?.run {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(otpBinding.contentLayout.windowToken, 0)
        }
    }
}
