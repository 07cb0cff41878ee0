/*
 * Binds a horizontal carousel of featured images. The holder sets a horizontal layout and 3.5dp
 * spacing once, and then builds a new CarouselAdapter on each bind.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.CarouselAdapter
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class FeaturedCarouselViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val sectionKey: String?,
    private val adapterCallback: ScheduleCardCallbacks,
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        val lineDecorationDp = mContext.resources.getDimension(R.dimen.ayp_3_5dp).toInt()
        val itemDecoration = LinearSpacingItemDecoration(lineDecorationDp, 0)
        recyclerView?.addItemDecoration(itemDecoration)
    }

    override fun bind(option: WelleNiaModel) {
        // A null or missing model still binds, with a null title, view-all and image list.
        val data = option.data?.data as CarouselFeaturedCardModel?
        bindTitle(data?.title)
        bindViewAll(data?.viewAll)
        val adapter = CarouselAdapter(
            context, data?.images, state, option.cacheKey, sectionKey, adapterCallback, absoluteAdapterPosition
        )
        recyclerView?.adapter = adapter
        // pageSource is set after the adapter is attached, and it takes the carousel title, which
        // may be null.
        adapter.pageSource = data?.title
    }
}
