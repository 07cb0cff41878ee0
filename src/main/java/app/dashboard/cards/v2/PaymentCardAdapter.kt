/*
 * Binds payment cards from a list into a RecyclerView, each with a heading, subheading, two footer
 * heading pairs and two optional emblems. onCreateViewHolder inflates a row, and the holder finds
 * its views and attaches a click listener once. onBindViewHolder fills those views for the current
 * item. At click time the item is found from the holder's current adapter position, tracked
 * through analytics, and its deeplink opened.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.visibilityFromBoolean
import app.util.DeeplinkRouter
import app.util.ErrorLogger.getDrawable
import app.util.ErrorLogger.logError
import app.util.ViewUtils.setDrawableBackgroundColor
import app.util.ViewUtils.setTextColorSafe
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterItemModel

class PaymentCardAdapter(
    context: Context,
    items: ArrayList<ListingWithoutFilterItemModel>?,
    source: String?,
    position: Int
) : RecyclerView.Adapter<PaymentCardAdapter.PaymentCardViewHolder>() {

    /**
     * A null list gives a count of zero.
     */
    private val items = items
    private var pageName: String? = null
    private val context = context
    private val source = source
    /**
     * Reported to trackCard next to the clicked item's adapter position.
     */
    private val position = position

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    /**
     * A null item skips all binding, so a recycled holder keeps the previous item's content.
     */
    override fun onBindViewHolder(holder: PaymentCardViewHolder, position: Int) {
        val model = items?.get(position)
        // Each emblem is given the result of its own getDrawable call.
        val background = getDrawable(
            R.drawable.shape_rectangle_filled_white_outline_gray_r17,
            this.context
        )
        val background2 = getDrawable(
            R.drawable.shape_rectangle_filled_white_outline_gray_r17,
            this.context
        )

        model?.let { item ->
            holder.heading.text = item.heading
            holder.subHeading.text = item.subHeading
            holder.heading1.text = item.footer?.heading1
            holder.subHeading1.text = item.footer?.subHeading1
            holder.heading2.text = item.footer?.heading2
            holder.subHeading2.text = item.footer?.subHeading2

            // orEmpty treats null and empty text alike, and visibility is set on every bind for
            // both cases, so a recycled row's old emblem state is overwritten.
            var text = item.footer?.emblem1?.text.orEmpty()
            holder.emblem1.visibility = (text.isNotEmpty()).visibilityFromBoolean()
            if (text.isNotEmpty()) {
                holder.emblem1.text = text
                // Unlike the carousel cards, both text and background fall back to "#F5A623", and
                // the background is always applied.
                setTextColorSafe(holder.emblem1, item.footer?.emblem1?.color, "#F5A623")
                setDrawableBackgroundColor(background,
                    holder.emblem1,
                    item.footer?.emblem1?.bgColor,
                    "#F5A623"
                )
            }

            // The same variable is reused for the second emblem.
            text = item.footer?.emblem2?.text.orEmpty()
            holder.emblem2.visibility = (text.isNotEmpty()).visibilityFromBoolean()
            if (text.isNotEmpty()) {
                holder.emblem2.text = text
                setTextColorSafe(holder.emblem2, item.footer?.emblem2?.color, "#F5A623")
                setDrawableBackgroundColor(background2,
                    holder.emblem2,
                    item.footer?.emblem2?.bgColor,
                    "#F5A623"
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Not attached here; RecyclerView attaches the returned holder's view itself.
        val view = inflater.inflate(R.layout.item_payment_card, parent, false)

        return PaymentCardViewHolder(view)
    }

    /**
     * Declared inner so its listener can reach the adapter's private onItemClick and fields.
     */
    inner class PaymentCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val heading: TextView = itemView.findViewById(Id.heading)!!
        val subHeading: TextView = itemView.findViewById(R.id.subHeading)!!
        val heading1: TextView = itemView.findViewById(R.id.heading1)!!
        val subHeading1: TextView = itemView.findViewById(R.id.subHeading1)!!
        val heading2: TextView = itemView.findViewById(R.id.heading2)!!
        val subHeading2: TextView = itemView.findViewById(R.id.subHeading2)!!
        val emblem1: TextView = itemView.findViewById(R.id.emblem1)!!
        val emblem2: TextView = itemView.findViewById(R.id.emblem2)!!

        init {
            // Set once per holder; the item is resolved at click time, so a row that has moved
            // since binding reports its current position.
            itemView.setOnClickListener {
                onItemClick(this@PaymentCardAdapter, this, it)
            }
        }
    }

    private fun onItemClick(
        paymentCardAdapter: PaymentCardAdapter,
        paymentCardViewHolder: PaymentCardViewHolder,
        it: View,
    ) {
        try {
            // If the position is no longer valid, get throws, the catch logs it, and tracking is
            // skipped.
            val model = paymentCardAdapter.items?.get(paymentCardViewHolder.absoluteAdapterPosition)
            val properties = HashMap<String, Any>()
            model?.heading?.let { properties["heading"] = it }
            model?.subHeading?.let { properties["sub_heading"] = it }
            // The title argument is null here, where the carousel passes the card's title.
            WebEngageAnalytics.trackCard(
                paymentCardAdapter.context,
                paymentCardViewHolder.absoluteAdapterPosition,
                paymentCardAdapter.position,
                "payment_carousel_card",
                null,
                model?.deeplink,
                null,
                null,
                paymentCardAdapter.source,
                properties
            )
        } catch (e: Exception) {
            logError(e)
        }
        // The position is looked up again outside the try; an invalid position here yields no
        // item.
        paymentCardAdapter.items?.getOrNull(paymentCardViewHolder.absoluteAdapterPosition)?.apply {
            deeplink?.let {
                // Called with two arguments here, where the carousel passes a third null argument.
                DeeplinkRouter.handleDeeplink(paymentCardAdapter.context, it)
            }
        }

    }
}
