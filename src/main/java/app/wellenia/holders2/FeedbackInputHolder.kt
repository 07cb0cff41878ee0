/*
 * Binds a free-text feedback card. While the user types into the input a submit button appears,
 * and submitting stores the text on the model, reports it through the constructor callback, logs
 * an analytics event and opens the model's deeplink with the text as its value. bind uses
 * selectedValue to choose between a locked state showing an earlier answer and an empty editable
 * state. The text watcher is built once in the constructor and attached in bind, while the submit
 * listener is replaced on each bind.
 */
package app.wellenia.holders2

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.DynamicCardBindingView
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import com.google.gson.JsonObject

class FeedbackInputHolder(
    itemView: View, viewType: Int,
    mContext: Context,
    binding: DynamicCardBindingView?,
    updateFeedbackModel: (Int, FeedbackModel) -> Unit
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    private val updateFeedback: (Int, FeedbackModel) -> Unit
    private val textWatcher: TextWatcher

    public override fun bind(option: WelleNiaModel) {
        val model: FeedbackModel? = option.data?.data as? FeedbackModel
        if (model != null) {
            bindTitle(model.title)
            bindViewAll(model.viewAll)
            heading?.text = model.heading
            subheading?.text = model.subHeading
            // A non-empty selectedValue means feedback was already sent, so the earlier answer is
            // shown and both the input and the button are disabled.
            if (!model.selectedValue.isNullOrEmpty()) {
                submitFeedback?.isEnabled = false
                submitFeedback?.text =
                    ValmeraApplication.context.getString(R.string.submitted)
                submitFeedback?.setTextColor(Color.parseColor("#666666"))
                feedbackInput?.setText(model.selectedValue)
                feedbackInput?.isEnabled = false
            } else {
                submitFeedback?.isEnabled = true
                feedbackInput?.setText("")
                feedbackInput?.isEnabled = true
                submitFeedback?.setTextColor(Color.parseColor("#008DEA"))
            }
            // This comes after setText, so the button starts hidden on every bind and appears only
            // once the user types.
            submitFeedback?.visibility = View.GONE
            feedbackInput?.addTextChangedListener(textWatcher)
            // The listener is set on each bind so a click works on the model and option the holder
            // currently shows.
            submitFeedback?.setOnClickListener { view ->
                onSubmitFeedback(model, option, view)
            }
        }
    }

    private fun onSubmitFeedback(model: FeedbackModel, option: WelleNiaModel, view: View?) {
        val input: String? = feedbackInput?.text.toString()
        // Empty text only shows a toast, and nothing is stored, tracked or opened.
        if (!input.isNullOrEmpty()) {
            // Nothing here disables the input. bind locks it the next time it sees this non-empty
            // selectedValue.
            model.selectedValue = input
            updateFeedback.invoke(absoluteAdapterPosition, model)
            try {
                val props: HashMap<String, Any> = HashMap<String, Any>()
                model.heading?.let { props.put("heading", it) }
                model.subHeading?.let { props.put("sub_heading", it) }
                WebEngageAnalytics.trackCard(
                    context, -1,
                    absoluteAdapterPosition, "feedback_input_card",
                    null, model.deeplink, null, model.title,
                    option.cacheKey,
                    props
                )
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
            }
            model.deeplink?.let {
                val params: JsonObject = JsonObject()
                // The typed text goes to the deeplink under the key value, replacing the
                // deeplink's earlier variables.
                params.addProperty(
                    "value",
                    input
                )
                it.variables = params
                DeeplinkRouter.handleDeeplink(context, it, null)
            }
        } else {
            Toast.makeText(
                context,
                ValmeraApplication.context.getString(R.string.please_provide_feedback),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    init {
        this.updateFeedback = updateFeedbackModel
        this.textWatcher = object : TextWatcher {
            // Show the submit button only while characters are being added
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of characters just inserted. Typing "a" gives 1 and shows
                // the button, while a backspace gives 0 and hides it even if text remains.
                if (count == 0) {
                    submitFeedback?.visibility = View.GONE
                } else {
                    submitFeedback?.visibility = View.VISIBLE
                }
            }

            public override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            public override fun afterTextChanged(s: Editable) {
            }
        }
    }
}
