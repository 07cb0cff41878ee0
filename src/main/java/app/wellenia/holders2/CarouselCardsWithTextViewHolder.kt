/*
 * Binds a card whose payload is a CarouselCardsWithTextModel into a paged carousel with an
 * optional heading and description above it. The dot indicator is linked to the pager once, at
 * construction. Each bind then builds a new CarouselCardPagerAdapter from the card list and sets
 * it on that pager, replacing the earlier one.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import co.valmera.app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

import app.dashboard.cards.v2.CarouselCardPagerAdapter
import app.wellenia.BaseDynamicCardViewHolder

class CarouselCardsWithTextViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        dotsLayout?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as CarouselCardsWithTextModel?
        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        // Both text views are hidden when their value is null or empty. A recycled holder
        // therefore does not show heading or description text from an earlier card.
        if (!data?.heading.isNullOrEmpty()) {
            heading?.visibility = View.VISIBLE
            heading?.text = data?.heading
        } else heading?.visibility = View.GONE
        if (!data?.description.isNullOrEmpty()) {
            description?.visibility = View.VISIBLE
            description?.text = data?.description
        } else description?.visibility = View.GONE

        val pagerAdapter = CarouselCardPagerAdapter(
            context,
            data?.cards,
            option.cacheKey,
            absoluteAdapterPosition
        )

        // A missing payload or card list counts as zero pages for the dot indicator.
        val size = data?.cards?.size ?: 0
        updateDotsLayoutVisibility(size)


        viewPager?.adapter = pagerAdapter
        pagerAdapter.setPageName(data?.title)

    }
}
