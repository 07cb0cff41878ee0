/*
 * Shows a horizontal carousel of featured cards, each with a heading, star icon, thumbnail and an
 * optional coloured tag label. onCreateViewHolder picks one of two row layouts from cacheKey, and
 * onBindViewHolder fills the views the holder found once at creation. A click does three things in
 * order: it sends a card analytics event carrying the heading and image URL, it routes the card's
 * deeplink after stamping it with source values, and it reports to the callback with pageSource,
 * which the caller assigns.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.ScheduleCardCallbacks
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CarouselFeaturedCardContentModel

/**
 * A null cards list gives zero rows. sectionIndex and cacheKey are only passed into analytics, and
 * cacheKey also chooses the layout.
 */
class CarouselAdapter(
    private val mContext: Context,
    private val cards: ArrayList<CarouselFeaturedCardContentModel>?,
    private val columnCount: Int,
    private val cacheKey: String?,
    private val paramSource: String?,
    private val adapterCallback: ScheduleCardCallbacks,
    private val sectionIndex: Int
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    /**
     * Passed to adapterCallback.showMessage on every click, so it stays null unless the owner
     * assigns it first.
     */
    var pageSource: String? = null
    private val inflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = cards?.size ?: 0

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // A null entry returns early, so a recycled holder keeps whatever the previous row bound
        // into it.
        val card = cards?.get(position) ?: return
        holder.headingText.text = card.footer?.heading
        ViewUtils.loadImage(holder.starIcon, card.starUrl)
        ViewUtils.loadImageWithPlaceholder(holder.thumbnail, card.url, R.drawable.course_placeholder)

        // The else branch must stay because holders are recycled; without it, a row with no tag
        // could show a label left over from an earlier row.
        if (!card.tag?.heading.isNullOrEmpty()) {
            holder.labelContainer.visibility = View.VISIBLE
            holder.labelText.text = card.tag?.heading
            // Each hex literal is passed as the default colour argument to the helper, next to the
            // server-supplied tag colour.
            ViewUtils.setTextColorSafe(holder.labelText, card.tag?.color, "#FFFFFF")
            ViewUtils.setBackgroundColorSafe(holder.labelText, card.tag?.bgColor, "#FF5454")
            ViewUtils.setColorFilterSafe(holder.labelTriangle, card.tag?.bgTriangleColor, "#FF5454")
        } else {
            holder.labelContainer.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // Only these five cache keys use the course layout; any other key, including null, uses
        // item_trending, so both layouts need every view ID the holder looks up.
        val layoutResId =
            if (cacheKey == "personalHomeScreenPurchasedCourseCache"
                || cacheKey == "carousal_purchased_cache"
                || cacheKey == "recommended_student_cache"
                || cacheKey == "global_tutor_top_selling_cache"
                || cacheKey == "global_tutor_recommended_cache"
            ) R.layout.item_trending_for_course
            else R.layout.item_trending
        val view = inflater.inflate(layoutResId, parent, false)
        return CarouselViewHolder(view)
    }

    /**
     * Looks up its six views once and attaches the click listener in init, so binding only sets
     * content.
     */
    inner class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val starIcon: ImageView = itemView.findViewById(R.id.img_star_icon)!!
        val labelText: TextView = itemView.findViewById(R.id.tv_label_text)!!
        val headingText: TextView = itemView.findViewById(R.id.tv_heading)!!
        val thumbnail: ImageView = itemView.findViewById(R.id.img_thumbnail)!!
        val labelTriangle: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_left_label_triangle)!!
        val labelContainer: LinearLayout = itemView.findViewById(R.id.ll2)!!

        init {
            itemView.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            try {
                // The position is read when the click happens. If the row was removed, the index
                // is -1 and get throws; the catch below logs it so the deeplink step still runs.
                val card = cards?.get(absoluteAdapterPosition)
                // Keys are added only for non-null values, so the map may reach trackCard empty.
                val props = hashMapOf<String, Any>().apply {
                    card?.footer?.heading?.let { put("heading", it) }
                    card?.url?.let { put("image_url", it) }
                }
                WebEngageAnalytics.trackCard(
                    mContext,
                    absoluteAdapterPosition,
                    sectionIndex,
                    "image_carousel_title_tag_card",
                    null,
                    card?.deeplink,
                    paramSource,
                    null,
                    cacheKey,
                    props
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }

            // getOrNull quietly skips a stale position. The deeplink object is changed in place,
            // so the card's model keeps these clickSource and paramSource values after routing.
            cards?.getOrNull(absoluteAdapterPosition)?.deeplink?.let { deeplink ->
                deeplink.clickSource = ViewUtils.getAnalyticsScreenName(paramSource, "recommended_student_cache")
                deeplink.paramSource = paramSource
                DeeplinkRouter.handleDeeplink(mContext, deeplink)
            }

            // Runs after the deeplink step and also fires when the card has no deeplink.
            adapterCallback.showMessage(pageSource, AppHelper.HomeCardType.IMAGE_CAROUSEL_TITLE_TAG.name)
        }
    }
}
