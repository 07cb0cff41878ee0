/*
 * Shows a titled set of tiles in a two-column staggered grid. Each bind builds a new
 * StatsTilesAdapter from the tiles, sourceTag, position and cache key, and then names its screen
 * after the title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.StatsTilesAdapter
import app.wellenia.BaseDynamicCardViewHolder
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesData

class StatsTilesCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val sourceTag: String?
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // The two-column layout manager is set once per holder, so bind only swaps adapters.
        recyclerView?.layoutManager = createStaggeredGridLayoutManager(mContext, 2)
    }

    override fun bind(option: WelleNiaModel) {
        // A safe cast: a payload of another type gives a null model, and the adapter then gets
        // null tiles.
        val model = option.data?.data as? StatsTilesData
        bindTitle(text = model?.title)
        bindViewAll(model = model?.viewAll)
        val testAdapter =
            StatsTilesAdapter(
                context,
                model?.statsTilesItem,
                sourceTag,
                absoluteAdapterPosition,
                option.cacheKey
            )
        recyclerView?.adapter = testAdapter
        testAdapter.setScreenName(model?.title)
    }

}
