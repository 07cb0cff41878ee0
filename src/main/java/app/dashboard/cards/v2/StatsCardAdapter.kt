package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.util.ErrorLogger
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.StatsCard.StatsCardItemModel
import java.util.HashMap

/**
 * RecyclerView adapter for displaying a list of stats items.
 * Each item shows a heading and sub heading, footer texts, an emblem icon and a footer image.
 *
 * @param context Used for inflating layouts, analytics and deeplink navigation.
 * @param statsItems List of stat items to display.
 */
class StatsCardAdapter(
    private val context: Context,
    private val statsItems: ArrayList<StatsCardItemModel>?,
    private val sourceType: Int,
    private val sourceName: String?,
    private val sectionPosition: Int
) : RecyclerView.Adapter<StatsCardAdapter.StatsViewHolder>() {

    /** Screen name sent with click analytics. */
    var screenName: String? = null
    /** Inflater used for inflating item view layout. */
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * ViewHolder that binds and manages the individual stats item views.
     *
     * @param itemView The root view inflated from `stats_item.xml` layout.
     *
     * Includes all main views: sub heading, heading, footer (percent text, tag text), icon image and footer image.
     */
    inner class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** Shows the item's sub heading. */
        val headingText: TextView = itemView.findViewById(R.id.tv_stats)!!

        /** Shows the item's heading. */
        val noStatsText: TextView = itemView.findViewById(R.id.tv_no_stats)!!

        /** Image loaded from the footer icon URL; hidden when there is none. */
        val statsImage: ImageView = itemView.findViewById(R.id.imview1)!!

        /** Footer first heading. */
        val percentText: TextView = itemView.findViewById(R.id.tv_percent)!!

        /** Footer second heading. */
        val tagText: TextView = itemView.findViewById(R.id.tv_tag)!!

        /** Emblem icon; hidden when there is none. */
        val icon: ImageView = itemView.findViewById(co.valmera.app.R.id.icon)!!

        /**
         * Sets a `View.OnClickListener` for this item.
         *
         * On click the card analytics event is sent (errors are reported, not thrown)
         * and then the item's deeplink is opened.
         */
        init {
            // The item is read when the click happens, so it matches whatever this recycled holder
            // currently shows.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = statsItems?.get(absoluteAdapterPosition)
                // Analytics failures are caught and reported so a tracking error never blocks the
                // deeplink below.
                try {
                    val additionalMap = HashMap<String, Any>()
                    item?.heading?.let { additionalMap["heading"] = it }
                    item?.subHeading?.let { additionalMap["sub_heading"] = it }

                    WebEngageAnalytics.trackCard(
                        context,
                        absoluteAdapterPosition,
                        sectionPosition,
                        "stats_card",
                        null,
                        item?.deeplink,
                        null,
                        screenName,
                        sourceName,
                        additionalMap
                    )
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }

                // Only for this source, the item's heading and sub heading are written into the
                // deeplink before routing; this changes the stored deeplink object itself, so the
                // values stay on it for later clicks.
                if (sourceName.equals("coupon_student_list_cache", ignoreCase = true)) {
                    statsItems?.get(absoluteAdapterPosition)?.deeplink?.apply {
                        // toString turns a null heading into the text "null" rather than skipping
                        // the field.
                        paramFour = statsItems[absoluteAdapterPosition].heading.toString()
                        paramFive = statsItems[absoluteAdapterPosition].subHeading.toString()
                    }
                }
                // Routing happens after the optional parameter copy so the router sees paramFour
                // and paramFive.
                statsItems?.get(absoluteAdapterPosition)?.deeplink?.let {
                    DeeplinkRouter.handleDeeplink(context, it, null)
                }

            }
        }
    }

    /**
     * Returns the list size for `RecyclerView` to know how many items to show.
     * @return Number of stat card items.
     */
    override fun getItemCount(): Int = statsItems?.size ?: 0

    /**
     * Binds data from one `StatsCardItemModel` into views of `StatsViewHolder`.
     * - Stat heading + subHeading.
     * - Footer with optional tag and percent texts
     * - Icons and images for visual context (loaded with `ViewUtils`)
     * - Visibility toggling for footer views (hides if not provided)
     *
     * @param holder The [StatsViewHolder] to bind data into.
     * @param position The adapter position to get data for.
     */
    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        // Get the current item to display.
        val item = statsItems?.get(position)
        // The view names are crossed: noStatsText gets the heading and headingText gets the sub
        // heading, matching the field comments above.
        holder.noStatsText.text = item?.heading
        holder.headingText.text = item?.subHeading

        val footer = item?.footer

        // Show the tag and percentage texts.
        holder.percentText.text = footer?.heading1
        // Each footer view is shown only when its text is non-empty and hidden otherwise, so
        // recycled holders never keep stale footer text; the colour call receives a fallback
        // colour string.
        if (footer?.heading2?.isNotEmpty() == true) {
            holder.tagText.visibility = View.VISIBLE
            holder.tagText.text = footer.heading2
            ViewUtils.setTextColorSafe(holder.tagText, footer.headingColor2, "#99000000")
        } else {
            holder.tagText.visibility = View.GONE
        }

        // percentText was already given heading1 above; this branch repeats it and also sets
        // visibility and colour.
        if (footer?.heading1?.isNotEmpty() == true) {
            holder.percentText.visibility = View.VISIBLE
            holder.percentText.text = footer?.heading1
            ViewUtils.setTextColorSafe(holder.percentText, footer?.headingColor1, "#00E700")
        } else {
            holder.percentText.visibility = View.GONE
        }

        // Show icon if available, else hide
        val iconUrl = item?.emblem?.icon
        // Empty and null URLs are treated alike and hide the icon instead of loading a
        // placeholder.
        if (!iconUrl.isNullOrEmpty()) {
            holder.icon.visibility = View.VISIBLE
            ViewUtils.loadImageWithPlaceholder(holder.icon,iconUrl, null)
        } else {
            holder.icon.visibility = View.GONE
        }

        // Show stats image if available, else hide
        val imageUrl = footer?.iconUrl
        // Same rule as the icon: no footer image URL means the view is hidden.
        if (!imageUrl.isNullOrEmpty()) {
            holder.statsImage.visibility = View.VISIBLE
            ViewUtils.loadImageWithPlaceholder(holder.statsImage,imageUrl, null)
        } else {
            holder.statsImage.visibility = View.GONE
        }
    }

    /**
     * Inflates item layout and returns new [StatsViewHolder]
     *
     * @param parent The parent view group.
     * @param viewType View type (unused).
     * @return New [StatsViewHolder] with inflated view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder {
        // The inflater is created once from the adapter's context and reused for every holder.
        val view = inflater.inflate(R.layout.stats_item, parent, false)
        return StatsViewHolder(view)
    }
}
