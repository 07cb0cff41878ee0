/*
 * Shows a heading and a horizontal carousel built from an ActionCarouselModel. The layout and 8dp
 * spacing are set once in init, and each bind binds the heading and swaps in a new adapter.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import app.dashboard.cards.v2.HeadingCarouselAdapter
import app.view.decoration.LinearSpacingItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class HeadingCarouselViewHolder(
    itemView: View,
    viewType: Int,
    mContext: Context,
    private val sectionKey: String?
) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {

    init {
        val lineDecorationDp = mContext.resources.getDimension(R.dimen.ayp_8dp).toInt()
        val itemDecoration = LinearSpacingItemDecoration(lineDecorationDp, 0)
        recyclerView?.addItemDecoration(itemDecoration)

        recyclerView?.layoutManager = createHorizontalLayoutManager(mContext)
    }


    override fun bind(option: WelleNiaModel) {
        // A missing model still reaches bindHeading, with null text and colour.
        val responCaorModel = option.data?.data as ActionCarouselModel?
        bindHeading(responCaorModel?.heading, responCaorModel?.headingColor)
        // When the model is null, the adapter is set to null, which clears the items from the
        // previous bind.
        recyclerView?.adapter = responCaorModel?.let {
            HeadingCarouselAdapter(
                context,
                it, sectionKey
            )
        };
    }


}
