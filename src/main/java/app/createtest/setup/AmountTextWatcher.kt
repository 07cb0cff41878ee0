/*
 * Keeps the question-count field in step with the rest of the setup form. After each edit it
 * stores the field's text in the shared reference, passes a valid whole-number count to the
 * fragment's listener, clears the field's error look, recomputes the maximum marks and refreshes
 * the submit button.
 */
package app.createtest.setup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.inject.payactivity.isNotEmpty
import co.valmera.app.R
import java.util.concurrent.atomic.AtomicReference

class AmountTextWatcher(
    private val text: AtomicReference<String?>,
    private val fragment: UploadQuePaperFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val binding = fragment.binding
        text.set(binding.noOfQuestionsInput.text.toString())
        // Text that is not a whole number, such as empty or "1.5", is stored but not reported.
        text.get()?.toIntOrNull()?.let {
            fragment.listener?.onQuestionCountChanged(it)
        }

        binding.noQuestionsError.visibility = View.GONE
        binding.noOfQuestionsLayout.background = fragment.context?.resources?.getDrawable(R.drawable.shape_rectangle_gray_outline_r8)
        val questionsText = text.get()
        val correctMarksText = fragment.correctMarksText
        // If either text is null the label is left as it was; if either is empty the label is
        // cleared.
        if (questionsText != null && correctMarksText != null) {
            if (questionsText.isNotEmpty() && correctMarksText.isNotEmpty()) {
                val noOfQuestion = questionsText.toIntOrNull()
                val correctMarks = correctMarksText.toDoubleOrNull()
                if (noOfQuestion != null && correctMarks != null) {
                    // For example, 10 questions at 2.5 marks gives 25.0, shown as "25.0" and sent
                    // as the total.
                    val maxMarks = (noOfQuestion * correctMarks)
                    binding.setMaxMarksLabel.text = "$maxMarks"
                    fragment.listener?.onTotalMarksChanged(maxMarks)
                }
            } else {
                binding.setMaxMarksLabel.text = ""
            }
        }
        fragment.updateSubmitButton()
    }
}
