/*
 * Shows a horizontal carousel of featured images under a title, using FeaturedCoursesAdapter. The
 * layout manager and spacing are set once, at construction. Each bind builds a new adapter from
 * the payload images, the base class state, the cache key, the screen name, the shared
 * ScheduleCardCallbacks and this holder's position. It then tags the adapter with the section
 * title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.FeaturedCoursesAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class CarouselFeaturedViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val screenName: String?,
    private val adapterCallback: ScheduleCardCallbacks
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * Set up once per holder, because calling addItemDecoration in bind would stack extra spacing
     * on each recycle.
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
        val carouselFeaturedCardModel = option.data?.data as CarouselFeaturedCardModel?

        bindTitle(carouselFeaturedCardModel?.title)
        bindViewAll(carouselFeaturedCardModel?.viewAll)

        // absoluteAdapterPosition is read at bind time, so the adapter keeps the position this
        // holder had when it was bound.
        val adapter = FeaturedCoursesAdapter(
            context,
            carouselFeaturedCardModel?.images,
            state,
            option.cacheKey,
            screenName,
            adapterCallback,
            absoluteAdapterPosition
        )

        recyclerView?.adapter = adapter

        adapter.sectionTitle = carouselFeaturedCardModel?.title
    }
}
