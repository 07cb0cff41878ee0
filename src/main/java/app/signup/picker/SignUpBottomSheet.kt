/*
 * Shows a bottom sheet that collects a 10-digit mobile number, launches the OTP screen for it and
 * hands a verified result to the host activity. onCreate reads the subtitle texts and an analytics
 * source from arguments, and onCreateView shows them and wires the done and close buttons. A done
 * tap logs an event, stores the typed number and calls openOtpScreen. The OTP screen's result
 * comes back in onActivityResult under the same request code, which either reopens the OTP screen
 * or forwards number, token and session id to the SignUpSheetCallbacks captured in onAttach. Both
 * the close icon and any dismissal call onCloseClicked.
 */
package app.signup.picker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.analytics.HomeEventLogger
import app.ui.base.BottomSheetBaseViewModel
import app.inject.payactivity.isDigitsOnly
import app.inject.payactivity.isNotEmpty
import app.util.AppHelper
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.otp.OtpActivity

class SignUpBottomSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Holds the number from the last done tap, because onActivityResult takes the number from here
     * rather than from the result intent.
     */
    private var mobileNumber: String? = null
    /**
     * Both subtitles are set in onCreate and read in onCreateView, so arguments must be set before
     * the view is created.
     */
    private lateinit var subtitleText1: CharSequence
    private lateinit var subtitleText2: CharSequence
    /**
     * Obtained from the host activity's ViewModelProvider, so it is shared with other users of
     * that activity's scope.
     */
    private lateinit var viewModel: BottomSheetBaseViewModel
    private var source: String ?= null
    interface SignUpSheetCallbacks {
        fun onCloseClicked()
        fun onOtpVerificationNeeded(contactNo: String, otpToken: String?, sessionId: Long)
    }

    /**
     * Adds "source" only when it is non-null; any exception, including requireContext failing
     * while detached, is logged instead of thrown.
     */
    fun trackEvent(action: String, source: String?) {
        try {
            val attributes: HashMap<String?, Any?> = HashMap()
            attributes["ACTION"] = action
            if (source != null) {
                attributes["source"] = source
            }
            HomeEventLogger.sendEvent(attributes, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun generateSubtitle2(): CharSequence {

        // No rating figure is available here, so the privacy string is shown; a non-empty value
        // would be placed between the trusted_by and students strings and shown in bold.
        val ratingsAll: String? = null
        return if (ratingsAll.isNullOrEmpty()) {
            val charSequence = SpannableString(getString(R.string.learn_with_100_data_privacy))
            // Bolds the fixed character offsets 11 to 15 of the privacy string; they do not follow
            // the text, so they must be kept in line with that resource.
            charSequence.setSpan(StyleSpan(Typeface.BOLD), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            charSequence
        } else {
            val stringBuffer = StringBuffer()
            stringBuffer.append(getString(R.string.trusted_by))
            // start and end bracket only the appended figure: if trusted_by were 11 characters and
            // the figure "2M", start is 11, end is 13, and only "2M" is bold.
            val start = stringBuffer.length
            stringBuffer.append(ratingsAll)
            val end = stringBuffer.length
            stringBuffer.append(getString(R.string.students))
            val charSequence = SpannableString(stringBuffer)
            charSequence.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            charSequence
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the request code used in openOtpScreen are handled.
        if (requestCode == 1354) {
            val mobileNumber = this.mobileNumber
            if (resultCode == Activity.RESULT_OK && data != null && mobileNumber.isNotEmpty()) {
                val mobileNumberCorrect = mobileNumber!!.trim()
                val otpTokenExtra = data.getStringExtra("param_otp_token")
                // A missing session extra reads as 0, which the check below treats as having no
                // session.
                val sessionIdExtra = data.getLongExtra("param_session_id", 0)
                // null check on mobileNumber is done in isNotEmpty check
                if (otpTokenExtra.isNullOrBlank() || sessionIdExtra == 0L) {
                    // without an OTP token or a session id, open the OTP screen again
                    openOtpScreen(mobileNumber)
                } else {
                    // verification response received
                    callbacks?.onOtpVerificationNeeded(mobileNumberCorrect, otpTokenExtra, sessionIdExtra)
                }
            }
        }
    }

    private var callbacks: SignUpSheetCallbacks? = null

    /**
     * The host activity itself must implement SignUpSheetCallbacks; otherwise callbacks stays
     * null, every callbacks?. call is skipped, and only a verbose log is written.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        callbacks = activity as? SignUpSheetCallbacks
        if (callbacks == null) {
            Log.v(SignUpBottomSheet::class.java.simpleName, "BottomSheetInteractor Not Implemented")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = activity
        if (parent != null) {
            viewModel = ViewModelProvider(parent).get(BottomSheetBaseViewModel::class.java)
        }
        // Without paramSubtitle1 the guest suggestion is used, without paramSubtitle2
        // generateSubtitle2 builds the text, and source stays null without paramSource.
        arguments?.let {
            subtitleText1 = it.getCharSequence("paramSubtitle1") ?: getString(R.string.login_suggestion_message_to_guest)
            subtitleText2 = it.getString("paramSubtitle2") ?: generateSubtitle2()
            source = it.getString("paramSource")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        view.findViewById<TextView>(R.id.tv_subtitle1)!!.text = subtitleText1
        view.findViewById<TextView>(R.id.tv_subtitle2)!!.text = subtitleText2
        // The field is read twice: once to keep the number for onActivityResult, once to validate
        // and launch the OTP screen.
        view.findViewById<Button>(R.id.bt_done)!!.setOnClickListener {
            trackEvent("Sign up Click", source)
            mobileNumber = view.findViewById<EditText>(R.id.et_mobile)!!.text?.toString()
            openOtpScreen(view.findViewById<EditText>(R.id.et_mobile)!!.text?.toString())
        }
        view.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            callbacks?.onCloseClicked()
        }
        return view
    }

    /**
     * Swipe-down, back or any other dismissal also reports onCloseClicked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callbacks?.onCloseClicked()
    }

    fun openOtpScreen(number: String?) {
        // Only exactly 10 digits pass, e.g. "9876543210". "98765 43210" has 11 characters and
        // fails the length check, and null or empty input also shows the toast.
        if (number.isNullOrEmpty() || number.length != 10 || !number.isDigitsOnly()) {
            Toast.makeText(context, getString(R.string.check_entered_number), Toast.LENGTH_SHORT)
                .show()
        } else {
            val intent = Intent(activity, OtpActivity::class.java)
            intent.putExtra("param_mobile_number_or_email", number)
            intent.putExtra("param_is_retry_via_call_enabled", AppHelper.TriState.YES.value)
            intent.putExtra("PARAM_LOGIN_TYPE", 0)
            intent.putExtra("param_manual_otp", AppHelper.TriState.YES.value)
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with request code 1354.
            startActivityForResult(intent, 1354)
        }
    }
    companion object {
        /**
         * Maps the deeplink's paramTwo, paramThree and paramSource to the argument keys that
         * onCreate reads.
         */
        fun newInstance(deeplinkModel: DeeplinkModel) : SignUpBottomSheet{
            val signUpBottomSheet = SignUpBottomSheet()
            val bundle = Bundle()
            bundle.putCharSequence("paramSubtitle1", deeplinkModel.paramTwo)
            bundle.putCharSequence("paramSubtitle2", deeplinkModel.paramThree)
            bundle.putCharSequence("paramSource", deeplinkModel.paramSource)
            signUpBottomSheet.arguments = bundle
            return signUpBottomSheet
        }
    }
}
