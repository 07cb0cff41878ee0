/*
 * Binds a second info card layout from the same InfoTwoModel payload. The main image, background
 * image and emblem icon are each hidden when their URL is null or empty. The holder finds its
 * emblem label itself in init before attaching the click listener. A tap looks up the current item
 * by absoluteAdapterPosition in the shared options list, records an "info_2_card" event with
 * WebEngageAnalytics and then opens the emblem deeplink if present.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import co.april2019.raksha.R
import co.valmera.app.data.model.wellenia.Info.InfoTwoModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import java.util.ArrayList
import java.util.HashMap

class InfoTwoViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // The label is found by the tv_emblem id in this layout, so the listener below is attached
        // to that view.
        emblemText = itemView.findViewById<AppCompatTextView>(R.id.tv_emblem)
        emblemText?.setOnClickListener {
            onCardClick(optionsList, this, mContext, it)
        }
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as InfoTwoModel?
        data?.let {
            if (!it.imageUrl.isNullOrEmpty()) {
                mainImage?.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(mainImage, it.imageUrl, null)
            } else mainImage?.visibility = View.GONE

            if (!it.bgImageUrl.isNullOrEmpty()) {
                bgImage?.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(bgImage, it.bgImageUrl, null)
            } else {
                bgImage?.visibility = View.GONE
            }
            // The emblem color is applied both as a tint on the icon and as the label's text
            // color, with the same fixed value passed as the fallback argument to each.
            if (!it.emblem?.icon.isNullOrEmpty()) {
                ViewUtils.loadImageWithPlaceholder(emblemIcon, it.emblem?.icon, null)
                emblemIcon?.let { icon ->
                    ViewUtils.setColorFilterSafe(icon, it.emblem?.color, "#009AE0")
                }
                emblemIcon?.visibility = View.VISIBLE
            } else {
                emblemIcon?.visibility = View.GONE
            }
            bindTitle(it.title)
            bindViewAll(it.viewAll)
            heading?.text = it.heading
            subheading?.text = it.subHeading
            emblemText?.text = it.emblem?.text
            emblemText?.let { textView ->
                ViewUtils.setTextColorSafe(textView, it.emblem?.color, "#009AE0")
            }
        }
    }

    companion object {
        fun onCardClick(
            optionsList: java.util.ArrayList<WelleNiaModel>,
            it: InfoTwoViewHolder,
            mContext: Context,
            view: View?
        ) {
            // An invalid holder position, such as NO_POSITION (-1), makes getOrNull return null
            // and the click is ignored.
            val data =
                (optionsList.getOrNull(it.absoluteAdapterPosition) ?: return).data?.data as InfoTwoModel?
            try {
                // Null fields are skipped, so the map holds only the attributes the payload
                // actually has.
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
                // In this holder the image_url attribute carries the background image URL, while
                // InfoOneViewHolder reports imageUrl under the same key.
                data?.bgImageUrl?.let {
                    cardMap["image_url"] = it
                }
                data?.emblem?.text?.let {
                    cardMap["text"] = it
                }
                // Failures in building or sending the event are logged and swallowed.
                WebEngageAnalytics.trackCard(
                    mContext,
                    homeCardPosition = -1,
                    optionPosition = it.absoluteAdapterPosition,
                    cardName = "info_2_card",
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
            // The deeplink opens after tracking and outside the try, so an analytics exception
            // does not block it.
            data?.emblem?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(mContext, it, null)
            }
        }
    }
}
