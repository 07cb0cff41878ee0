/*
 * Shows one CtaImageCardViewHolder per card model, inflating the vertical free-contents layout for
 * each one and leaving all binding to the holder's bind method.
 */
package app.dashboard.cards.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutFreeContentsVerticalBinding
import app.wellenia.holders2.CtaImageCardViewHolder
import co.valmera.app.data.model.wellenia.CardResponseModel

/** The cards of a content listing card, one CtaImageCardViewHolder each. */
class ViewAllCardAdapter(
    private val cards: ArrayList<CardResponseModel>,
    val contentType: String?
) : RecyclerView.Adapter<CtaImageCardViewHolder>() {

    /**
     * The list is held by reference and read directly, so items added later appear only after the
     * owner calls a notify method.
     */
    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CtaImageCardViewHolder(LayoutFreeContentsVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CtaImageCardViewHolder, position: Int) = holder.bind(cards[position])
}
