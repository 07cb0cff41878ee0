/*
 * Binds a card with a title and a vertical list of course items. The bound model is passed to a
 * CourseListingAdapter together with the cache key, the screen name, the callbacks and the
 * holder's position.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.CourseListingAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import co.valmera.app.data.model.wellenia.CourseListingCard.CourseListingCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class CourseListingCardViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    val screenName: String?,
    val callback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * This holds the most recently bound model and is overwritten on each bind.
     */
    var courseListing: CourseListingCardModel? = null

    init {
        recyclerView?.layoutManager = createVerticalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        // The cast is unchecked, so data of another non-null type throws ClassCastException; null
        // data gives a null model and an adapter with null items.
        courseListing = option.data?.data as CourseListingCardModel?
        bindTitle(courseListing?.title)
        val adapter = CourseListingAdapter(
            context,
            courseListing?.items,
            option.cacheKey,
            screenName,
            callback,
            absoluteAdapterPosition
        )

        // The full model and the title used as sourceTag are handed to the adapter in addition to
        // the constructor arguments.
        adapter.setListingCardModel(courseListing)
        recyclerView?.adapter = adapter
        adapter.sourceTag = courseListing?.title
    }
}
