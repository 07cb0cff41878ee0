/*
 * Binds a card with a heading, a view-all link and a vertical list of its cards. Unlike the other
 * holders, it takes no callback, so ViewAllCardAdapter receives only the cards and the content
 * type.
 */
package app.wellenia.holders

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.ViewAllCardAdapter
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.revampModels.DynamicCardCommonDataModel

class ViewAllListCardHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        // Setup vertical layout manager for list
        recyclerView?.layoutManager = createVerticalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        val common = option.data?.data as? DynamicCardCommonDataModel

        bindViewAll(common?.viewAll)
        bindHeading(common?.heading, common?.headingColor)

        recyclerView?.apply {
            // A null cards list leaves the list with no adapter.
            adapter = common?.cards?.let {
                ViewAllCardAdapter(it, common.contentType)
            }
        }
    }
}
