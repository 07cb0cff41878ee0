/*
 * Shows live classes in a pager with a dots indicator. The dots are linked to the pager once, at
 * construction. Each bind sets the title and view-all and passes the optional
 * DynamicCardBindingView listener into a new LiveClassPagerAdapter. It then sizes the dots from
 * the content count and sets the adapter's filter to the card title.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.dashboard.cards.v2.LiveClassPagerAdapter
import app.wellenia.BaseDynamicCardViewHolder
import app.wellenia.DynamicCardBindingView
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.data.model.wellenia.liveClasses.LiveClassesModel

class LiveClassPagerViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val listener: DynamicCardBindingView?
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        dotsLayout?.setupWithViewPager(viewPager, true)
    }

    override fun bind(option: WelleNiaModel) {
        val liveClassesModel = option.data?.data as LiveClassesModel?

        bindTitle(liveClassesModel?.title)
        bindViewAll(liveClassesModel?.viewAll)

        val adapter = LiveClassPagerAdapter(
            context,
            liveClassesModel?.contents,
            listener,
            option.cacheKey,
            absoluteAdapterPosition
        )

        // A missing payload or missing contents gives 0.
        val listSize = liveClassesModel?.contents?.size ?: 0

        updateDotsLayoutVisibility(listSize)

        viewPager?.adapter = adapter

        adapter.filter = liveClassesModel?.title
    }
}
