/*
 * Shows a horizontal carousel of ContentCarouselModel images with a title and a view-all link. The
 * spacing decoration and the horizontal layout manager are set once, at construction, using a
 * different spacing dimension from the other carousels. Each bind builds a new
 * ContentCarouselAdapter from the images, the base state, the cache key and this holder's
 * position. It then names the adapter's screen after the card title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.ContentCarouselAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ContentCarousel.ContentCarouselModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class ImageCarouselViewHolder(itemView: View, viewType: Int, mContext: Context) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        val spacingItemDecoration = LinearSpacingItemDecoration(
            mContext.resources.getDimension(R.dimen.ayp_8dp).toInt(),
            0
        )
        recyclerView?.addItemDecoration(spacingItemDecoration)
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        // A payload of another type makes this cast throw. A null payload leaves the title,
        // view-all and images null.
        val contentCarousDataModel = option.data?.data as ContentCarouselModel?

        bindTitle(contentCarousDataModel?.title)
        bindViewAll(contentCarousDataModel?.viewAll)

        val adapter = ContentCarouselAdapter(
            context,
            contentCarousDataModel?.images,
            state,
            option.cacheKey,
            absoluteAdapterPosition
        )

        adapter.screenName = contentCarousDataModel?.title
        recyclerView?.adapter = adapter
        adapter.screenName = contentCarousDataModel?.title
    }
}
