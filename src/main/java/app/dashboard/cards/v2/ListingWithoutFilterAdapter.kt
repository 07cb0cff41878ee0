/*
 * Binds each listing item to an enquiry card row in a RecyclerView and turns a tap on a row into
 * an analytics event plus navigation. onCreateViewHolder inflates the row, the holder looks up its
 * views once, and onBindViewHolder fills text, colors and optional icons from the item at that
 * position. A click reports the row position, the constructor's sectionIndex and the item heading
 * to WebEngage, then opens the item's deeplink. A null list is handled as an empty one.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterItemModel

import app.analytics.webengage.WebEngageAnalytics
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import java.util.HashMap

class ListingWithoutFilterAdapter(
    private val context: Context,
    private val items: ArrayList<ListingWithoutFilterItemModel>?,
    private val sectionIndex: Int
) : RecyclerView.Adapter<ListingWithoutFilterAdapter.ListingViewHolder>() {

    private var sortOrder: String? = null

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never asked to bind against it.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_enquiry_card, parent, false)
        return ListingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ListingViewHolder, position: Int) {
        // Every read below is null-safe, so a missing heading, footer or status sets the text to
        // null, which a TextView shows as empty.
        val item = items?.get(position)

        holder.headingView.text = item?.heading
        holder.subHeadingView.text = item?.subHeading

        holder.footerHeadingView.text = item?.footer?.heading1
        holder.footerSubHeadingView.text = item?.footer?.heading2
        holder.statusTextView.text = item?.status?.text
        ViewUtils.setTextColorSafe(holder.statusTextView, item?.status?.color, "#F5A623")
        ViewUtils.setTextColorSafe(holder.footerHeadingView, item?.footer?.headingColor1, "#B8E986")
        ViewUtils.setTextColorSafe(holder.footerSubHeadingView, item?.footer?.headingColor2, "#009AE0")

        // Each icon is shown only when its URL is non-empty and is set to GONE otherwise; the else
        // branches matter because a recycled row keeps the visibility left by its previous item.
        if (!item?.footer?.headingIcon1.isNullOrEmpty()) {
            holder.footerHeadingIconView.visibility = View.VISIBLE
            ViewUtils.loadImageWithPlaceholder(
                holder.footerHeadingIconView,
                item?.footer?.headingIcon1,
                null
            )
        } else {
            holder.footerHeadingIconView.visibility = View.GONE
        }

        if (!item?.status?.url.isNullOrEmpty()) {
            holder.statusIconView.visibility = View.VISIBLE
            ViewUtils.loadImageWithPlaceholder(holder.statusIconView, item?.status?.url, null)
        } else {
            holder.statusIconView.visibility = View.GONE
        }

        // The footer's second icon fills the view that sits beside the subheading.
        if (!item?.footer?.headingIcon2.isNullOrEmpty()) {
            holder.subHeadingIconView.visibility = View.VISIBLE
            ViewUtils.loadImageWithPlaceholder(
                holder.subHeadingIconView,
                item?.footer?.headingIcon2,
                null
            )
        } else {
            holder.subHeadingIconView.visibility = View.GONE
        }
    }

    fun setSortOrder(sortOrder: String?) {
        this.sortOrder = sortOrder
    }

    inner class ListingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail at once if the inflated layout lacks any of these ids;
         * lookups happen once per holder, not on each bind.
         */
        val headingView: TextView = itemView.findViewById(R.id.tv_heading)!!
        val subHeadingView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_subheading)!!
        val footerSubHeadingView: TextView = itemView.findViewById(R.id.tv_footer_subheading)!!
        val footerHeadingView: TextView = itemView.findViewById(R.id.tv_footer_heading)!!
        val statusTextView: TextView = itemView.findViewById(R.id.tv_status_text)!!
        val statusIconView: ImageView = itemView.findViewById(R.id.img_status_icon)!!
        val footerHeadingIconView: ImageView = itemView.findViewById(R.id.img_footer_heading_icon)!!
        val subHeadingIconView: ImageView = itemView.findViewById(R.id.img_tv_subheading_icon)!!

        init {
            // The listener is attached once per holder, so it reads absoluteAdapterPosition at
            // click time instead of capturing a position, which keeps it correct after the holder
            // is rebound to another row.
            itemView.setOnClickListener { v ->
                try {
                    // get throws for a stale position such as -1; the catch then logs it, tracking
                    // is skipped, and the deeplink step below still runs.
                    val item = items?.get(absoluteAdapterPosition)
                    val props = HashMap<String, Any>()
                    item?.heading?.let {
                        props["heading"] = it
                    }
                    WebEngageAnalytics.trackCard(
                        context,
                        absoluteAdapterPosition,
                        sectionIndex,
                        "listing_without_filter_sort_card",
                        null,
                        item?.deeplink,
                        null,
                        null,
                        null,
                        props
                    )
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
                // Runs outside the try block; a position that is no longer valid finds no item.
                items?.getOrNull(absoluteAdapterPosition)?.deeplink?.let {
                    DeeplinkRouter.handleDeeplink(context, it)
                }
            }
        }
    }
}
