/*
 * Binds a card with a heading, a view-all link and a horizontally scrolling list of CTA cards. The
 * layout manager is set once at construction, and bind only replaces the adapter, so a reused
 * holder shows the new item's cards.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.ScheduleCardCallbacks
import app.dashboard.cards.v2.CtaCardAdapter
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class CtaListCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val adapterCallback: ScheduleCardCallbacks
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // Setup horizontal layout manager for CTA cards
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindViewAll(common?.cta)
        bindHeading(common?.heading, common?.headingColor)

        recyclerView?.apply {
            // When cards is null the adapter becomes null, which clears whatever a previous item
            // left. Inside let, common is known to be non-null because cards came from it.
            adapter = common?.cards?.let {
                CtaCardAdapter(it, common.contentType, adapterCallback)
            }
        }
    }
}
