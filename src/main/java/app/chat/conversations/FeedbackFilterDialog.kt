/*
 * Bottom sheet that shows one feedback question as option chips and reports the user's choice to a
 * FilterListener. The first question arrives through the fragment arguments set in newInstance and
 * is read in onCreate. onViewCreated then fills the titles, builds an OptionsAdapter and wires the
 * apply button. The adapter's callback shares its live selection set with this dialog. Applying
 * sends that set and the tapped option's child question to the listener, and showQuestion can swap
 * in a follow-up question. Every method that touches views needs the binding, which exists only
 * between onCreateView and onDestroyView.
 */
package app.chat.conversations

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.feedback.CustomerFeedbackModel
import co.valmera.app.data.model.feedback.Option
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isYes
import app.ui.binding.FilterOptionsBottomSheetBinding

class FeedbackFilterDialog : BottomSheetDialogFragment() {

    private var adapter: OptionsAdapter? = null
    private var filterApplied = false
    /**
     * True when no option of the current question has a child question; it only picks the DONE or
     * NEXT label.
     */
    private var lastQuestion = true
    private var listener: FilterListener? = null
    private var question: CustomerFeedbackModel? = null
    /**
     * Option from the most recent tap, whether that tap selected or deselected it; its child id,
     * text and deeplink go to onNavigate.
     */
    private var selectedOption: Option? = null
    /**
     * After the first tap this holds the adapter's own set, not a copy, so clearing it here also
     * clears the adapter's selection.
     */
    private var selectedOptions = HashSet<Option>()
    private var binding: FilterOptionsBottomSheetBinding? = null

    companion object {
        private const val PARAM_INITIAL_FEEDBACK_QUESTION = "PARAM_INITIAL_FEEDBACK_QUESTION"

        /**
         * The question travels as a Parcelable argument so it survives fragment recreation;
         * onCreate unpacks it.
         */
        fun newInstance(customerFeedbackModel: CustomerFeedbackModel) =
            FeedbackFilterDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_INITIAL_FEEDBACK_QUESTION, customerFeedbackModel)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindQuestion()
        setupOptions()
        requireBinding().applyFilterButton.setOnClickListener {
            onApplyClicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            question = bundle.getParcelable(PARAM_INITIAL_FEEDBACK_QUESTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterOptionsBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any requireBinding() call throws until the view is created again.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, whether by swipe, outside touch or dismiss().
        listener?.onFilterCleared()
    }

    private fun onApplyClicked(view: View) {
        // The listener gets the same set object that is cleared at the end of this method, so it
        // must read or copy it during the call.
        question?.let { filterQuestion->
            listener?.onOptionsSubmitted(filterQuestion.id, selectedOptions)
        }

        listener?.onNavigate(
            selectedOption?.childQuestionId.toString(),
            selectedOption?.responseText,
            selectedOption?.deeplinkModel
        )


        // Resets selection for the next question; the button is disabled again only by
        // showQuestion or bindQuestion.
        selectedOptions.clear()
        selectedOption = null
    }

    fun bindQuestion() {
        styleApplyButton(requireBinding().applyFilterButton, false)
        question?.let {
            // A null or empty option list ends the flow at once through onFilterCleared; otherwise
            // only the button label is updated.
            if (it.options == null || !it.options.size.isGreaterThan(0)) {
                listener?.onFilterCleared()
            } else {
                updateLastQuestionState(it)
            }
        }
        requireBinding().titleView.text = question?.heading
        requireBinding().subtitleView.text = question?.subHeading
    }

    private fun setupOptions() {
        // The cast keeps the question's own list, which OptionsAdapter.updateOptions later
        // empties; a null list becomes a new empty one.
        val options = (question?.options as ArrayList<Option>?) ?: ArrayList()
        val multiselect = question?.isMultiselect.isYes()

        // Run by the adapter after every toggle with its live selection set and the tapped index;
        // the button state follows the size check on that set.
        fun callback(answers: HashSet<Option>, index: Int) {

            selectedOptions = answers
            // The index is looked up in question.options, the list the adapter shows, so both stay
            // aligned while showQuestion swaps them together.
            selectedOption = question?.options?.get(index)
            styleApplyButton(requireBinding().applyFilterButton, selectedOptions.size.isGreaterThan(0))
        }

        adapter = OptionsAdapter(options, multiselect, ::callback)
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.setFlexDirection(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setJustifyContent(0)
        requireBinding().categoriesList.layoutManager = layoutManager
        requireBinding().categoriesList.adapter = adapter
    }

    fun setFilterApplied(applied: Boolean) {
        this.filterApplied = applied
    }

    fun setFilterListener(mListener: FilterListener) {
        this.listener = mListener
    }

    private fun styleApplyButton(button: Button, enabled: Boolean) {
        button.isEnabled = enabled
        if (enabled)
            button.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        else
            button.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray))
    }

    /**
     * Example: options with childQuestionId 5 and null give NEXT; all null, or a null option list,
     * give DONE.
     */
    fun updateLastQuestionState(customerFeedbackModel: CustomerFeedbackModel) {
        var isLastQuestion: Boolean = true
        customerFeedbackModel.options?.let { options ->
            for (option in options) {
                if (option.childQuestionId != null) {
                    isLastQuestion = false
                }
            }
        }
        lastQuestion = isLastQuestion
        requireBinding().applyFilterButton.text = if (lastQuestion) "DONE" else "NEXT"
    }

    /**
     * Loads a follow-up question into the open sheet: the button stays disabled until a new tap
     * and the adapter drops its old selection.
     */
    fun showQuestion(customerFeedbackModel: CustomerFeedbackModel) {
        styleApplyButton(requireBinding().applyFilterButton, false)
        updateLastQuestionState(customerFeedbackModel)
        question = customerFeedbackModel
        requireBinding().titleView.text = customerFeedbackModel.heading
        requireBinding().subtitleView.text = customerFeedbackModel.subHeading
        adapter?.updateOptions(question?.options as ArrayList<Option>)
    }

    fun showEmptyView() {
        // Results that arrive after the sheet is hidden or its view destroyed are ignored instead
        // of reaching requireBinding().
        if (!isVisible || binding == null) {
            return
        }
        requireBinding().progressBar.visibility = View.VISIBLE
        requireBinding().contentLayout.visibility = View.GONE
    }

    fun showOptionsView() {
        if (!isVisible || binding == null) {
            return
        }
        requireBinding().progressBar.visibility = View.GONE
        requireBinding().contentLayout.visibility = View.VISIBLE
    }

    /**
     * On apply, onOptionsSubmitted is called before onNavigate; onFilterCleared comes on dismissal
     * or a question without options.
     */
    interface FilterListener {
        fun onFilterCleared()

        fun onNavigate(childQuestionId: String, responseText: String?, deeplink: DeeplinkModel?)

        fun onOptionsSubmitted(questionId: Int, selectedOptions: HashSet<Option>)
    }

    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window.
     */
    private fun requireBinding() = binding!!
}
