/*
 * Shows tiles in a two-column staggered grid under a colored heading on a colored background. The
 * layout manager and spacing are set once in init. Each bind builds a new StatsTilesGridAdapter
 * and names its screen after the heading rather than a title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.StatsTilesGridAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.util.ViewUtils
import app.view.decoration.GridSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesData

class StatsTilesGridHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val sourceTag: String?
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        recyclerView?.layoutManager = createStaggeredGridLayoutManager(mContext, 2)
    }

    /**
     * The two init blocks run in order once per holder, so the grid spacing is added a single
     * time; the span count of 2 matches the layout manager above.
     */
    init {
        val spanCount = 2
        val spacing = 32
        val includeEdge = false
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
    }

    override fun bind(option: WelleNiaModel) {
        val model = option.data?.data as? StatsTilesData
        bindHeading(model?.heading, model?.headingColor)
        // White, converted to a hex string, is passed as the default for when bgColor is absent.
        rootLayout?.let {
            ViewUtils.setBackgroundColorSafe(
                it,
                model?.bgColor,
                ViewUtils.colorToHex(context, R.color.white)
            )
        }
        val gridAdapter =
            StatsTilesGridAdapter(
                context,
                model?.statsTilesItem,
                sourceTag,
                absoluteAdapterPosition,
                option.cacheKey
            )
        // The screen name comes from the heading and is set before the adapter is attached to the
        // list.
        gridAdapter.setScreenName(model?.heading)
        recyclerView?.adapter = gridAdapter
    }
}
