/*
 * Shows a ShareCardModel card: title, view-all, heading, subheading, a header image and an
 * optional emblem row. The init block sets the emblem row's click listener once. The listener
 * finds the card by indexing optionsList with the holder's position and labels its analytics event
 * with getSelectedText. getSelectedText returns userText when it is non-empty, and otherwise the
 * SIMPLE_CTA_HEADING name.
 */
package app.wellenia.holders2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.CourseStoreAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ShareCard.ShareCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import java.util.ArrayList

class ShareCardViewHolder(
        itemView: View,
        viewType: Int,
        mContext: Context,
        optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    companion object {

        /**
         * Tracks the tap with the label from getSelectedText and emblem1's deeplink, then opens
         * that deeplink. Tracking runs even when the deeplink is null; only the navigation is
         * skipped.
         */
        fun onChangeClicked(optionsList: ArrayList<WelleNiaModel>, holder: ShareCardViewHolder, mContext: Context, view: View) {
            // The holder's position indexes optionsList, so the list must stay in step with the
            // adapter's items; a NO_POSITION (-1) index finds no card and the click does nothing.
            val option = optionsList.getOrNull(holder.absoluteAdapterPosition) ?: return
            val cardOption = option.data?.data as ShareCardModel?
            var deeplinkModel = cardOption?.emblem1?.deeplink

            CourseStoreAnalytics.trackWelleNia(mContext, holder.absoluteAdapterPosition, holder.getSelectedText(), null, deeplinkModel)
            DeeplinkRouter.handleDeeplink(mContext, cardOption?.emblem1?.deeplink ?: return)
        }

    }

    /**
     * Label for analytics, used only when it is non-empty.
     */
    private var userText: String? = null

    init {
        // Throws at construction if the layout has no ll_change view.
        itemView.findViewById<LinearLayout>(R.id.ll_change)!!.let {
            it.setOnClickListener {
                onChangeClicked(optionsList, this, mContext, it)
            }
        }
    }

    /**
     * Null or empty userText gives the SIMPLE_CTA_HEADING enum name. The final ?: "" exists only
     * to satisfy the type, since the empty check has already ruled out null.
     */
    fun getSelectedText(): String {
        return if (userText.isNullOrEmpty())
            AppHelper.HomeCardType.SIMPLE_CTA_HEADING.name
        else
            userText ?: ""
    }

    override fun bind(option: WelleNiaModel) {

        val cardModel = option.data?.data as ShareCardModel?

        bindTitle(cardModel?.title)
        bindViewAll(cardModel?.viewAll)

        heading?.text = cardModel?.heading
        subheading?.text = cardModel?.subHeading

        val ll_change = itemView.findViewById<LinearLayout>(R.id.ll_change)!!
        val tv_change = itemView.findViewById<TextView>(R.id.tv_change)!!

        ViewUtils.loadImageWithPlaceholder(itemView.findViewById<ImageView>(R.id.iv_heading), cardModel?.imageUrl, null)


        // Shows the emblem row only for non-empty emblem1 text and colors it from emblem1.color
        // with a fixed fallback. Otherwise the row is hidden, so a recycled holder does not keep
        // an old emblem.
        if (!TextUtils.isEmpty(cardModel?.emblem1?.text)) {
            ll_change.visibility = View.VISIBLE
            tv_change.text = cardModel?.emblem1?.text
            ViewUtils.setTextColorSafe(tv_change, cardModel?.emblem1?.color, "#009AE0")

        } else
            ll_change.visibility = View.GONE


    }
}
