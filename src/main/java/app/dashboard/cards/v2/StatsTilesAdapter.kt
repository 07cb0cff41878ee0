/*
 * Turns a list of card models into tappable tiles. onBindViewHolder copies each item's heading,
 * sub heading, icon and colours into a recycled view. The click listener that each view holder
 * installs once sends a card analytics event and then opens the item's deeplink. The listener
 * reads tiles, sectionPosition, cacheKey, sourceTag and screenName at tap time, so their current
 * values shape the event. setScreenName and setTrackingSource both write screenName, so the later
 * call wins.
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
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

/**
 * Stat tiles of a STATS_TILES card: each tile shows a heading (the figure), a sub heading, an icon
 * and its background colour, and opens its deeplink on tap.
 */
open class StatsTilesAdapter(
    private val context: Context,
    private val tiles: ArrayList<CardResponseModel>?,
    private val sourceTag: String?,
    private val sectionPosition: Int,
    private val cacheKey: String?
) : RecyclerView.Adapter<StatsTilesAdapter.TileViewHolder>() {

    /** The horizontal variant passes the cache key as the source. */
    constructor(context: Context, tiles: ArrayList<CardResponseModel>?, cacheKey: String?, sectionPosition: Int) :
            this(context, tiles, cacheKey, sectionPosition, cacheKey)

    /** Screen name sent with click analytics (the card's heading). */
    private var screenName: String? = null

    fun setScreenName(name: String?) {
        screenName = name
    }

    fun setTrackingSource(name: String?) {
        screenName = name
    }

    inner class TileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: LinearLayout = itemView.findViewById(R.id.ll_root)!!
        val image: ImageView = itemView.findViewById(R.id.image)!!
        val heading: TextView = itemView.findViewById(R.id.tv_heading)!!
        val subHeading: TextView = itemView.findViewById(R.id.tv_subheading)!!

        init {
            itemView.setOnClickListener {
                // The position is looked up at tap time because the holder is reused for other
                // items. getOrNull turns RecyclerView.NO_POSITION (-1) or a stale index into null,
                // and the tap is then dropped.
                val item = tiles?.getOrNull(absoluteAdapterPosition) ?: return@setOnClickListener
                // Tracking errors are logged and swallowed so that a failing analytics call cannot
                // stop the navigation below. cacheKey is sent as the source when it is not null;
                // otherwise sourceTag is sent.
                try {
                    val props = HashMap<String, Any>()
                    item.heading?.let { props["heading"] = it }
                    WebEngageAnalytics.trackCard(context, absoluteAdapterPosition, sectionPosition, "stats_tiles_card",
                        null, item.deeplink, null, screenName, cacheKey ?: sourceTag, props)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
                item.deeplink?.let { DeeplinkRouter.handleDeeplink(context, it, null) }
            }
        }
    }

    override fun getItemCount(): Int = tiles?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder =
        TileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stats_tile, parent, false))

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val item = tiles?.get(position) ?: return
        holder.heading.text = item.heading
        ViewUtils.setTextColorSafe(holder.heading, item.headingColor, ViewUtils.colorToHex(context, R.color.colorPrimaryText))
        holder.subHeading.text = item.subHeading ?: item.description
        // The sub heading falls back to description, and the view is hidden only when both are
        // null or empty. For example, subHeading null with description "3 new" shows "3 new".
        holder.subHeading.visibility = if ((item.subHeading ?: item.description).isNullOrEmpty()) View.GONE else View.VISIBLE
        val icon = item.imageUrl ?: item.image
        // Visibility is set in both branches because a recycled holder may still be GONE from an
        // earlier tile that had no icon. imageUrl wins over image when both are set.
        if (icon.isNullOrEmpty()) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            ViewUtils.loadImageWithPlaceholder(holder.image, icon, null)
        }
        ViewUtils.setBackgroundColorSafe(holder.root, item.bgColor, ViewUtils.colorToHex(context, R.color.white))
    }
}
