/*
 * Binds a stats-tiles card: a heading, a background color and a horizontal list of tiles fed by a
 * StatsTilesAdapter that is rebuilt on every bind.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.statsTilesCards.StatsTilesData

import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.StatsTilesAdapter
import app.util.ViewUtils

class StatsTilesViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {


        // The safe cast gives null for any other payload type, so the card still binds, with empty
        // data, instead of throwing.
        val statsTilesData = option.data?.data as? StatsTilesData

        // Title binding
        bindHeading(statsTilesData?.heading, statsTilesData?.headingColor)
        // Background binding

        rootLayout?.let {
            // When bgColor is missing or unusable, the default passed is the app's white as hex
            // text.
            ViewUtils.setBackgroundColorSafe(it, statsTilesData?.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }

        val statsTileAdapter = StatsTilesAdapter(context, statsTilesData?.statsTilesItem, option.cacheKey,absoluteAdapterPosition)
        // The heading also serves as the adapter's tracking source.
        statsTileAdapter.setTrackingSource(statsTilesData?.heading)
        recyclerView?.adapter = statsTileAdapter

    }
}
