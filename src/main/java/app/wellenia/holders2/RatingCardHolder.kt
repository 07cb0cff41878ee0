/*
 * Shows a star-rating feedback card and submits the rating. Each rating change is stored as a
 * string in the FeedbackModel held in optionsList and pushed up through updateFeedbackModel. bind
 * restores the bar from that string, shows submit once a rating exists, and locks the bar once the
 * card is marked submitted. The submit click marks the model submitted, records analytics, and
 * sends the rating through the card's deeplink.
 */
package app.wellenia.holders2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import com.google.gson.JsonObject

class RatingCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val updateFeedbackModel: (Int, FeedbackModel) -> Unit,
    private val optionsList: ArrayList<WelleNiaModel>,
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext),
    RatingBar.OnRatingBarChangeListener,
    View.OnClickListener {

    init {
        // The bar is looked up and its listener is attached once per holder, not on each bind.
        ratingBar = itemView.findViewById<AppCompatRatingBar>(R.id.ratingBar)
        ratingBar?.setOnRatingBarChangeListener(this)
        submitFeedback?.setOnClickListener(this)
    }

    override fun bind(option: WelleNiaModel) {
        val model = option.data?.data as? FeedbackModel
        bindTitle(text = model?.title)
        bindViewAll(model = model?.viewAll)
        heading?.text = model?.heading
        subheading?.text = model?.subHeading
        // selectedValue holds rating.toString(), so 4 stars is stored as "4.0" and parsed back
        // here with toFloat.
        model?.selectedValue?.takeIf { it.isNotEmpty() }?.let {
            val rating = it.toFloat()
            ratingBar?.rating = rating
            ratingBar?.isEnabled = true
            submitFeedback?.visibility = View.VISIBLE
        } ?: run {
            // The listener is detached while the bar is reset to 0; onRatingChanged ignores
            // fromUser and would otherwise store "0.0" in the model at this position.
            ratingBar?.setOnRatingBarChangeListener(null)
            ratingBar?.rating = 0f
            ratingBar?.setOnRatingBarChangeListener(this)
            ratingBar?.isEnabled = true
            submitFeedback?.visibility = View.GONE
        }
        // The text color is reset on every bind because a recycled holder may still carry the grey
        // color of a submitted card.
        submitFeedback?.setTextColor(Color.parseColor("#008DEA"))

        // submitted is a string flag compared to "true", and onClick is what sets it.
        if(model?.submitted == "true") {
            submitFeedback?.text = ValmeraApplication.appContext.getString(R.string.submitted)
            ratingBar?.isEnabled = false
            submitFeedback?.setTextColor(Color.parseColor("#666666"))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_submit_feedback -> {
                (optionsList.getOrNull(absoluteAdapterPosition)?.data?.data as? FeedbackModel)?.let {
                    // The card is marked submitted before it is pushed up, so the next bind shows
                    // the submitted text and disables the bar.
                    it.submitted = "true"
                    updateFeedbackModel.invoke(adapterPosition, it)
                    try {
                        val extraData = HashMap<String, Any>()
                        it.heading?.let { value ->
                            extraData["heading"] = value
                        }
                        it.subHeading?.let { value ->
                            extraData["sub_heading"] = value
                        }

                        // A tracking exception is caught and logged so that the deeplink below
                        // still fires.
                        WebEngageAnalytics.trackCard(
                            context, -1, absoluteAdapterPosition, "feedback_star_card", null, it.deeplink, null, it.title, optionsList[
                                absoluteAdapterPosition].cacheKey, extraData
                        )
                    } catch (e: java.lang.Exception) {
                        ErrorLogger.logError(e)
                    }
                    it.deeplink?.let { deeplinkModel ->
                        val requestParams = JsonObject()
                        // The stored rating string, e.g. "4.0", goes out as the "value" variable
                        // and replaces any earlier variables.
                        requestParams.addProperty("value", it.selectedValue)
                        deeplinkModel.variables = requestParams
                        DeeplinkRouter.handleDeeplink(context, deeplinkModel, null)
                    }
                }
            }
        }
    }

    /**
     * Runs for both user and programmatic changes; a missing entry at this position makes the
     * change a no-op.
     */
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        (optionsList.getOrNull(absoluteAdapterPosition)?.data?.data as? FeedbackModel)?.let {
            it.selectedValue = rating.toString()
            updateFeedbackModel.invoke(absoluteAdapterPosition, it)
        }
    }
}
