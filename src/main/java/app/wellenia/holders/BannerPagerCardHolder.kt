/*
 * Binds a card that shows a heading, a description and an optional background image above a paged
 * carousel of its cards, with a dots indicator. The indicator is linked to the pager once in init.
 * Each bind builds a fresh BuyNowCardAdapter and swaps it onto the pager, so the same holder can
 * be reused for different items.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.BuyNowCardAdapter
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class BannerPagerCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val adapterCallback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // Setup dots layout with view pager
        dotsLayoutBold?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        // A safe cast: a payload of any other type makes common null, and every later step then
        // receives null values.
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindHeading(common?.heading, common?.headingColor)
        bindDescription(common?.description, common?.descriptionColor)

        clBackground?.apply {
            visibility = common?.bgImage?.isNotEmpty().visibilityFromBoolean()
        }
        common?.bgImage?.let {
            ViewUtils.loadImageWithPlaceholder(clBackground, it, R.drawable.course_placeholder)
        }

        val adapter = BuyNowCardAdapter(context, common?.cards, adapterCallback, option.cacheKey, absoluteAdapterPosition)
        adapter.setCtaText(common?.heading)
        // The card count drives the dots. For example, three cards pass 3, while a missing model
        // or missing cards pass 0.
        val visibility = common?.cards?.size ?: 0
        updateDotsLayoutBoldVisibility(visibility)
        viewPager?.adapter = adapter
    }
}
