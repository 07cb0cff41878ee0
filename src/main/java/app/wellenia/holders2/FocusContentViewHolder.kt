/*
 * Shows a focus-content card with a heading, a subheading, a background image and a play icon for
 * video, and on tap tracks the card to WebEngage and then opens its deeplink. The click listener
 * is set once in init and finds the item at tap time in the shared optionsList by the holder's
 * absoluteAdapterPosition. That list must therefore stay in step with the adapter's positions.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.FocusContent.FocusContentModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import java.util.ArrayList
import java.util.HashMap

class FocusContentViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    init {
        itemView.findViewById<View>(R.id.rl_thumbnail)!!.setOnClickListener {
            onFocusContentClick(optionsList, this, mContext, it)
        }
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as FocusContentModel?
        heading?.text = data?.heading
        subheading?.text = data?.subHeading

        // Video content shows the play icon
        if (data?.type.equals("VIDEO")) {
            videoIcon?.visibility = View.VISIBLE
        }

        ViewUtils.loadImageWithPlaceholder(mediaImage, data?.bgImageUrl, null)
    }

    companion object {
        private fun onFocusContentClick(
            optionsList: ArrayList<WelleNiaModel>,
            holder: FocusContentViewHolder,
            mContext: Context,
            view: View
        ) {
            // getOrNull turns an out-of-range position, such as -1 while the holder is detached,
            // into an early return with no tracking or navigation.
            val data = (optionsList.getOrNull(holder.absoluteAdapterPosition) ?: return).data?.data as FocusContentModel?

            try {
                val properties = HashMap<String, Any>()
                // Only non-null fields are put into the analytics properties.
                data?.heading?.let { properties["heading"] = it }
                data?.subHeading?.let { properties["sub_heading"] = it }
                data?.type?.let { properties["type"] = it }
                // A failure here is logged by the catch and does not stop the deeplink below.
                WebEngageAnalytics.trackCard(mContext, -1,
                    holder.absoluteAdapterPosition,
                    "focus_content_card",
                    null,
                    data?.deeplink,
                    null,
                    data?.title,
                    optionsList[holder.absoluteAdapterPosition].cacheKey,
                    properties
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }

            data?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(mContext, it, null)
            }
        }
    }
}
