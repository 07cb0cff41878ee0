/*
 * Holds a card type that shows nothing: bind reads no data and leaves the inflated view as it is.
 */
package app.wellenia.holders2

import android.content.Context
import android.view.View
import app.wellenia.BaseDynamicCardViewHolder
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel

class EmptyViewHolder(itemView: View, viewType: Int, mContext: Context) :
    BaseDynamicCardViewHolder(itemView, viewType, mContext) {
    override fun bind(option: WelleNiaModel) {
        //emptyView
    }
}
