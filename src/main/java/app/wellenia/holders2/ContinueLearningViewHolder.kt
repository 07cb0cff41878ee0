/*
 * Shows a paged row of ContinueLearningModel contents with a dots indicator. The indicator is
 * linked to the pager once, in init. Each bind sets the title and view-all, sizes the dots from
 * the content count and installs a new ContinueLearningAdapter.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.ContinueLearningAdapter
import app.wellenia.BaseDynamicCardViewHolder
import co.valmera.app.data.model.wellenia.Continue.ContinueLearningModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class ContinueLearningViewHolder(itemView: View, viewType: Int, mContext: Context) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        dotsLayout?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as ContinueLearningModel?

        bindTitle(data?.title)
        bindViewAll(data?.viewAll)

        val adapter = ContinueLearningAdapter(
            context, data?.contents, option.cacheKey, absoluteAdapterPosition
        )

        // A null payload or null contents counts as 0 items.
        val listSize = data?.contents?.size ?: 0
        updateDotsLayoutVisibility(listSize)

        viewPager?.adapter = adapter

        adapter.screenName = data?.title
    }
}
