/*
 * Shows a bottom sheet that describes a student error with a heading, an HTML description, an
 * image and up to two styled action buttons, all taken from a StudentErrorModel. newInstance packs
 * the model and the batch code into the fragment arguments, and onViewCreated reads them back
 * before bindData fills the views. The first button's click handler is chosen from the model's
 * type, and it reports through a Listener registered with setListener. The second button only
 * dismisses the sheet.
 */
package app.student.errordialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.AddStudentSheetBinding
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.student.ContactErrorModel
import co.valmera.app.data.model.student.StudentErrorModel
import co.valmera.app.data.model.student.TYPE
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ErrorDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val PARAM_INITIAL_ERROR_MODEL = "param_initial_error_model"
        private const val PARAM_BATCH_CODE = "param_batch_code"

        /**
         * Keeps the inputs in arguments so the framework restores them when the fragment is
         * recreated; batchCode may be null.
         */
        fun newInstance(
            errorModel: StudentErrorModel,
            batchCode: String?
        ) = ErrorDialogFragment().apply {

            arguments = Bundle().apply {
                putParcelable(PARAM_INITIAL_ERROR_MODEL, errorModel)
                putString(PARAM_BATCH_CODE, batchCode)
            }
        }
    }

    /**
     * When null, every button still dismisses the sheet but no callback is made.
     */
    private var listener: Listener? = null

    private lateinit var binding: AddStudentSheetBinding

    private var errorModel: StudentErrorModel? = null
    private var batchCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddStudentSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields null, which leaves the heading and description empty and hides
        // both buttons.
        errorModel = arguments?.getParcelable(PARAM_INITIAL_ERROR_MODEL)
        batchCode = arguments?.getString(PARAM_BATCH_CODE)
        bindData()
    }

    fun setListener(mListener: Listener) {
        listener = mListener
    }

    private fun bindData() {
        // Runs before the buttons are made visible, so a shown button already has its handler, if
        // the model type assigns one.
        setupClickListeners()
        errorModel?.cta1?.let {
            binding.ctaButton1.visibility = View.VISIBLE
            binding.cta1Text.text = it.text
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without a leading '#'.
            it.color?.let { color -> binding.cta1Text.setTextColor(Color.parseColor(color)) }
            applyColors(binding.ctaButton1, it.bgColor, it.borderColor)
        } ?: run {
            // GONE removes the first button from the layout entirely.
            binding.ctaButton1.visibility = View.GONE
        }

        errorModel?.cta2?.let {
            binding.ctaButton2.visibility = View.VISIBLE
            binding.cta2Text.text = it.text
            it.color?.let { color -> binding.cta2Text.setTextColor(Color.parseColor(color)) }
            applyColors(binding.ctaButton2, it.bgColor, it.borderColor)
        } ?: run {
            // INVISIBLE hides the second button but keeps its space, so the layout does not shift.
            binding.ctaButton2.visibility = View.INVISIBLE
        }

        binding.firstText.text = errorModel?.heading

        // API 24 and above need the flag overload; a null description becomes an empty string in
        // both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            binding.secondText.text =
                Html.fromHtml(errorModel?.description ?: "", Html.FROM_HTML_MODE_LEGACY)

        } else {
            @Suppress("DEPRECATION")
            binding.secondText.text = Html.fromHtml(errorModel?.description ?: "")
        }

        // Passes ic_error alongside the image URL, which may be null.
        ViewUtils.loadImageWithDrawable(
            binding.icon,
            errorModel?.imageUrl,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_error)
        )
    }

    private fun applyColors(view: View, bgColor: String?, borderColor: String?) {
        (view.background.mutate() as GradientDrawable).apply {
            bgColor?.let { setColor(Color.parseColor(it)) }
            // The stroke width is 1 pixel.
            borderColor?.let { setStroke(1, Color.parseColor(it)) }
        }
    }

    private fun setupClickListeners() {
        binding.ctaButton2.setOnClickListener(::onCancelClick)
        // The first button gets a handler only when errorList is non-null: PARENT opens contacts,
        // TUTOR retries, REVIEWLIST runs the secondary action, and any other type just dismisses.
        errorModel?.apply {
            errorList?.let {
                when (type) {
                    TYPE.PARENT -> binding.ctaButton1.setOnClickListener(::onContactClick)
                    TYPE.TUTOR -> binding.ctaButton1.setOnClickListener(::onRetryClick)
                    TYPE.REVIEWLIST -> binding.ctaButton1.setOnClickListener(::onSecondaryClick)
                    else -> binding.ctaButton1.setOnClickListener(::onDismissClick)
                }
            }
        }

    }

    private fun onCancelClick(view: View) = dismiss()

    /**
     * Dismisses first, then passes the error list; nothing is sent when the list is null.
     */
    private fun onContactClick(view: View) {
        dismiss()
        errorModel?.errorList?.let {
            listener?.onContactsSelected(it)
        }
    }

    /**
     * Notifies the listener before dismissing.
     */
    private fun onRetryClick(view: View) {
        listener?.onRetry()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        listener?.onSecondaryAction()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Callbacks for the first button's actions, delivered to whatever object is passed to
     * setListener.
     */
    interface Listener {
        fun onContactsSelected(list: ArrayList<ContactErrorModel>)
        fun onRetry()
        fun onSecondaryAction()
    }
}
