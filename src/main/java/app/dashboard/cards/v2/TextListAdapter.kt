/*
 * Shows CourseListingItemModel entries as rows with a heading, a subtitle and an image, and sends
 * a tapped row to its deeplink. The nullable models list is read at bind time and again at click
 * time by absoluteAdapterPosition. Each click builds a new analytics map from the model, sends it
 * with sectionId and analyticsSource to WebEngageAnalytics.trackCard, and then passes the row's
 * deeplink to DeeplinkRouter.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CourseListingItemModel
import java.util.ArrayList
import java.util.HashMap

class TextListAdapter(
    private val context: Context,
    private val models: ArrayList<CourseListingItemModel>?,
    private val analyticsSource: String?,
    private val sectionId: Int
) : RecyclerView.Adapter<TextListAdapter.TextListViewHolder>() {
    var trackingSource: String? = null

    /**
     * A null list counts as empty, so the adapter shows zero rows.
     */
    override fun getItemCount(): Int = models?.size ?: 0

    /**
     * When epoch is null or -1, the subtitle falls back to subHeading; otherwise a missing text1
     * or text2 adds nothing, so text1 null with text2 " left" gives the formatted date followed by
     * " left".
     */
    override fun onBindViewHolder(holder: TextListViewHolder, position: Int) {
        val model = models?.get(position)
        holder.titleView.text = model?.heading
        // With an epoch set, the subtitle is text1 + formatted date + text2
        holder.subtitleView.text =
            if (model?.epoch != null && model.epoch != -1L) {
                "${model.text1.orEmpty()}${
                    DateFormatUtils.formatMillisFull(model.epoch)
                }${model.text2.orEmpty()}"
            } else model?.subHeading

        ViewUtils.loadImageWithPlaceholder(
            holder.imageView,
            model?.imageUrl,
            null
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextListViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_text_list, parent, false)
        return TextListViewHolder(binding)
    }

    inner class TextListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! on each lookup makes a layout that lacks any of these ids fail when the holder is
         * created, not later at bind.
         */
        val titleView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_test_name)!!
        val subtitleView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_assignee_name)!!
        val imageView: ImageView = itemView.findViewById(R.id.imgDoubleQuotes)!!

        init {
            itemView.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            // Returning on NO_POSITION keeps models.get from being called with -1 during a removal
            // or before layout.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            val model = models?.get(absoluteAdapterPosition)
            try {
                // The map is built fresh on each click and holds only the fields that are non-null
                // on this model.
                val analyticsParams = HashMap<String, Any>().apply {
                    model?.heading?.let { put("heading", it) }
                    model?.subHeading?.let { put("sub_heading", it) }
                    model?.subHeadingIcon?.let { put("sub_heading_ICON", it) }
                    model?.imageUrl?.let { put("image_url", it) }
                    model?.emblem?.text?.let { put("text", it) }
                }
                WebEngageAnalytics.trackCard(
                    context,
                    absoluteAdapterPosition,
                    sectionId,
                    "text_list_card",
                    null,
                    model?.emblem?.deeplink,
                    null,
                    null,
                    analyticsSource,
                    analyticsParams
                )
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
            }
            // Routing runs after the try and outside it, so a tracking failure still navigates; a
            // null models list or a null deeplink does nothing.
            model?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(context, it, null)
            }
        }
    }
}
