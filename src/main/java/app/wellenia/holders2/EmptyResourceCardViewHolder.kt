/*
 * Binds an empty-resource card from a WelleNiaModel whose payload is a CardResponseModel onto the
 * views that BaseDynamicCardViewHolder provides, and wires two taps. The CTA tap only follows its
 * deeplink, while the emblem tap logs an analytics event and then follows the emblem deeplink.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class EmptyResourceCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    override fun bind(option: WelleNiaModel) {
        // The nullable cast accepts a null payload, which leaves the texts empty, but a payload of
        // another type throws.
        val data = option.data?.data as CardResponseModel?

        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        heading?.text = data?.heading
        subheading?.text = data?.subHeading
        ViewUtils.loadImageWithPlaceholder(mainImage, data?.imageUrl,null)
        cta?.text = data?.cta?.text
        emblemText?.text = data?.emblem?.text
        // emblemText must exist in the layout because it is asserted non-null here; #009AE0 is the
        // fallback color passed when the emblem gives none that can be used.
        ViewUtils.setTextColorSafe(emblemText!!, data?.emblem?.color, "#009AE0")
        cta?.setOnClickListener {
            onCtaClick(data, it)
        }
        emblemText?.setOnClickListener {
            onEmblemClick(data, option, it)
        }
    }

    /**
     * No analytics event is sent for CTA taps, and nothing happens when the model, CTA or deeplink
     * is null.
     */
    private fun onCtaClick(model: CardResponseModel?, view: View) {
        model?.cta?.deeplink?.let { deeplink ->
            DeeplinkRouter.handleDeeplink(this.context, deeplink, null)
        }
    }

    private fun onEmblemClick(model: CardResponseModel?, option: WelleNiaModel, view: View?) {
        try {
            val eventMap = HashMap<String, Any>()
            model?.heading?.let {
                eventMap["heading"] = it
            }

            model?.subHeading?.let {
                eventMap["sub_heading"] = it
            }
            WebEngageAnalytics.trackCard(
                context,
                -1,
                this.absoluteAdapterPosition,
                "empty_resource_card",
                model?.cta,
                model?.emblem?.deeplink,
                null,
                model?.title,
                option.cacheKey,
                eventMap
            )
        } catch (e: java.lang.Exception) {
            // A tracking failure is only logged, so the emblem deeplink below is still handled.
            ErrorLogger.logError(e)
        }

        model?.emblem?.deeplink?.let { deeplink ->
            DeeplinkRouter.handleDeeplink(context, deeplink, null)
        }
    }


}
