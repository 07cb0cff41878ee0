/*
 * Binds a card with a heading, a see-all link and a paged carousel of course cards over a
 * background color. It ties the new-style dots to the pager once in init. Each bind creates a
 * fresh CourseCardPagerAdapter, titles it with the heading, sizes the dots, and only then attaches
 * it to the pager.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.CourseCardPagerAdapter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class CtaTabbedPagerCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val adapterCallback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // Setup dots layout with view pager
        dotsLayoutNew?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindHeading(common?.heading, common?.headingColor)
        bindSeeAll(common?.cta)

        content?.let {
            // White, converted to a hex string, is passed as the fallback for bgColor.
            ViewUtils.setBackgroundColorSafe(it, common?.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }

        val adapter = CourseCardPagerAdapter(
            context,
            common?.cards,
            adapterCallback,
            option.cacheKey,
            absoluteAdapterPosition
        )
        adapter.setTitle(common?.heading)
        // The dot indicator is sized from the card count, which is zero when either common or
        // cards is null.
        val visibility = common?.cards?.size ?: 0
        updateDotsLayoutNewVisibility(visibility)
        viewPager?.adapter = adapter
    }
}
