/*
 * Shows a CarouselCardsWithTextModel card as a paged carousel with a dot indicator. The init block
 * ties the indicator to the pager once. Each bind fills title, view-all, heading and description,
 * builds a new CarouselTwoPagerAdapter and updates dot visibility from the card count before it
 * attaches the adapter.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.CarouselTwoPagerAdapter
import co.valmera.app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class CarouselTabsViewHolder(
        itemView: View,
        viewType: Int,
        mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        dotsLayout?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val carouselModel = option.data?.data as CarouselCardsWithTextModel?

        bindTitle(carouselModel?.title)
        bindViewAll(carouselModel?.viewAll)

        heading?.text = carouselModel?.heading
        description?.text = carouselModel?.description

        val adapter = CarouselTwoPagerAdapter(context, carouselModel?.cards, option.cacheKey, absoluteAdapterPosition)
        adapter.cardTag = carouselModel?.title
        // A null model or null cards list counts as 0 cards.
        updateDotsLayoutVisibility(carouselModel?.cards?.count() ?: 0)
        viewPager?.adapter = adapter
    }
}
