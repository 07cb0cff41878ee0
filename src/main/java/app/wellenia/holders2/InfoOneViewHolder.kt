/*
 * Binds an info card from an InfoTwoModel payload: main and background images, title, view-all
 * link, heading, subheading and a tappable emblem label. The click listener is attached once, in
 * init. It finds the current item by absoluteAdapterPosition in the shared options list, so it
 * follows whatever item the holder was last bound to. A tap records a card event with
 * WebEngageAnalytics and then opens the emblem's deeplink if there is one.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import co.valmera.app.data.model.wellenia.Info.InfoTwoModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import java.util.ArrayList
import java.util.HashMap

class InfoOneViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        emblemText?.setOnClickListener {
            onCardClick(optionsList, this, mContext, it)
        }
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as InfoTwoModel?
        ViewUtils.loadImageWithPlaceholder(mainImage, data?.imageUrl, null)
        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        heading?.text = data?.heading
        subheading?.text = data?.subHeading
        emblemText?.text = data?.emblem?.text
        ViewUtils.loadImageWithPlaceholder(backgroundImage, data?.bgImageUrl, null)
        // The non-null assertion requires the layout to contain the emblem view, and it throws if
        // it does not.
        ViewUtils.setTextColorSafe(emblemText!!, data?.emblem?.color, "#009AE0")
    }

    companion object {
        fun onCardClick(
            optionsList: java.util.ArrayList<WelleNiaModel>,
            it: InfoOneViewHolder,
            mContext: Context,
            view: View?
        ) {
            // When the holder has no valid position, such as RecyclerView.NO_POSITION (-1) during
            // a layout change, getOrNull yields null and the click does nothing.
            val data =
                (optionsList.getOrNull(it.absoluteAdapterPosition) ?: return).data?.data as InfoTwoModel?
            try {
                // Only non-null fields are put in the attribute map. An absent subheading
                // therefore adds no key rather than a null value.
                val cardMap: HashMap<String, Any> = HashMap()
                data?.heading?.let {
                    cardMap["heading"] = it
                }
                data?.subHeading?.let {
                    cardMap["sub_heading"] = it
                }
                data?.subHeadingIcon?.let {
                    cardMap["sub_heading_ICON"] = it
                }
                data?.imageUrl?.let {
                    cardMap["image_url"] = it
                }
                data?.emblem?.text?.let {
                    cardMap["text"] = it
                }
                // Any exception while building or sending the event is logged and swallowed.
                WebEngageAnalytics.trackCard(
                    mContext,
                    homeCardPosition = -1,
                    optionPosition = it.absoluteAdapterPosition,
                    cardName = "info_1_card",
                    null,
                    deeplink = data?.emblem?.deeplink,
                    webviewUrl = null,
                    cardTitle = data?.title,
                    cacheKey = optionsList[it.absoluteAdapterPosition].cacheKey,
                    attributes = cardMap
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            // Navigation runs after tracking and outside the try, so an analytics failure does not
            // stop the deeplink from opening.
            data?.emblem?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(mContext, it, null)
            }
        }
    }
}
