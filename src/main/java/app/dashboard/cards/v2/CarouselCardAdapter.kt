/*
 * Binds a list of carousel card items into recycled rows, each showing a heading, a thumbnail, an
 * optional centre icon, an optional heading icon, a left corner tag and up to three emblem labels.
 * The view holder finds its views once and sets its click listeners once. Those listeners look up
 * the current item by adapter position at tap time and send the whole row, the third emblem and
 * the heading icon to their deeplinks. onBindViewHolder, with bindEmblem for each emblem slot,
 * sets each optional view to VISIBLE or GONE on every bind, so a recycled row does not keep an
 * earlier item's layout. A null items list gives zero rows.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.EmblemModel
import co.valmera.app.data.model.wellenia.carouselFeaturedNew.CarouselCardItemNew
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

/**
 * cacheKey and screenName are read only by the third emblem's click handler, where together they
 * build that deeplink's click source.
 */
class CarouselCardAdapter(
    private val context: Context,
    private val items: ArrayList<CarouselCardItemNew>?,
    private val cacheKey: String,
    private val screenName: String?
) : RecyclerView.Adapter<CarouselCardAdapter.CarouselCardViewHolder>() {

    /**
     * Created once from the constructor context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private val inflater = LayoutInflater.from(context)
    var filter: String? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The `!!` lookups make a layout that lacks one of these ids fail as soon as the holder is
     * created, rather than later during binding.
     */
    inner class CarouselCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView: TextView = itemView.findViewById(R.id.tv_heading)!!
        val leftLabelText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_left_label)!!
        val leftLabelTriangle: ImageView =
            itemView.findViewById(co.april2019.raksha.R.id.iv_left_label_triangle)!!
        val leftLabelContainer: LinearLayout =
            itemView.findViewById(R.id.ll_left_label)!!
        val thumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
        val titleIcon: ImageView = itemView.findViewById(R.id.iv_title_icon)!!
        var centerThumb: ImageView =
            itemView.findViewById(R.id.iv_center_thumb)!!
        val labelContainer1: LinearLayout =
            itemView.findViewById(R.id.ll_label_container1)!!
        val label1Icon: ImageView = itemView.findViewById(R.id.iv_label_1)!!
        val label1Text: TextView = itemView.findViewById(R.id.tv_label_1)!!
        val labelContainer2: LinearLayout =
            itemView.findViewById(R.id.ll_label_container2)!!
        val label2Icon: ImageView = itemView.findViewById(R.id.iv_label_2)!!
        val label2Text: TextView = itemView.findViewById(R.id.tv_label_2)!!
        val labelContainer3: LinearLayout =
            itemView.findViewById(R.id.ll_label_container3)!!
        val label3Icon: ImageView = itemView.findViewById(R.id.iv_label_3)!!
        val label3Text: TextView = itemView.findViewById(R.id.tv_label_3)!!

        /**
         * These listeners are set per holder, not per bind, so they must not capture an item; each
         * one looks up the row's current position when tapped.
         */
        init {
            itemView.setOnClickListener {
                // absoluteAdapterPosition can be NO_POSITION (-1) while a row is being removed;
                // getOrNull then finds no item and the tap does nothing.
                items?.getOrNull(absoluteAdapterPosition)?.deeplink?.let {
                    DeeplinkRouter.handleDeeplink(context, it, null)
                }
            }

            // Only the third emblem slot is clickable. Because it has its own listener, a tap on
            // it is handled here and not by the row listener. The click source is written onto the
            // emblem's deeplink object before routing.
            labelContainer3.setOnClickListener {
                items?.getOrNull(absoluteAdapterPosition)?.let {
                    it.emblem3?.deeplink?.apply {
                        clickSource = ViewUtils.getAnalyticsScreenName(screenName, cacheKey)
                        DeeplinkRouter.handleDeeplink(context, this)
                    }
                }
            }

            titleIcon.setOnClickListener {
                items?.getOrNull(absoluteAdapterPosition)?.let {
                    it.headingIconDeeplink?.apply {
                        DeeplinkRouter.handleDeeplink(context, this)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: CarouselCardViewHolder, position: Int) {
        // position always falls within getItemCount, so get is reached only when items is non-null
        // and the index is in range.
        val item = items?.get(position)
        holder.headingView.text = item?.heading ?: ""
        ViewUtils.loadImageWithPlaceholder(holder.thumbnail, item?.imgUrl, R.drawable.course_placeholder)

        // Center thumbnail (icon)
        if (!item?.iconUrl.isNullOrEmpty()) {
            holder.centerThumb.visibility = View.VISIBLE
            ViewUtils.loadImage(holder.centerThumb, item?.iconUrl)
        } else {
            holder.centerThumb.visibility = View.GONE
        }

        if (!item?.headingIconUrl.isNullOrEmpty()) {
            holder.titleIcon.visibility = View.VISIBLE
            ViewUtils.loadImage(holder.titleIcon, item?.headingIconUrl)
        } else {
            holder.titleIcon.visibility = View.GONE
        }

        // There are three outcomes. A tag with a heading shows the label with its colours. A tag
        // without a heading, or no tag or item at all (the run branch), hides the whole left label
        // container.
        item?.tag?.let { tag ->
            if (tag.heading != null) {
                // The triangle drawable is fetched on every bind and tinted with bgTriangleColor,
                // using "#FF5454" as the fallback argument, which also matches the text background
                // fallback.
                val drawable =
                    ErrorLogger.getDrawable(R.drawable.bg_left_label_triangle, context)
                ViewUtils.setDrawableBackgroundColor(
                    drawable,
                    holder.leftLabelTriangle,
                    tag.bgTriangleColor,
                    "#FF5454"
                )

                holder.leftLabelContainer.visibility = View.VISIBLE
                holder.leftLabelText.text = tag.heading
                ViewUtils.setTextColorSafe(holder.leftLabelText, tag.color, "#ffffff")
                ViewUtils.setBackgroundColorSafe(holder.leftLabelText, tag.bgColor, "#FF5454")
            } else {
                holder.leftLabelContainer.visibility = View.GONE
            }
        } ?: run {
            holder.leftLabelContainer.visibility = View.GONE
        }

        // Bind labels / emblems
        bindEmblem(item?.emblem1, holder.label1Icon, holder.label1Text, holder.labelContainer1)
        bindEmblem(item?.emblem2, holder.label2Icon, holder.label2Text, holder.labelContainer2)
        bindEmblem(item?.emblem3, holder.label3Icon, holder.label3Text, holder.labelContainer3)
    }

    /**
     * A null model hides the whole container. A non-null model shows the container and then
     * decides text and icon separately, so an emblem with an icon but null or empty text shows
     * just the icon.
     */
    fun bindEmblem(model: EmblemModel?, iv: ImageView, tv: TextView, ll: LinearLayout) {
        if (model != null) {
            ll.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(model.text ?: "")) {
                tv.visibility = View.VISIBLE
                tv.text = model.text
                ViewUtils.setTextColorSafe(tv, model.color, "#333333")
                // A null bgColor falls back to white. A malformed colour string also falls
                // back to white.
                ViewUtils.setDrawableColorFilter(
                    ll.background,
                    try {
                        Color.parseColor(
                            model.bgColor ?: "#FFFFFF"
                        )
                    } catch (e: Exception) {
                        Color.WHITE
                    }
                )
            } else {
                tv.visibility = View.GONE
            }
            // The icon is loaded with no placeholder, so nothing is drawn until the image arrives.
            if (!TextUtils.isEmpty(model.icon ?: "")) {
                iv.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(iv, model.icon, null)
            } else {
                iv.visibility = View.GONE
            }
        } else {
            ll.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselCardAdapter.CarouselCardViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = inflater.inflate(R.layout.item_featured_courses_new, parent, false)
        return CarouselCardViewHolder(view)
    }
}
