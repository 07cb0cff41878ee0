/*
 * Shows a titled, horizontally scrolling row of stats cards. init adds spacing and a horizontal
 * layout manager once. Each bind builds a new StatsCardAdapter from the card list, the holder's
 * state, the cache key and the position, and then names its screen after the card title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.cards.v2.StatsCardAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.StatsCard.StatsCardModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class StatsCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // The spacing decoration is added once in init; adding it in bind would stack more spacing
        // on each rebind.
        val itemOffset = mContext.resources.getDimension(R.dimen.ayp_8dp).toInt()
        recyclerView?.addItemDecoration(
            LinearSpacingItemDecoration(
               itemOffset,
               0
            )
        )
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        // A plain cast: a null payload yields a null model and a null card list, but a payload of
        // another type throws.
        val model = option.data?.data as StatsCardModel?
        bindTitle(text = model?.title)
        bindViewAll(model = model?.viewAll)
        val statsAdapter = StatsCardAdapter(
            context,
            model?.cards,
            state,
            option.cacheKey,
            absoluteAdapterPosition)
        recyclerView?.adapter = statsAdapter
        // The screen name is taken from the card title and set after the adapter is attached.
        statsAdapter.screenName = model?.title
        val scrollListener = StatsScrollListener(context)
    }

    /**
     * Scroll listener whose state callback does nothing.
     */
    class StatsScrollListener(
        private val mContext: Context
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Scroll state changes need no handling.
        }
    }
}
