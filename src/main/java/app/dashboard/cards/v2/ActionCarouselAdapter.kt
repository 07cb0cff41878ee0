/*
 * Binds each card of an ActionCarouselModel into a RecyclerView row that shows a heading and an
 * icon. A tap on a row sends an analytics event and then opens the card's deeplink. The adapter
 * keeps the reference to data.cards that it reads at construction. getItemCount, onBindViewHolder
 * and the click handler all index into that same list by position. Analytics runs inside
 * try/catch, so a tracking failure is logged and navigation still follows.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CourseStoreAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.isTrue
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ActionCarousel.ActionCarouselModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class ActionCarouselAdapter(
    private val mContext: Context,
    private val data: ActionCarouselModel,
    private val screenName: String?,
    private val sourceName: String?,
    private val sourceType: Int,
) : RecyclerView.Adapter<ActionCarouselAdapter.ActionCardViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)
    /**
     * Reference to data.cards is taken once at construction. Every later read goes through this
     * property, not through data.
     */
    private val cards = data.cards


    /**
     * A null card list counts as zero rows.
     */
    override fun getItemCount(): Int = cards?.size ?: 0

    override fun onBindViewHolder(holder: ActionCardViewHolder, position: Int) {
        val model = cards?.get(position)
        model?.let {
            holder.headingView.text = it.heading
            // The card's color and "#000000" as the fallback argument are handed to
            // ViewUtils.setTextColorSafe.
            ViewUtils.setTextColorSafe(holder.headingView, it.color, "#000000")
            // The icon loads from the card's image, with null as the placeholder argument.
            ViewUtils.loadImageWithPlaceholder(holder.iconView, it.image, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionCardViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_major_card, parent, false)
        return ActionCardViewHolder(view)
    }

    /**
     * Inner class so the listener can name the enclosing adapter as this@ActionCarouselAdapter.
     */
    inner class ActionCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView: TextView = itemView.findViewById(co.april2019.raksha.R.id.heading)!!
        val iconView: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_icon)!!

        init {
            // The listener is installed once per holder, not on each bind. The clicked card is
            // therefore found from absoluteAdapterPosition when the click happens.
            itemView.setOnClickListener {
                onItemClick(this@ActionCarouselAdapter, this@ActionCardViewHolder,it)
            }
        }

        /**
         * Sends the analytics event first, then routes the deeplink. Both read the card at
         * absoluteAdapterPosition from the adapter's list.
         */
        private fun onItemClick(adapter: ActionCarouselAdapter, holder: ActionCardViewHolder, view: View) {
            try {
                // Only non-null values are put in the map. A card with a heading and a null image
                // sends only the "heading" key.
                val customParams = HashMap<String, Any>()
                adapter.cards?.get(absoluteAdapterPosition)?.heading?.let {
                    customParams["heading"] = it
                }
                adapter.cards?.get(absoluteAdapterPosition)?.image?.let {
                    customParams["image_url"] = it
                }
                WebEngageAnalytics.trackCard(
                    adapter.mContext,
                    absoluteAdapterPosition,
                    adapter.sourceType,
                    "action_carousel_card",
                    null,
                    adapter.cards?.get(absoluteAdapterPosition)?.cta?.deeplink,
                    adapter.screenName,
                    adapter.cards?.get(absoluteAdapterPosition)?.title,
                    adapter.sourceName,
                    customParams
                )

            } catch (e: Exception) {
                // Any exception while building or sending the event is logged and swallowed, so
                // the deeplink routing below still runs.
                ErrorLogger.logError(e)
            }
            // getOrNull makes an out-of-range position skip navigation. The model, its cta and the
            // deeplink must all be non-null to reach the router.
            adapter.cards?.getOrNull(absoluteAdapterPosition)?.let { model ->
                model.cta?.let { cta ->
                    cta.deeplink?.let { deeplink ->
                        DeeplinkRouter.handleDeeplink(adapter.mContext, deeplink, null)
                        // The second event fires only for the "UTIL_WEBVIEW" screen when the
                        // heading contains "whatsapp". Kotlin's contains is case-sensitive by
                        // default, so "WhatsApp" does not match.
                        if (deeplink.screen.equals("UTIL_WEBVIEW") && adapter.cards[absoluteAdapterPosition].heading?.contains("whatsapp").isTrue()) {
                            // This map is sent empty.
                            val params = HashMap<String, Any>()
                            CourseStoreAnalytics.trackSowClick(adapter.mContext, params)
                        }
                    }
                }
            }
        }
    }

}
