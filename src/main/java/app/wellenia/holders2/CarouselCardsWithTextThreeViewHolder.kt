/*
 * Shows a card whose payload is a CarouselCardsWithTextModel: title, view-all, heading and
 * description above a horizontal list of cards spaced by a dimension resource. The holder
 * remembers which card the user picked. The adapter reports each pick through updateUserResponse,
 * and every bind passes the stored index into a new adapter. The index goes back to 0 only when
 * the bound item's cacheKey changes.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.CarouselThreeAdapter
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class CarouselCardsWithTextThreeViewHolder(
        itemView: View,
        viewType: Int,
        mContext: Context
) : BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    /**
     * Survives rebinding of this holder to the same item, so the carousel reopens on the last card the user picked.
     */
    private var selectedPosition = 0

    /**
     * Cache key of the last bound item; a different key on the next bind means a new item.
     */
    private var boundCacheKey: Any? = null

    init {
        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
        val spacingDimen = mContext.resources.getDimension(R.dimen.ayp_8dp).toInt()
        val spacingItemDecoration = LinearSpacingItemDecoration(spacingDimen, 0)
        recyclerView?.addItemDecoration(spacingItemDecoration)
    }

    /**
     * Callback given to the adapter, which stores the picked index so the next bind reopens on it.
     */
    fun updateUserResponse(position: Int) {
        selectedPosition = position
    }

    override fun bind(option: WelleNiaModel) {
        val carouselModel = option.data?.data as CarouselCardsWithTextModel?
        if (option.cacheKey != boundCacheKey) {
            // Example: bound with key A, the user picks card 2, and a rebind with key A keeps 2; a
            // rebind with key B stores B and starts at 0.
            boundCacheKey = option.cacheKey
            selectedPosition = 0
        }

        bindTitle(carouselModel?.title)
        bindViewAll(carouselModel?.viewAll)

        heading?.text = carouselModel?.heading
        description?.text = carouselModel?.description

        // A new adapter is built on every bind and seeded with selectedPosition, the cacheKey and
        // this holder's absolute position.
        val carouselAdapter = CarouselThreeAdapter(context, carouselModel?.cards, ::updateUserResponse, selectedPosition, option.cacheKey, absoluteAdapterPosition)
        recyclerView?.adapter = carouselAdapter
        carouselAdapter.cardTypeOverride = carouselModel?.title
    }
}
