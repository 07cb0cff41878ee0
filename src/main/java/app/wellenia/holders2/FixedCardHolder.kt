/*
 * Shows a fixed card with a heading, an emblem label, an image and a background color, and opens
 * the emblem's deeplink when the label is tapped. bind fills the views and installs a click
 * listener that captures the model of that bind. onEmblemClicked first records an analytics event
 * and then routes the deeplink.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.data.model.wellenia.Fixed.FixedModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class FixedCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    private fun onEmblemClicked(model: FixedModel?, holder: FixedCardHolder, option: WelleNiaModel, view: View) {
        try {
            // Only the heading and sub-heading that are present go into the extras, so missing
            // ones are left out rather than sent as null.
            val extraData = HashMap<String, Any>()
            model?.heading?.let {
                extraData["heading"] = it
            }
            model?.subHeading?.let {
                extraData["sub_heading"] = it
            }
            // Any tracking exception is caught and logged so that the deeplink below still opens.
            WebEngageAnalytics.trackCard(
                holder.context, -1, holder.absoluteAdapterPosition, "fixed_card", null, model?.emblem?.deeplink, null, model?.title, option.cacheKey, extraData
            )
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
        model?.emblem?.deeplink?.let { deeplinkModel ->
            DeeplinkRouter.handleDeeplink(holder.context, deeplinkModel, null)
        }
    }

    override fun bind(option: WelleNiaModel) {
        val model = option.data?.data as FixedModel?
        heading?.text = model?.heading
        emblemText?.text = model?.emblem?.text
        // Both emblemText and content are force-unwrapped, so the layout must provide these views
        // or bind throws.
        ViewUtils.setTextColorSafe(emblemText!!, model?.emblem?.color, "#009AE0")
        ViewUtils.setBackgroundColorSafe(content!!, model?.bgColor, "#FFF8EC")
        ViewUtils.loadImageWithPlaceholder(mainImage, model?.imageUrl, null)
        // The listener is replaced on every bind, so a recycled holder opens the current card's
        // deeplink and not that of an earlier card.
        emblemText?.setOnClickListener {
            onEmblemClicked(model = model, this, option, it)
        }
    }
}
