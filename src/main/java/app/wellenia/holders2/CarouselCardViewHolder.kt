/*
 * Shows a titled horizontal carousel of CarouselCardNew items in the dashboard card list. The
 * layout manager and spacing are set once, when the holder is built. Each bind reads the card
 * payload and fills the title and view-all from the base class. It then gives the inner list a new
 * CarouselCardAdapter, whose filter is set to the card title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.CarouselCardAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.carouselFeaturedNew.CarouselCardNew

class CarouselCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val screenName: String?
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * This is done in init rather than in bind, so a recycled holder does not add another spacing
     * decoration on every rebind.
     */
    init {
        this.recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        val spacingItemDecoration = LinearSpacingItemDecoration(
            mContext.resources.getDimension(R.dimen.ayp_3_5dp).toInt(),
            0
        )

        this.recyclerView?.addItemDecoration(spacingItemDecoration)
    }

    override fun bind(option: WelleNiaModel) {
        // The payload must be a CarouselCardNew or null, because any other type makes this cast
        // throw.
        val carouselCardNew = option.data?.data as CarouselCardNew?

        bindTitle(carouselCardNew?.title)
        bindViewAll(carouselCardNew?.viewAll)

        val adapter = CarouselCardAdapter(
            context,
            carouselCardNew?.content,
            option.cacheKey .orEmpty(),
            screenName
        )

        recyclerView?.adapter = adapter

        adapter.filter = carouselCardNew?.title
    }
}
