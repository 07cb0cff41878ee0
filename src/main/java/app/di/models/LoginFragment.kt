/*
 * Shows a login screen where one text field takes either a mobile number or an email address, and
 * passes the entered value to the hosting activity through LoginCallbacks. onCreateView injects
 * dependencies and builds the view model, then calls bindViews. bindViews reads flags from the
 * arguments, sets up the field, the terms link and the proceed button, and finally replays any
 * prefilled credentials. The mode field is shared state: setupModeViews, ModeToggleSpan taps and
 * the prefilledCredentials observer all change it, and submitCredentials reads it to choose email
 * or regex validation. Text changes in the field drive whether the proceed button is enabled.
 */
package app.di.models

import android.graphics.Color
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.splash.OrgSettingsResponse
import app.ui.base.BaseFragment
import app.ui.binding.FragmentLoginSignupBinding
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isNo
import app.inject.payactivity.isTenDigits
import app.inject.payactivity.isValidEmail
import app.inject.payactivity.matchesPredicate
import app.inject.payactivity.shake
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper.TriState
import app.util.ErrorLogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LoginFragment : BaseFragment(), LoginStep {

    // 0 = mobile number input, 1 = email input
    private var mode = 0
    lateinit var binding: FragmentLoginSignupBinding
    private lateinit var viewModel: OtpLoginViewModel
    /**
     * These flags are compared through isNo. They start as TriState.NO.value and are replaced in
     * bindViews whenever arguments exist.
     */
    private var showAlternateOptions = TriState.NO.value
    private var retryViaCallEnabled = TriState.NO.value
    private var mobileVerificationRequired = TriState.NO.value
    /**
     * Built from the org settings' mobileRegex in bindViews. It stays null when the settings or
     * the pattern are absent.
     */
    private var mobileRegex: Regex? = null
    /**
     * Null when the hosting activity does not implement LoginCallbacks; submit and back requests
     * then do nothing.
     */
    private var listener: LoginCallbacks? = null

    /**
     * Forwards a dismiss from the login flow to the activity as a back request.
     */
    override fun onDismissLogin() {
        listener?.onBackRequested()
    }

    interface LoginCallbacks {
        fun onCredentialsSubmitted(credentials: String)
        fun onBackRequested()
    }

    /**
     * Starts as (100, null), which the observer ignores because its text is empty. bindViews
     * assigns (0, text), so credentials prefilled from arguments never submit on their own; only a
     * caller that sets the first element to 100 triggers that.
     */
    var prefilledCredentials: Pair<Int, String?> by PrefilledCredentialsObserver(
        Pair(
            100,
            null
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginSignupBinding.inflate(inflater, container, false)
        val view = binding.root
        // Injection must run first because permissionPrefs, used as the view model factory on the
        // next line, is supplied by it.
        getAppComponent().injectLoginFragment(this)
        viewModel = ViewModelProvider(this, permissionPrefs)[OtpLoginViewModel::class.java]
        listener = activity as? LoginCallbacks
        bindViews(view)
        return view
    }

    override fun bindViews(view: View) {
        val bundle = arguments
        bundle?.let {
            showAlternateOptions = it.getInt("param_to_show_alternate_options")
            retryViaCallEnabled = it.getInt("param_is_retry_via_call_enabled")
            mobileVerificationRequired = it.getInt("param_is_mobile_verification_required")
        }
        mobileRegex =
            viewModel.dataManager.getOrgSettings()?.data?.mobileRegex?.let { Regex(it) }

        setupInputField()
        applyTermsLinkSpans()
        setupProceedClick()
        // Posted so the assignment runs after the view is attached. The observer requires isAdded
        // and isVisible, which do not hold yet during onCreateView.
        bundle?.getString("param_prefilled_credentials")?.let { credentials ->
            view.post { prefilledCredentials = Pair(0, credentials) }
        }
    }

    private fun applyTermsLinkSpans() {
        // The cast requires the string resource to contain markup, because getText returns a plain
        // String when it has none. Each annotation with key click marks a range that becomes the
        // terms link.
        val text = getText(R.string.str_terms_and_conditions_new) as SpannedString
        val spannableString = SpannableStringBuilder(text)
        val annotations = text.getSpans(0, text.length, Annotation::class.java)

        annotations.takeIf { it.isNotEmpty() }?.forEach { span ->
            if (span.key == "click") {
                // Opens the terms page on tap, and draws the linked range underlined in the accent
                // colour.
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ErrorLogger.openUrl(
                            requireContext(),
                            "https://app.example/termsOfUse.html"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    }
                }
                spannableString.setSpan(
                    clickableSpan, text.getSpanStart(span), text.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvTermsConditions.apply {
            this.text = spannableString
            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight hides the press background.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.setHighlightColor(Color.TRANSPARENT)
        }
    }

    /**
     * Mode 0 shows the country code prefix and divider, clears the field and restricts it to
     * digits. Any other mode switches to email input with a 50 character limit and keeps the
     * current text. The prefix reads + followed by countryISO, or just + when the settings are
     * missing.
     */
    private fun setupModeViews(mode: Int) {
        binding.tvCcInitial.visibility = (mode == 0).visibilityFromBoolean()
        binding.divider.visibility = (mode == 0).visibilityFromBoolean()
        binding.tvCcInitial.text = "+${viewModel.dataManager.getOrgSettings()?.data?.countryISO ?: ""}"
        if (mode == 0) {
            binding.etMobile.setText("")
            binding.etMobile.inputType = InputType.TYPE_CLASS_PHONE
            binding.etMobile.keyListener = DigitsKeyListener.getInstance("0123456789")
            binding.etMobile.hint = getString(R.string.label_mobile_number_hint)
            setupHintText(mode)
        } else {
            setupHintText(mode)
            binding.etMobile.filters = arrayOf(InputFilter.LengthFilter(50))
            binding.etMobile.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.etMobile.hint = getString(R.string.email_id_hint)
        }
    }

    private fun setupInputField() {
        binding.tvLoginHeading.text = getString(R.string.login_or_signup)
        // The proceed button starts disabled; updateProceedState enables it only once the field
        // has text.
        binding.llProceed.setButtonEnabled(false)

        binding.llProceed.handlePay(
            showLock = false,
            msgTitle = getString(R.string.proceed_securely),
            id = R.drawable.ic_lock_new
        )

        setupModeViews(mode)
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) { updateProceedState() }
            // Strips any + the user types or pastes, so +9198 becomes 9198. The setText call
            // re-enters this watcher, and the second pass finds no + and stops.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s?.toString().isNullOrEmpty() && "+" in s?.toString()!!)
                    binding.etMobile.setText(s.toString().replace("+", ""))
            }
        })
    }

    private fun setupProceedClick() {
        binding.llProceed.setOnClickListener {
            submitCredentials()
        }
    }

    /**
     * When isInputValid fails, the method returns before reading the field. Otherwise email mode
     * checks the text with isValidEmail and mobile mode checks it against mobileRegex. A match
     * hands the raw text to the listener; a miss shows a mode-specific error and shakes it.
     */
    private fun submitCredentials() {
        if (!isInputValid()) {
            showTabIndex(R.string.no_internet_error_on_login_page)
            return
        }
        val credentials = binding.etMobile.text.toString()
        if (mode == 1) {
            if (credentials.isValidEmail()) {
                listener?.onCredentialsSubmitted(credentials)
            } else {
                binding.tvErrorInfo.visibility = View.VISIBLE
                binding.tvErrorInfo.text = getString(R.string.invalid_error_info)
                binding.tvErrorInfo.shake()
            }
        } else {
            if (credentials.matchesPredicate(mobileRegex)) {
                listener?.onCredentialsSubmitted(credentials)
            } else {
                binding.tvErrorInfo.visibility = View.VISIBLE
                binding.tvErrorInfo.text = getString(R.string.invalid_mobile_info)
                binding.tvErrorInfo.shake()
            }
        }
    }

    /**
     * Non-empty text enables proceed and hides any earlier validation error. Empty text only
     * disables proceed and leaves the error as it was.
     */
    private fun updateProceedState() {
        if (binding.etMobile.text.toString().isEmpty()) {
            binding.llProceed.setButtonEnabled(false)
        } else {
            binding.tvErrorInfo.visibility = View.GONE
            binding.llProceed.setButtonEnabled(true)
        }
    }

    /**
     * Picks one of two annotated hint strings by the flag and turns every click annotation into a
     * ModeToggleSpan carrying the same flag, so tapping the link toggles the input mode. The same
     * SpannedString cast rule as for the terms text applies.
     */
    private fun buildModeHint(showMobile: Boolean): SpannableStringBuilder {
        val baseText = getText(
            if (showMobile) R.string.please_enter_your_email_address
            else R.string.please_enter_your_mobile_number
        ) as SpannedString
        val spannable = SpannableStringBuilder(baseText)
        baseText.getSpans(0, baseText.length, Annotation::class.java).forEach { ann ->
            if (ann.key == "click") {
                spannable.setSpan(
                    ModeToggleSpan(showMobile),
                    baseText.getSpanStart(ann),
                    baseText.getSpanEnd(ann),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * When showAlternateOptions is not NO, the hint becomes a tappable toggle: mode 0 gets
     * buildModeHint(false) and every other mode gets buildModeHint(true). Otherwise the hint is a
     * fixed prompt for the current mode with no link.
     */
    private fun setupHintText(mode: Int) {
        val linkText: SpannableStringBuilder? = when {
            mode == 0 && !showAlternateOptions.isNo() -> buildModeHint(false)
            mode != 0 && !showAlternateOptions.isNo() -> buildModeHint(true)
            mode == 0 -> {
                binding.tvEnterNumberEmail.text = getString(R.string.enter_your_mobile_number)
                null
            }

            else -> {
                binding.tvEnterNumberEmail.text = getString(R.string.enter_your_email_address)
                null
            }
        }

        linkText?.let { binding.tvEnterNumberEmail.text = it }
        binding.tvEnterNumberEmail.movementMethod = LinkMovementMethod.getInstance()
        binding.tvEnterNumberEmail.highlightColor = Color.TRANSPARENT
    }

    /**
     * Each tap sets mode to 1 - mode and then calls setupModeViews, which redoes most of the field
     * setup and overrides the direct view changes made here where they overlap. With showMobile
     * true, mode 1 becomes 0 and the phone layout returns. With showMobile false, mode 0 becomes 1
     * and the field is cleared for email.
     */
    inner class ModeToggleSpan(val showMobile: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (showMobile) {
                binding.tvCcInitial.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.tvErrorInfo.visibility = View.GONE
                binding.etMobile.inputType =  EditorInfo.TYPE_CLASS_PHONE
                binding.etMobile.keyListener = DigitsKeyListener.getInstance("0123456789")
                binding.etMobile.hint = getString(R.string.label_mobile_number_hint)
                mode = 1 - mode
                setupModeViews(mode)
            } else {
                binding.tvErrorInfo.visibility = View.GONE
                binding.tvCcInitial.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.etMobile.setText("")
                binding.etMobile.filters = arrayOf(InputFilter.LengthFilter(50))
                binding.etMobile.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                binding.etMobile.hint = getString(R.string.label_email_id_hint)
                mode = 1 - mode
                setupModeViews(mode)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        }
    }

    // A single-character value selects the input mode; a first value of 100 submits right away
    private inner class PrefilledCredentialsObserver(initialValue: Pair<Int, String?>) :
        ObservableProperty<Pair<Int, String?>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Pair<Int, String?>,
            newValue: Pair<Int, String?>
        ) {
            // Acts only while the fragment is attached and on screen and the value has text. The
            // branches are tried in order, so a one-character value never reaches the digit, email
            // or GUEST checks.
            if (isAdded && isVisible && newValue.second.isNotEmpty()) {
                if (newValue.second?.length == 1) {
                    // Clears the field when the requested mode differs from the current one. The
                    // character is then parsed as the new mode; a non-digit such as e falls back
                    // to 1, which is email mode.
                    if (mode.toString() != newValue.second) binding.etMobile.setText("")
                    newValue.second?.let {
                        mode = try {
                            it.toInt()
                        } catch (e: NumberFormatException) {
                            1
                        }
                        setupModeViews(mode)
                    }
                } else if (newValue.second!!.isTenDigits()) {
                    binding.etMobile.setText(newValue.second)
                    if (newValue.first == 100)
                        binding.llProceed.callOnClick()
                } else if (newValue.second!!.isValidEmail()) {
                    binding.tvCcInitial.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.etMobile.filters = arrayOf(InputFilter.LengthFilter(50))
                    binding.etMobile.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.etMobile.hint = getString(R.string.email_id_hint)
                    binding.etMobile.setText(newValue.second)
                    mode = 1
                    setupModeViews(mode)
                    if (newValue.first == 100)
                        binding.llProceed.callOnClick()
                }else if (newValue.second == "GUEST") {
                    binding.tvLoginHeading.text = getString(R.string.sign_up_to_unlock)
                }
            }
        }
    }

    companion object {
        /**
         * Copies org settings flags into the arguments. bindViews reads the alternate option,
         * retry via call and mobile verification keys, plus the prefilled credentials.
         */
        fun newInstance(
            orgSettings: OrgSettingsResponse.OrgSettings,
            prefilledCredentials: String? = null
        ) = LoginFragment().apply {
            arguments = Bundle().apply {
                putInt(
                    "param_to_show_alternate_options", orgSettings.toShowAlternateOption
                )
                putInt(
                    "param_guest_login_enabled", orgSettings.guestLoginEnabled
                )
                putInt(
                    "param_is_parent_login_available", orgSettings.isParentLoginAvailable
                )
                putInt(
                    "param_login_type", orgSettings.loginType
                )
                putInt(
                    "param_is_retry_via_call_enabled", orgSettings.isRetryViaCallEnabled
                )
                putInt(
                    "param_is_mobile_verification_required", orgSettings.isMobileVerificationRequired
                )
                putString(
                    "param_country_code", orgSettings.deviceCountry
                )
                putString("param_prefilled_credentials", prefilledCredentials)
            }
        }
    }
}
