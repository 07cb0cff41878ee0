/*
 * Binds a list of course items into RecyclerView rows, optionally followed by one footer row that
 * holds a view-all button. The footer exists only while the card model given to
 * setListingCardModel has a view-all deeplink; getItemCount, getItemViewType and
 * onCreateViewHolder all key on that to place the footer layout at position items.size.
 * onBindViewHolder fills each course row's texts, images and colours from its item, and hides the
 * emblem, label, like, price and status sections when their data is empty. A tap on a course row
 * routes its deeplink, sends a card-click analytics event with the row and card positions, and
 * then notifies the schedule callback with sourceTag.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CourseListingCard.CourseListingCardModel
import co.valmera.app.data.model.wellenia.CourseListingItemModel

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.ScheduleCardCallbacks
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils
import app.util.ErrorLogger

/**
 * items may be null, which gives zero course rows; cardPosition is the position of the whole card
 * and is sent with every click event, while clickSource and paramSource are copied onto each
 * tapped item's deeplink.
 */
class CourseListingAdapter(private val mContext: Context,
                           private val items: ArrayList<CourseListingItemModel>?,
                           private val clickSource: String?,
                           private val paramSource: String?,
                           private val adapterCallback: ScheduleCardCallbacks,
                           private val cardPosition: Int
) : RecyclerView.Adapter<CourseListingAdapter.BaseViewHolder>() {

    /**
     * Passed unchanged to adapterCallback.showMessage after each row tap; it stays null unless a
     * caller sets it.
     */
    var sourceTag: String? = null
    /**
     * Decides whether the footer row exists, and supplies the deeplink that the footer opens.
     */
    private var listingCard: CourseListingCardModel? = null
    /**
     * One extra slot is counted for the footer. For example, 3 items with a view-all deeplink give
     * 4, while null items give 0 even if a deeplink is set, so no footer shows.
     */
    override fun getItemCount(): Int {
        return when {
            listingCard?.viewAll?.deeplink != null -> {
                items?.size?.plus(1) ?: 0
            }
            else -> items?.size ?: 0
        }
    }

    /**
     * Only the slot just past the last item is the footer; every other position keeps the default
     * type from super, which is 0, so it can never clash with TYPE_FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listingCard?.viewAll?.deeplink != null && position == items?.size) TYPE_FOOTER else super.getItemViewType(
            position
        )
    }

    /**
     * Only stores the model and does not notify the adapter, so the count and footer change only
     * when the list is next laid out or rebound.
     */
    fun setListingCardModel(data: CourseListingCardModel?) {
        this.listingCard = data
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The footer listener reads listingCard when tapped rather than when bound, so it follows
        // the model set most recently and does nothing if the chain down to the deeplink is null.
        if (holder is FooterViewHolder) {
            holder.viewAllButton.visibility = View.VISIBLE
            holder.viewAllButton.setOnClickListener {
                val value = listingCard
                if (value != null) {
                    val viewAll = value.viewAll
                    if (viewAll != null) {
                        val deeplink = viewAll.deeplink
                        if (deeplink != null)
                            DeeplinkRouter.handleDeeplink(
                                mContext,
                                deeplink,
                                null
                            )
                    }
                }
            }
        } else if (holder is CourseViewHolder) {

            // A footer never reaches this branch, so position is always a valid index into items
            // here.
            val item = items?.get(position)
            item?.let { it ->
                val triangleStroke: Drawable = ErrorLogger.getDrawable(R.drawable.bg_left_label_triangle, mContext)!!
                holder.emblemText.text = it.emblem?.text
                holder.subheading.text = it.subHeading
                holder.likeText.text = it.likeEmblem?.text
                holder.priceText.text = it.priceText
                holder.strikePriceText.text = it.strikeThroughPriceText
                // Assigning rather than or-ing leaves strike-through as the only paint flag on
                // this view.
                holder.strikePriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.percentageText.text = it.percentageText
                holder.leftLabelText.text = it.tag?.heading
                holder.heading.text = it.heading
                // A value of "1" dims the row to 70% opacity, and any other non-empty value
                // restores full opacity; a null or empty value leaves the alpha the view already
                // had.
                if (!it.faded.isNullOrEmpty()) {
                    if (it.faded?.equals("1")!!) {
                        holder.itemView.alpha = 0.7f
                    } else {
                        holder.itemView.alpha = 1f
                    }
                }

                // The thumbnail is drawn with an 8f corner radius, and the course placeholder
                // drawable is passed in as the fallback image.
                ViewUtils.loadRoundedImage(
                    holder.thumbnail,
                    it.imageUrl,
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.course_placeholder
                    ),
                    8f
                )
                ViewUtils.loadImage(holder.likeIcon, it.likeEmblem?.icon)
                ViewUtils.loadImage(holder.emblemIcon, it.emblem?.icon)
                ViewUtils.loadImage(holder.subheadingIcon, it.subHeadingIcon)
                // The emblem section shows only when the emblem has non-empty text; an emblem with
                // just an icon is hidden.
                if (it.emblem != null && !it.emblem?.text.isNullOrEmpty()) {
                    holder.emblemLayout.visibility = View.VISIBLE
                    // A null or malformed emblem colour falls back to dark grey, as the other
                    // emblem texts do.
                    ViewUtils.setTextColorSafe(holder.emblemText, it.emblem!!.color, "#333333")
                } else {
                    holder.emblemLayout.visibility = View.GONE
                }
                // The left label is keyed on the tag heading alone; its triangle falls back to
                // black, and its background and text both fall back to the same red, so a tag with
                // no colours draws red text on red.
                if (!it.tag?.heading.isNullOrEmpty()) {
                    holder.leftLabelLayout.visibility = View.VISIBLE
                    ViewUtils.setDrawableBackgroundColor(
                        triangleStroke,
                        holder.leftLabelTriangle,
                        it.tag?.bgTriangleColor,
                        "#000000"
                    )
                    ViewUtils.setBackgroundColorSafe(
                        holder.leftLabelText,
                        it.tag?.bgColor,
                        "#FF5454"
                    )
                    ViewUtils.setTextColorSafe(
                        holder.leftLabelText,
                        it.tag?.color,
                        "#FF5454"
                    )
                } else {
                    holder.leftLabelLayout.visibility = View.GONE
                }

                // The like section hides when the like emblem is null or has neither an icon nor
                // text; either one alone is enough to show it.
                if (it.likeEmblem != null) {
                    if (it.likeEmblem?.icon.isNullOrEmpty() && it.likeEmblem?.text.isNullOrEmpty())
                        holder.likeStatusLayout.visibility = View.GONE
                    else
                        holder.likeStatusLayout.visibility = View.VISIBLE
                } else {
                    holder.likeStatusLayout.visibility = View.GONE
                }
                // mutate() gives this row its own drawable state, so tinting it for one emblem
                // does not recolour other views that share the resource; a missing emblem colour
                // falls back to white.
                val strokeDrawable: Drawable =
                    ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_white_radius_2, mContext)!!.mutate()
                ViewUtils.setDrawableBackgroundColor(
                    strokeDrawable,
                    holder.emblemLayout,
                    it.emblem?.bgColor,
                    "#ffffff"
                )

                // Only priceText controls the price block; the strike-through and percentage texts
                // inside it show or hide with it.
                if (!it.priceText.isNullOrEmpty()) {
                    holder.priceLayout.visibility = View.VISIBLE
                } else {
                    holder.priceLayout.visibility = View.GONE
                }
                // Status text is set only when it is non-empty; otherwise the whole status block
                // is hidden.
                if (it.status?.text.isNullOrEmpty()) {
                    holder.statusLayout.visibility = View.GONE
                } else {
                    holder.statusLayout.visibility = View.VISIBLE
                    holder.statusText.text = it.status?.text
                    // The status block becomes clickable only when its deeplink has a non-empty
                    // screen; the listener reads the item's status again when tapped.
                    if (it.status?.deeplink != null && !it.status?.deeplink?.screen.isNullOrEmpty()) {
                        holder.statusLayout.setOnClickListener { _ ->
                            it.status!!.deeplink?.let { deeplink ->
                                DeeplinkRouter.handleDeeplink(
                                    mContext,
                                    deeplink,
                                    null
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Any view type other than TYPE_FOOTER inflates a course row, matching the default type
     * returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.course_listing_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_course_listing, parent, false)
                CourseViewHolder(view)
            }
        }

    }

    /**
     * Common parent type, so onBindViewHolder can tell footer and course rows apart with
     * is-checks.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Inner so that it shares the adapter's instance, although it only exposes the button.
     */
    inner class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var viewAllButton: AppCompatButton = itemView.findViewById(R.id.viewAll)!!
    }

    /**
     * Inner so that onItemClick can read items, mContext and the adapter's source fields. Every
     * view lookup uses !!, so inflating a layout that lacks any of these ids throws at creation.
     */
    inner class CourseViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.img_Thumbnail)!!
        var likeIcon: ImageView = itemView.findViewById(R.id.img_Like)!!
        var emblemIcon: ImageView = itemView.findViewById(R.id.img_emblem_icon)!!
        var subheadingIcon: ImageView = itemView.findViewById(co.april2019.raksha.R.id.img_subheading_icon)!!
        var statusIcon: ImageView = itemView.findViewById(R.id.img_status_icon)!!
        var emblemText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_emblem_text)!!
        var heading: TextView = itemView.findViewById(co.april2019.raksha.R.id.heading)!!
        var subheading: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_subheading)!!
        var likeText: TextView = itemView.findViewById(R.id.tv_like)!!
        var priceText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_price_text)!!
        var strikePriceText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_striked_price_text)!!
        var percentageText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_off_percent_text)!!
        var leftLabelText: TextView = itemView.findViewById(R.id.tv_left_label_text)!!
        var statusText: TextView = itemView.findViewById(R.id.tv_status_text)!!
        var leftLabelTriangle: TextView = itemView.findViewById(co.april2019.raksha.R.id.iv_left_label_triangle)!!
        var courseTitleLayout: LinearLayout = itemView.findViewById(R.id.course_title)!!
        private var subheadingLayout: LinearLayout = itemView.findViewById(co.april2019.raksha.R.id.ll_subheading)!!
        var emblemLayout: LinearLayout = itemView.findViewById(R.id.ll_emblem)!!
        val statusLayout: LinearLayout = itemView.findViewById(R.id.ll_status)!!
        val priceLayout: LinearLayout = itemView.findViewById(R.id.price_layout)!!
        var leftLabelLayout: LinearLayout = itemView.findViewById(R.id.ll_left_label)!!
        var likeStatusLayout: LinearLayout = itemView.findViewById(R.id.ll_like_status)!!

        /**
         * One listener is set per holder when it is created, not per bind; the tapped item is
         * looked up by position at click time.
         */
        init {
            itemView.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // absoluteAdapterPosition is NO_POSITION (-1) while the row is being removed or
            // animated; the tap then does nothing. Only keys with non-null values are added
            // to the analytics map below.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            // Read before the deeplink is routed, and reused to build the analytics fields below.
            val item = items?.get(absoluteAdapterPosition)
            items?.get(absoluteAdapterPosition)?.deeplink?.let {
                // The deeplink model itself is modified, so these source values stay on the item's
                // deeplink for later taps too.
                it.clickSource = ViewUtils.getAnalyticsScreenName(paramSource, clickSource)
                it.paramSource = paramSource
                DeeplinkRouter.handleDeeplink(mContext, it, null)
            }
            try {

                // Only string fields that are present go into the map; the other values, such as
                // the card name and positions, are passed to trackCard directly.
                val map = hashMapOf<String, Any>()
                item?.heading?.let { v ->
                    map["heading"] = v
                }
                item?.subHeading?.let { v ->
                    map["sub_heading"] = v
                }
                item?.priceText?.let { v ->
                    map["price_text"] = v
                }
                item?.imageUrl?.let { v ->
                    map["image_url"] = v
                }
                item?.strikeThroughPriceText?.let { v ->
                    map["strike_through_price_text"] = v
                }
                item?.percentageText?.let { v ->
                    map["percentage_text"] = v
                }
                // Sends the row position, the card position and a fixed card identifier along with
                // the item's deeplink and the two source strings.
                WebEngageAnalytics.trackCard(
                    mContext,
                    absoluteAdapterPosition,
                    cardPosition,
                    "course_listing_filter_sort_1_card",
                    null,
                    item?.deeplink,
                    paramSource,
                    null,
                    clickSource,
                    map
                )
            } catch (e: Exception) {
                // A failure in building or sending the event is only logged, so the callback below
                // still runs.
                ErrorLogger.logError(e)
            }
            // Runs on every tap, whether or not the item had a deeplink, and reports the
            // COURSE_LISTING_FILTER_SORT_1 card type name.
            adapterCallback.showMessage(
                sourceTag,
                AppHelper.HomeCardType.COURSE_LISTING_FILTER_SORT_1.name
            )
        }
    }

    companion object {
        /**
         * Any value other than the default 0 keeps footer rows apart from course rows.
         */
        private const val TYPE_FOOTER = 1

    }
}
