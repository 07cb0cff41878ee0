/*
 * Shows a ListingWithoutFilterModel card as a vertical list separated by a divider drawable. The
 * init block sets the decoration, layout manager and view-all listener once. Each bind fills title
 * and view-all, then builds a new ListingWithoutFilterAdapter with the card's items and the holder
 * position, and passes the title to setSortOrder. The view-all listener finds its card by indexing
 * optionsList with the holder's position, so that list must match the adapter's items.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.ListingWithoutFilterAdapter
import app.util.DeeplinkRouter
import app.view.decoration.DividerItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import java.util.ArrayList
import java.util.HashMap

class ListingWithoutFilterViewHolder(
        itemView: View,
        viewType: Int,
        mContext: Context,
        optionsList: ArrayList<WelleNiaModel>
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    companion object {
        /**
         * Returns early for a position outside optionsList, such as -1. The analytics map gets a
         * heading entry only when viewAll has one. Tracking runs even without a deeplink, and the
         * elvis return then skips navigation. The second lookup by index uses the position that
         * getOrNull already accepted.
         */
        fun onViewAllClicked(optionsList: ArrayList<WelleNiaModel>, holder: ListingWithoutFilterViewHolder, mContext: Context, view: View) {
            val option = optionsList.getOrNull(holder.absoluteAdapterPosition) ?: return
            val cardOption = option.data?.data as ListingWithoutFilterModel?

            val map = HashMap<String, Any>()
            cardOption?.viewAll?.heading?.let { map["heading"] = it }
            WebEngageAnalytics.trackCard(mContext, -1, holder.absoluteAdapterPosition, "listing_without_filter_sort_card", cardOption?.viewAll, cardOption?.viewAll?.deeplink, null, cardOption?.title, optionsList[holder.absoluteAdapterPosition].cacheKey, map)
            DeeplinkRouter.handleDeeplink(mContext, cardOption?.viewAll?.deeplink ?: return)
        }
    }

    init {
        // Throws at construction if the divider drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(mContext, R.drawable.divider)!!
        val dividerItemDecoration = DividerItemDecoration(divider)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.layoutManager = createVerticalLayoutManager(mContext)
        viewAll?.setOnClickListener {
            onViewAllClicked(optionsList, this, mContext, it)
        }
    }

    override fun bind(option: WelleNiaModel) {
        val cardModel = option.data?.data as ListingWithoutFilterModel?

        bindTitle(cardModel?.title)
        bindViewAll(cardModel?.viewAll)

        val adapter = ListingWithoutFilterAdapter(context, cardModel?.items, absoluteAdapterPosition)
        // The sort order is set from the title before the adapter is attached to the list.
        adapter.setSortOrder(cardModel?.title)
        recyclerView?.adapter = adapter
    }
}
