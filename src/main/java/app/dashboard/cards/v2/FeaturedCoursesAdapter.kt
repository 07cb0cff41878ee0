/*
 * Binds featured-course items in a RecyclerView, filling each row's footer heading and prices,
 * thumbnail, optional star icon and optional left label tag. Binding sets both the shown and the
 * hidden state of every optional view because holders are reused across cards. Each holder
 * attaches one click listener when it is created, and on click it resolves the current card by
 * adapter position. The click handler then records an analytics event, stamps click-source fields
 * on the card's deeplink and routes it, and finally reports the click through the callback with
 * sectionTitle.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.ScheduleCardCallbacks
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CarouselFeaturedCardContentModel

class FeaturedCoursesAdapter(
    private val context: Context,
    private val cards: ArrayList<CarouselFeaturedCardContentModel>?,
    private val sourceId: Int,
    private val sourceName: String?,
    private val paramSource: String?,
    private val callback: ScheduleCardCallbacks,
    private val sourceType: Int,
) :
    RecyclerView.Adapter<FeaturedCoursesAdapter.FeaturedCourseViewHolder>() {

    /**
     * The inflater is created once from the adapter's context and reused for every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var sectionTitle: String? = null

    override fun getItemCount(): Int {
        // A null list is treated as empty.
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(holder: FeaturedCourseViewHolder, position: Int) {
        val card = cards?.get(position)

        holder.headingText.text = card?.footer?.heading
        holder.priceText.text = card?.footer?.priceText
        ViewUtils.setTextColorSafe(holder.priceText, card?.footer?.priceTextColor, "#000000")

        // This is overridden below: for an empty string this line makes the view visible, but the
        // isNullOrEmpty check then sets it GONE, so the view ends hidden for both null and "".
        holder.strikeThroughText.isVisible = (card?.footer?.strikeThroughPriceText != null)
        holder.strikeThroughText.text = card?.footer?.strikeThroughPriceText

        holder.percentageText.isVisible = (card?.footer?.percentageText != null)
        holder.percentageText.text = card?.footer?.percentageText

        if (!card?.footer?.strikeThroughPriceText.isNullOrEmpty()) {
            holder.strikeThroughText.visibility = View.VISIBLE
            // Assigning the flag rather than OR'ing it replaces any other paint flags on this
            // view.
            holder.strikeThroughText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.strikeThroughText.visibility = View.GONE
        }

        ViewUtils.loadImageWithPlaceholder(holder.thumbnail, card?.url, R.drawable.course_placeholder)

        // The star is hidden for a null or empty URL, so a recycled holder never keeps the
        // previous card's icon.
        if (!card?.starUrl.isNullOrEmpty()) {
            holder.starIcon.visibility = View.VISIBLE
            ViewUtils.loadImage(holder.starIcon, card?.starUrl)
        } else {
            holder.starIcon.visibility = View.GONE
        }

        // The label appears only when the tag has a heading, so a tag without a heading hides the
        // whole label layout.
        if (card?.tag != null && card.tag?.heading != null) {
            holder.leftLabelLayout.visibility = View.VISIBLE
            val drawable = ErrorLogger.getDrawable(R.drawable.bg_left_label_triangle, context)
            // The triangle drawable takes the tag's triangle colour, or "#FF5454" by default,
            // which matches the label's default background.
            ViewUtils.setDrawableBackgroundColor(drawable, holder.leftLabelTriangle, card.tag?.bgTriangleColor, "#FF5454")
            holder.leftLabelText.text = card.tag?.heading
            ViewUtils.setTextColorSafe(holder.leftLabelText, card.tag?.color, "#ffffff")
            ViewUtils.setBackgroundColorSafe(holder.leftLabelText, card.tag?.bgColor, "#FF5454")
        } else {
            holder.leftLabelLayout.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedCourseViewHolder {
        val view = inflater.inflate(R.layout.item_featured_courses, parent, false)
        return FeaturedCourseViewHolder(view)
    }

    /**
     * The holder is inner so that its click handler can read the adapter's private list, sources
     * and callback.
     */
    inner class FeaturedCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingText: TextView = itemView.findViewById(R.id.textView4)!!
        val priceText: TextView = itemView.findViewById(R.id.textView5)!!
        val strikeThroughText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_striked_price_text)!!
        val percentageText: TextView = itemView.findViewById(R.id.textView7)!!
        val leftLabelLayout: LinearLayout = itemView.findViewById(R.id.ll_left_label)!!
        val leftLabelText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_left_label)!!
        val leftLabelTriangle: TextView = itemView.findViewById(co.april2019.raksha.R.id.iv_left_label_triangle)!!
        val thumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
        var starIcon: ImageView = itemView.findViewById(R.id.img_star_icon)!!

        init {
            // The listener is set once per holder and looks up the card at click time, so a
            // recycled holder reports the card it currently shows.
            itemView.setOnClickListener { view -> onItemClick(this@FeaturedCoursesAdapter, this@FeaturedCourseViewHolder, view) }
        }

        private fun onItemClick(adapter: FeaturedCoursesAdapter, holder: FeaturedCourseViewHolder, it: View) {
            try {
                // If the holder has no adapter position, get throws here, and the catch below
                // skips the analytics event.
                val card = adapter.cards?.get(holder.absoluteAdapterPosition)
                val propertiesMap = HashMap<String, Any>()
                card?.footer?.heading?.let { t -> propertiesMap["heading"] = t }

                WebEngageAnalytics.trackCard(
                    it.context,
                    holder.absoluteAdapterPosition,
                    adapter.sourceType,
                    "course_image_carousel_description_tag_card",
                    deeplink = card?.deeplink,
                    webviewUrl = adapter.paramSource,
                    cacheKey = adapter.sourceName,
                    attributes = propertiesMap
                )
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
            }

            // The lookup is repeated outside the try; an invalid position here yields no card.
            adapter.cards?.getOrNull(holder.absoluteAdapterPosition)?.deeplink?.let { deeplink ->
                deeplink.clickSource = ViewUtils.getAnalyticsScreenName(adapter.paramSource, adapter.sourceName)
                deeplink.paramSource = adapter.paramSource
                DeeplinkRouter.handleDeeplink(adapter.context, deeplink, null)
            }
            // The callback runs on every click, even when no card or deeplink was found.
            adapter.callback.showMessage(adapter.sectionTitle, AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.name)
        }
    }
}
