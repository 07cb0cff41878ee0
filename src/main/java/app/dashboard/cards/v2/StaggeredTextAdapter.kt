/*
 * Shows a list of text items from the staggered text model, each heading drawn in the item's
 * colour. onCreateViewHolder inflates staggered_item, the holder finds its heading view once and
 * sets the click listener, and onBindViewHolder sets text and colour. A click sends a
 * "staggered_text_card" analytics event with the item's heading and deeplink, then routes the
 * deeplink.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.webengage.WebEngageAnalytics
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.StaggeredText.StaggeredTextItemModel

import java.util.HashMap

class StaggeredTextAdapter(
    private val mContext: Context,
    private val items: ArrayList<StaggeredTextItemModel>?,
    private val paramSource: String?,
    private val cacheKey: String?,
    private val sectionIndex: Int
) : RecyclerView.Adapter<StaggeredTextAdapter.StaggeredTextViewHolder>() {

    var sourceName: String? = null
    private val inflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: StaggeredTextViewHolder, position: Int) {
        // A null entry returns early and leaves the recycled holder's previous text in place.
        val item = items?.get(position) ?: return
        holder.headingText.text = item.heading
        // "#000000" is passed as the default colour argument next to item.color.
        ViewUtils.setTextColorSafe(holder.headingText, item.color, "#000000")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaggeredTextViewHolder {
        val view = inflater.inflate(R.layout.staggered_item, parent, false)
        return StaggeredTextViewHolder(view)
    }

    inner class StaggeredTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingText: TextView = itemView.findViewById(co.april2019.raksha.R.id.heading)!!

        init {
            itemView.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            try {
                // At a stale position get throws; the catch logs it, and getOrNull below still
                // guards navigation.
                val item = items?.get(absoluteAdapterPosition)
                // No extra properties are sent, so an empty map is passed.
                WebEngageAnalytics.trackCard(
                    mContext,
                    absoluteAdapterPosition,
                    sectionIndex,
                    "staggered_text_card",
                    null,
                    item?.deeplink,
                    paramSource,
                    item?.heading,
                    cacheKey,
                    HashMap()
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }

            items?.getOrNull(absoluteAdapterPosition)?.deeplink?.let { deeplink ->
                DeeplinkRouter.handleDeeplink(mContext, deeplink)
            }
        }
    }
}
