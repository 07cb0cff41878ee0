/*
 * Binds a text-list card: a title, a view-all link and a vertical list of items with dividers,
 * through a TextListAdapter that is built on every bind.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.TextList.TextListModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

import app.view.decoration.DividerItemDecoration
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.TextListAdapter

class TextListViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * The decoration and the layout manager are set once, here; adding the decoration in bind
     * would stack one more divider on each rebind.
     */
    init {
        val dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider)
        // The !! throws at construction if the divider drawable resolves to null.
        val itemDecoration = DividerItemDecoration(dividerDrawable!!)
        recyclerView?.addItemDecoration(itemDecoration)
        recyclerView?.layoutManager = createVerticalLayoutManager(mContext)
    }

    override fun bind(option: WelleNiaModel) {
        val data = option.data?.data as TextListModel?

        bindTitle(data?.title)
        bindViewAll(data?.viewAll)

        val textListAdapter = TextListAdapter(context, data?.items, option.cacheKey, absoluteAdapterPosition)
        recyclerView?.setAdapter(textListAdapter)

        // The tracking source is set on the adapter after it has been attached.
        textListAdapter.trackingSource = data?.title
    }


}
