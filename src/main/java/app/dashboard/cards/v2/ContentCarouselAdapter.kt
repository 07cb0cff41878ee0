package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardImageResponse
import java.util.HashMap

/**
 * A RecyclerView adapter used within a card to display a carousel of images
 * or video thumbnails. Parent adapter provides `cards` list of type [CardImageResponse].
 */
class ContentCarouselAdapter(
    private val context: Context,
    private val cards: ArrayList<CardImageResponse>?,
    private val sourceType: Int,
    private val sourceName: String?,
    private val sectionPosition: Int
) : RecyclerView.Adapter<ContentCarouselAdapter.CarouselViewHolder>() {

    /** Screen name set by the owner of this adapter. */
    var screenName: String? = null

    /**
     * View holder for individual carousel items. Each item contains a thumbnail image and an
     * icon shown for video entries. Click events trigger analytics and deeplink navigation.
     */
    inner class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The ids come from another module's R class aliased as Id; the layout must declare these
         * ids or findViewById throws on a non-null type.
         */
        val thumbnail: ImageView = itemView.findViewById(Id.iv_thumbnail)!!
        val icon: ImageView = itemView.findViewById(Id.iv_icon)!!

        init {
            // One listener per holder; the clicked item is looked up at click time from the
            // holder's current position, not captured at bind.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val additional = HashMap<String, Any>()
                // The type and src keys are only added when present, so the analytics map never
                // holds null values.
                cards?.get(absoluteAdapterPosition)?.let { card ->
                    card.type?.let { additional["type"] = it }
                    card.src?.let { additional["src"] = it }
                }
                WebEngageAnalytics.trackCard(
                    context,
                    absoluteAdapterPosition,
                    sectionPosition,
                    "content_carousel_card",
                    cards?.get(absoluteAdapterPosition)?.cta,
                    cards?.get(adapterPosition)?.deeplink,
                    null,
                    cards?.get(absoluteAdapterPosition)?.title,
                    sourceName,
                    additional
                )
                // Navigation runs after tracking and is skipped when the item has no deeplink.
                cards?.get(adapterPosition)?.deeplink?.let { deeplink ->
                    DeeplinkRouter.handleDeeplink(context, deeplink, null)
                }
            }
        }
    }

    /**
     * A null list shows an empty carousel rather than failing.
     */
    override fun getItemCount(): Int = cards?.size ?: 0

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = cards?.get(position)
        // Visibility is set on both branches so a recycled holder never keeps a video icon from an
        // earlier item.
        holder.icon.visibility =
            if (item?.type == "VIDEO") View.VISIBLE else View.GONE
        ViewUtils.loadImageWithPlaceholder(holder.thumbnail, item?.src, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_content_carousel, parent, false)
        return CarouselViewHolder(v)
    }
}
