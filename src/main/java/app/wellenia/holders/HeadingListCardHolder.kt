/*
 * Binds a card with a heading, a see-all link and a horizontal image carousel of its cards on a
 * background color. The horizontal layout manager is created once in init. Each bind passes the
 * cards and the item's cache key to a new CourseImageCarouselAdapter, and sets that adapter's
 * typeOverride to the heading.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.CourseImageCarouselAdapter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class HeadingListCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val adapterCallback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // Setup horizontal layout manager for image carousel
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindHeading(common?.heading, common?.headingColor)
        bindSeeAll(common?.viewAll, common?.heading)

        content?.let {
            ViewUtils.setBackgroundColorSafe(it, common?.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }

        // The carousel adapter is built only when cards exist. Inside this block common is
        // non-null, so common.heading needs no safe call.
        common?.cards?.let { cards ->
            recyclerView?.apply {
                adapter = CourseImageCarouselAdapter(cards, adapterCallback, option.cacheKey).apply {
                    typeOverride = common.heading
                }
            }
        }
    }
}
