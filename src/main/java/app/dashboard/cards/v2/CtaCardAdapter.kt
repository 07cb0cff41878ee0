/*
 * Shows one row per card, in list order. Each view holder is built on an inflated
 * FreeContentItemBinding with the shared callback, and binding passes the card at that position to
 * its holder.
 */
package app.dashboard.cards.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FreeContentItemBinding
import app.wellenia.ScheduleCardCallbacks
import app.wellenia.holders2.CtaCardViewHolder
import co.valmera.app.data.model.wellenia.CardResponseModel

/** The free-content cards of a CTA list card, one CtaCardViewHolder each. */
class CtaCardAdapter(
    private val cards: ArrayList<CardResponseModel>,
    val contentType: String?,
    private val callback: ScheduleCardCallbacks
) : RecyclerView.Adapter<CtaCardViewHolder>() {

    override fun getItemCount(): Int = cards.size

    /**
     * The row is inflated unattached, since RecyclerView adds it to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CtaCardViewHolder(FreeContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), callback)

    override fun onBindViewHolder(holder: CtaCardViewHolder, position: Int) = holder.bind(cards[position])
}
