/*
 * Renders a feedback card whose options sit in a horizontal list, tracks which options the user
 * picks, and submits the choice. Each bind builds a fresh FeedbackOptionsAdapter from the card's
 * FeedbackModel, and that adapter reports option changes back through updateModel. updateModel
 * writes the change into the model held in optionsList at this holder's position and passes it on
 * through updateFeedbackModel. On submit, onClick joins the selected option ids into
 * selectedValue, pushes the model up, then sends that value through the card's deeplink.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.FeedbackOptionsAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel
import co.valmera.app.data.model.wellenia.FeedbackOptionsModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import com.google.gson.JsonObject

/**
 * Clicks and option changes read the model from optionsList at absoluteAdapterPosition rather than
 * keeping the one given to bind, so the list must stay in step with the adapter positions.
 */
class FeedbackCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val updateFeedbackModel: (Int, FeedbackModel) -> Unit,
    private val optionsList: ArrayList<WelleNiaModel>
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext), View.OnClickListener {

    init {
        // Decoration and layout manager are set once here because init runs once per holder while
        // bind repeats; adding the decoration in bind would stack spacing on every rebind.
        val itemOffset = mContext.resources.getDimension(R.dimen.ayp_8dp).toInt()
        recyclerView?.addItemDecoration(LinearSpacingItemDecoration(itemOffset, 0))
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        submitFeedback?.setOnClickListener(this)
    }

    private fun updateModel(index: Int, model: FeedbackOptionsModel) {
        // A position with no entry, including the no-position value -1, makes getOrNull return
        // null and the update is dropped.
        val feedbackModel = (optionsList.getOrNull(absoluteAdapterPosition) ?: return).data?.data as FeedbackModel
        // The option is replaced in place, so the same FeedbackModel instance in optionsList
        // carries the new selection before it is passed up.
        feedbackModel.options?.set(index, model)
        updateFeedbackModel.invoke(absoluteAdapterPosition, feedbackModel)
    }

    override fun bind(option: WelleNiaModel) {
        val model = option.data?.data as? FeedbackModel
        model?.let {
            bindTitle(text = model.title)
            heading?.text = model.heading
            subheading?.text = model.subHeading
            // Counts options already selected, e.g. 2 of 5 selected gives 2; a null options list
            // gives 0.
            val selectorCount = model.options?.count { it.isSelected } ?: 0
            val selectedValue = model.selectedValue
            // Submit fills selectedValue, so a non-empty value is handed to the adapter as a flag
            // that this card was already sent.
            val adapter = FeedbackOptionsAdapter(
                context,
                model.options,
                this::updateModel,
                selectorCount,
                model.maxSelection,
                !selectedValue.isNullOrEmpty(),
                option.cacheKey,
                absoluteAdapterPosition
            )
            recyclerView?.adapter = adapter
            // Submit shows only when something is picked and nothing has been sent yet: a count of
            // 1 with selectedValue null shows it, while a count of 1 with "3,7" hides it.
            submitFeedback?.visibility =
                if (selectorCount > 0 && selectedValue.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_submit_feedback -> {
                val model = optionsList.getOrNull(absoluteAdapterPosition)?.data?.data as? FeedbackModel ?: return
                // Selected ids 3 and 7 give "3,7"; no option selected gives an empty string, and
                // null options give null.
                model.selectedValue = model.options?.filter { it.isSelected }?.map { it.id }?.joinToString(",")
                updateFeedbackModel.invoke(absoluteAdapterPosition, model)
                model.deeplink?.let { deeplinkModel ->
                    val requestParams = JsonObject()
                    // The joined ids go out as the "value" variable, replacing any variables the
                    // deeplink model already held.
                    requestParams.addProperty("value", model.selectedValue)
                    deeplinkModel.variables = requestParams
                    DeeplinkRouter.handleDeeplink(context, deeplinkModel, null)
                }
            }
        }
    }
}
