/*
 * Binds a card with a heading, a description, an optional background image and a paged carousel
 * driven by PurchasedCoursesPagerAdapter, with bold dots linked to the pager once in init. Each
 * bind follows the same order as BannerPagerCardHolder. It sets the header text, then the
 * background visibility and image. It then builds a fresh adapter with the heading as pageKey,
 * sizes the dots from the card count, and finally swaps the adapter onto the pager.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.PurchasedCoursesPagerAdapter
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class ImageTabbedPagerCardHolder(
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
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindHeading(common?.heading, common?.headingColor)
        bindDescription(common?.description, common?.descriptionColor)

        clBackground?.apply {
            // Visibility follows whether bgImage is non-empty. The image itself is loaded only
            // when bgImage is non-null, with course_placeholder as the placeholder.
            visibility = common?.bgImage?.isNotEmpty().visibilityFromBoolean()
        }
        common?.bgImage?.let {
            ViewUtils.loadImageWithPlaceholder(clBackground, it, R.drawable.course_placeholder)
        }

        // absoluteAdapterPosition is read at bind time, so the adapter receives this card's
        // position in the outer list.
        val adapter = PurchasedCoursesPagerAdapter(
            context,
            common?.cards,
            adapterCallback,
            option.cacheKey,
            absoluteAdapterPosition
        )
        adapter.pageKey = common?.heading
        val visibility = common?.cards?.size ?: 0
        updateDotsLayoutBoldVisibility(visibility)
        viewPager?.adapter = adapter
    }
}
