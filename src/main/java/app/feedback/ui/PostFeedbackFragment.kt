/*
 * Shows a bottom-sheet dialog in which a student rates a session and can add text. newInstance
 * stores the attendance record and a presence flag in the fragment arguments. onViewCreated reads
 * them, then wires the views and click handlers. A nonzero star rating reveals the feedback
 * section and changes the submit button's background. Submitting passes the rating and text to the
 * registered FeedbackSubmitListener.
 */
package app.feedback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import app.ui.binding.StudentFeedbackBinding
import app.inject.payactivity.visibilityFromBoolean
import co.valmera.app.R
import co.valmera.app.data.model.attendance.StudentAttendance
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PostFeedbackFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    private lateinit var binding: StudentFeedbackBinding
    private var listener: FeedbackSubmitListener? = null
    private var attendance: StudentAttendance? = null
    /**
     * Defaults to false, which hides the form and the submit button when no arguments are given.
     */
    private var isPresent: Boolean = false

    fun setListener(listener: FeedbackSubmitListener?) {
        this.listener = listener
    }

    fun setClickListeners() {
        binding.bDone.setOnClickListener { onSubmitClicked() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * Needs binding from onCreateView and the argument values, so it runs only from onViewCreated.
     */
    fun setupViews() {
        // Falls back to the not-available label when there is no attendance or no topic name.
        binding.tvTopic.text =
            getString(R.string.label_topic, attendance?.getTopicName() ?: getString(R.string.label_not_available))

        // When the student is not present, the form and the submit button are hidden, so nothing
        // can be submitted.
        binding.llMain.visibility = isPresent.visibilityFromBoolean()
        binding.bDone.visibility = isPresent.visibilityFromBoolean()

        // Fractional ratings are truncated, so 0.5 counts as 0 and keeps the feedback section
        // hidden and the faded button background.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            val rate = rating.toInt()
            binding.llFeedbackDoubt.visibility = (rate != 0).visibilityFromBoolean()
            binding.bDone.background = androidx.core.content.ContextCompat.getDrawable(
                requireContext(),
                if (rate == 0) R.drawable.bg_button_click_color_primary_alpha
                else R.drawable.bg_button_click_color_primary)
        }
        // Starting at zero means onSubmitClicked rejects a submission until the user picks a star.
        binding.ratingBar.rating = 0f

        // Once the dialog is shown, the bottom sheet is forced fully open instead of its default
        // collapsed height.
        dialog?.setOnShowListener {
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StudentFeedbackBinding.inflate(inflater, container, false)
        val view = binding.root
        // The title bar is removed here, before the dialog's content is set up.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width and sizes its height to the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A rating of 0 only shows a toast. Otherwise the truncated rating (3.5 becomes 3) and the
     * text are passed on, and with no listener set, nothing happens.
     */
    fun onSubmitClicked() {
        val rating = binding.ratingBar.rating.toInt()
        if (rating == 0) {
            Toast.makeText(requireContext(), R.string.label_select_rating, Toast.LENGTH_LONG).show()
            return
        } else
            listener?.onFeedbackSubmitted(rating, requireView().findViewById<EditText>(R.id.et_feedback)!!.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            attendance = it.getParcelable(PARAM_STUDENT_ATTENDANCE)
            isPresent = it.getBoolean(PARAM_IS_PRESENT, false)
        }
        setupViews()
        setClickListeners()
    }

    interface FeedbackSubmitListener {
        fun onFeedbackSubmitted(rating: Int, feedbackText: String)
    }

    companion object {
        @JvmField
        val TAG: String = PostFeedbackFragment::class.java.simpleName
        private const val PARAM_STUDENT_ATTENDANCE = "PARAM_STUDENT_ATTENDANCE"
        private const val PARAM_IS_PRESENT = "PARAM_IS_PRESENT"

        @JvmStatic
        fun newInstance(attendance: StudentAttendance?, isPresent: Boolean): PostFeedbackFragment {
            val feedbackFragment = PostFeedbackFragment()
            val args = Bundle()
            args.putParcelable(PARAM_STUDENT_ATTENDANCE, attendance)
            args.putBoolean(PARAM_IS_PRESENT, isPresent)
            feedbackFragment.arguments = args
            return feedbackFragment
        }
    }

}
