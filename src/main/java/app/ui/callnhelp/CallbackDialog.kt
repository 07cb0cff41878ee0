/*
 * Shows a bottom sheet that asks the signed-in user to confirm a phone number and request a
 * callback, then switches to a confirmation panel. setupViews fills the header, the prefix and the
 * number field, and the field's watcher copies every edit into CallbackViewModel.phoneNo. The
 * single button sends the request through the view model, whose LiveData reports loading, success
 * or error back to onCallbackStateChanged. On success the button's label changes, and the click
 * handler reads that label to choose between requesting and dismissing.
 */
package app.ui.callnhelp

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import co.valmera.app.R
import co.valmera.app.data.model.callnhelp.CallbackRequestData
import app.inject.payactivity.setGone
import app.inject.payactivity.setInvisible
import app.inject.payactivity.setVisible
import app.ui.base.BaseBottomSheetFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import app.ui.binding.FragmentCallbackRequestBinding

/**
 * Created through newInstance, which takes no arguments, or by the system on recreation.
 */
class CallbackDialog constructor() : BaseBottomSheetFragment() {

    private lateinit var binding: FragmentCallbackRequestBinding
    /**
     * Resolved lazily so that it is first built in setupViews, after onCreateView has let
     * activityComponent inject this fragment and supply viewModelFactory.
     */
    private val viewModel: CallbackViewModel by lazy { ViewModelProvider(this, viewModelFactory)[CallbackViewModel::class.java] }

    /**
     * Holds the selected organization's countryISO value, or an empty string when there is none.
     * It is used both to strip the prefix from the stored mobile number and to find that number in
     * the success text.
     */
    private var countryCode = ""

    companion object {
        fun newInstance(): CallbackDialog {
            return CallbackDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is set in onCreate so that it is in place before the dialog window is
        // built.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCallbackRequestBinding.inflate(inflater, container, false)
        // Injection runs here, before onViewCreated, because the lazy viewModel needs
        // viewModelFactory on its first access.
        activityComponent.injectCallbackDialog(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        // The header ends with a single emoji that getEmojiByUnicode builds from its code point.
        val header = getString(R.string.namaste_teacher) + " " + getEmojiByUnicode(0x1F64F)

        binding.headerTextView.text = header

        val organization = viewModel.getSelectedOrganization()
        countryCode = organization?.countryISO ?: ""

        binding.countryCodeTextView.text = "+$countryCode"
        val text = getString(R.string.call_service_timings)
        val spannableString = SpannableString(text)
        // Characters 29 through 41 of call_service_timings are drawn black and bold. Every
        // translation of that string must therefore be at least 42 characters long, or setSpan
        // throws.
        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 29, 42, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 29, 42, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.subHeaderTextView.text = spannableString

        // The watcher is attached before the setText call below, so the prefilled number also
        // passes through afterTextChanged. That sets the lateinit phoneNo before the user can tap
        // the button.
        binding.mobileNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNo = s.toString()
            }

        })

        // Removes every occurrence of "+" followed by countryCode. For example, with countryCode
        // "91", "+919876543210" becomes "9876543210". With an empty countryCode, every plus sign
        // is removed instead.
        val phoneNumber = viewModel.getUserModel().mobile.replace("+$countryCode", "")
        binding.mobileNumberEditText.setText(phoneNumber)

        setupListeners()
    }

    private fun setupListeners() {
        binding.btnContinue.setOnClickListener {
            onActionButtonClick(it)
        }

        viewModel.resultLiveData.observe(this, Observer {
            onCallbackStateChanged(it)
        })
    }

    private fun onActionButtonClick(view: View) {
        // The button label doubles as the sheet's state. Before success it reads call_me_now and
        // sends the request; after showCallbackDetails it reads success_okay, and any tap closes
        // the sheet.
        if(binding.btnContinue.text == getString(R.string.call_me_now))
            viewModel.requestCallback()
        else
            dismiss()
    }

    private fun onCallbackStateChanged(resource: Resource<CallbackRequestData>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                showProgressDialog()
            }

            ResourceStatus.SUCCESS -> {
                dismissProgressDialog()
                showCallbackDetails(resource.data)
            }

            ResourceStatus.ERROR -> {
                dismissProgressDialog()
                resource.error?.let {
                    if (it is RetrofitError) {
                        if (it.retrofitException != null) {
                            // A 401 marked as a session error is retried through the view model's
                            // tag. Other Retrofit failures show the server's message, or a generic
                            // one when that message is empty. Errors that are not a RetrofitError,
                            // or that carry no retrofitException, show nothing.
                            if (it.retrofitException.code == 401 && it.retrofitException.isSession) {
                                viewModel.retryApi("CALLBACK_REQUEST_API")
                            } else {
                                val errorMessage: String = if (it.retrofitException.errorMessage.isEmpty()) {
                                    getString(R.string.some_error_occurred)
                                } else {
                                    it.retrofitException.errorMessage
                                }
                                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getEmojiByUnicode(emojiUnicode: Int): String {
        // Character.toChars returns a surrogate pair for code points above 0xFFFF, so the
        // resulting string can be two chars long.
        return String(Character.toChars(emojiUnicode))
    }

    /**
     * Swaps the request panel for the confirmation panel, and hides each part whose field is null
     * in the response.
     */
    private fun showCallbackDetails(callbackRequestData: CallbackRequestData?) {
        binding.clCallMe.setInvisible()
        binding.clOkay.setVisible()

        binding.btnContinue.text = getString(R.string.success_okay)

        if(callbackRequestData?.headingText != null)
            binding.receivedMsgHeaderTextView.text = callbackRequestData.headingText
        else
            binding.receivedMsgHeaderTextView.setGone()

        if(callbackRequestData?.messageIcon != null) {
            Glide.with(this)
                .load(callbackRequestData.messageIcon)
                .into(binding.callIcon)
        }
        else
            binding.callIcon.setGone()

        if(callbackRequestData?.subHeadingText != null) {
            val text = callbackRequestData.subHeadingText!!

            // highlight the country code and the number that follows it
            val phoneNumberTag = "+$countryCode"
            val phoneNumberTagIndex = text.indexOf(phoneNumberTag)

            // The 14-character span starts at the tag. If the tag is missing, or the text ends
            // before those 14 characters, the plain text is shown instead. For example, with
            // countryCode "91" and the text "Call to +91 9876543210", the tag is at index 8 and
            // characters 8 through 21 are styled.
            if(phoneNumberTagIndex != -1 && text.length >= (phoneNumberTagIndex + 14)) {
                val spannableString = SpannableString(text)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLACK), phoneNumberTagIndex,
                    phoneNumberTagIndex + 14, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), phoneNumberTagIndex,
                    phoneNumberTagIndex + 14, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

                binding.receivedMsgSubHeaderTextView.text = spannableString
            }
            else
                binding.receivedMsgSubHeaderTextView.text = callbackRequestData.subHeadingText
        } else
            binding.receivedMsgSubHeaderTextView.setGone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
