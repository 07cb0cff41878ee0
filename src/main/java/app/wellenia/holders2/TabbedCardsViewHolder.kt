/*
 * Binds a tabbed announcement card: a colored heading, a CTA, a background color with white as the
 * fallback, and a pager of announcement cards. The dot indicator is linked to the pager once, at
 * construction. Each bind creates a new AnnouncementPagerAdapter from the card list, passes it the
 * heading and sets it on the pager.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

import app.dashboard.cards.v2.AnnouncementPagerAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.ViewUtils

class TabbedCardsViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        dotsLayoutNew?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        // The safe cast means a payload of another type is treated like a missing one rather than
        // throwing.
        val data = option.data?.data as? DynamicCardCommonDataModel
        bindHeading(data?.heading, data?.headingColor)
        bindCta(data?.cta)
        rootLayout?.let {
            ViewUtils.setBackgroundColorSafe(
                it,
                data?.bgColor,
                ViewUtils.colorToHex(context, R.color.white)
            )
        }

        val pagerAdapter =
            AnnouncementPagerAdapter(context, data?.cards, option.cacheKey, absoluteAdapterPosition)
        pagerAdapter.heading = data?.heading

        // With no payload or no cards, the indicator is updated for a count of zero.
        val size = data?.cards?.size ?: 0
        updateDotsLayoutNewVisibility(size)

        viewPager?.adapter = pagerAdapter
    }
}
