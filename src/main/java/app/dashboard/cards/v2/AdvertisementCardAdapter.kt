/*
 * Binds a list of banner cards to RecyclerView items, each showing a heading, a call-to-action
 * label and an optional background image. A click looks the card up by its current adapter
 * position, writes source fields onto its deeplink and routes it, records a WebEngage card event,
 * then passes the source title to the ScheduleCardCallbacks. Item widths are fixed when each view
 * holder is created, from the card count at that moment.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.ScheduleCardCallbacks
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.R.id as ValmeraIds
import co.valmera.app.data.model.wellenia.CardImageResponse

/**
 * A null card list counts as empty, so no items are shown; sourceTitle is mutable and read only at
 * click time, so a value set later is used by later clicks.
 */
class AdvertisementCardAdapter(
    private val context: Context,
    private val cards: ArrayList<CardImageResponse>?,
    var sourceTitle: String?,
    private val screenName: String?,
    private val paramSource: String?,
    private val callback: ScheduleCardCallbacks,
    private val position: Int,
) :
    RecyclerView.Adapter<AdvertisementCardAdapter.AdvertisementViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(holder: AdvertisementViewHolder, position: Int) {
        val card = cards?.get(position)
        card?.let {
            holder.headingView.text = card.heading
            holder.ctaView.text = card.cta?.text
            // Both branches set visibility because holders are recycled: without the GONE branch,
            // a card with no image would keep showing the previous card's picture.
            if (card.bgImage.isNullOrEmpty()) {
                holder.imageView.visibility = View.GONE
            } else {
                holder.imageView.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(holder.imageView, card.bgImage, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvertisementViewHolder {
        val itemView = inflater.inflate(R.layout.item_advertisement_card, parent, false)
        return AdvertisementViewHolder(itemView)
    }

    inner class AdvertisementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView = itemView.findViewById<TextView>(Id.heading)!!
        val ctaView = itemView.findViewById<TextView>(ValmeraIds.cta)!!
        val imageView = itemView.findViewById<ImageView>(co.valmera.app.R.id.image)!!

        init {
            // getOrNull returns null for NO_POSITION (-1) or an index past the end; routing and
            // analytics are then skipped, but the callback below still fires.
            itemView.setOnClickListener { view ->
                val card = cards?.getOrNull(this@AdvertisementViewHolder.absoluteAdapterPosition)
                // The source fields are written onto the deeplink before handleDeeplink, so the
                // router gets them with this click.
                card?.cta?.deeplink?.let { deeplink ->
                    deeplink.paramSource = paramSource
                    // Screen names containing "tutorBannerForSpecific" get a fixed click source;
                    // every other screen derives it from paramSource and screenName.
                    if (screenName?.contains("tutorBannerForSpecific") == true) {
                        deeplink.clickSource = "Home_Screen_Sale_Banner"
                    } else {
                        deeplink.clickSource =
                            ViewUtils.getAnalyticsScreenName(paramSource, screenName)
                    }
                    DeeplinkRouter.handleDeeplink(context, deeplink, null)
                }


                card?.cta?.let {
                    // Tracking errors are caught and logged, so a failure here cannot stop the
                    // callback from running.
                    try {
                        WebEngageAnalytics.trackCard(
                            context,
                            this@AdvertisementViewHolder.absoluteAdapterPosition,
                            position,
                            "banner_carousel_card",
                            null,
                            it.deeplink,
                            paramSource,
                            card?.title, screenName,
                            HashMap()
                        )
                    } catch (ex: java.lang.Exception) {
                        ErrorLogger.logError(ex)
                    }
                }
                callback.showMessage(sourceTitle, AppHelper.HomeCardType.BANNER_CAROUSEL.name)
            }

            // A single banner takes the full width; with several, each takes 80% of it
            val deviceWidth = context.resources.displayMetrics.widthPixels
            // Example: on a 1080-pixel-wide screen with three cards, each item is (1080 *
            // 0.8).toInt() = 864 px; with one card it is 1080 minus 16 dp in pixels. The count is
            // read once per holder.
            if (cards != null && cards.size == 1) {
                itemView.layoutParams =
                    RecyclerView.LayoutParams(deviceWidth - ViewUtils.dpToPxDefault(16f), WRAP_CONTENT)
            } else {
                itemView.layoutParams =
                    RecyclerView.LayoutParams((deviceWidth * 0.8).toInt(), WRAP_CONTENT)
            }
        }
    }

}
