/*
 * Builds one ViewPager page per LiveClassResponse from item_live_classes. Each page shows a
 * heading, a thumbnail, a label chip and up to three emblem chips. bindLabel and bindEmblem follow
 * one pattern: a chip appears only when its Label has non-empty text, and its background drawable
 * is tinted from bgColor. Each chip catches and logs its own exceptions, so later chips are still
 * bound. bindEmblem also toggles an icon, and when either epoch is set it shows a date range built
 * by setDateRangeText. The inflated layout is both the child added to the pager and the returned
 * page key. A tap records analytics before following the class deeplink.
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
import androidx.viewpager.widget.PagerAdapter
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.DynamicCardBindingView
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.LiveClassResponse
import co.valmera.app.data.model.videostore.course.Label

class LiveClassPagerAdapter(
    private val mContext: Context,
    private val liveClasses: ArrayList<LiveClassResponse>?,
    private val listener: DynamicCardBindingView?,
    private val sourceName: String?,
    private val sourceType: Int,
) : PagerAdapter() {
    var filter: String? = null


    /**
     * A null list gives zero pages.
     */
    override fun getCount(): Int = liveClasses?.size ?: 0

    /**
     * Identity comparison works because instantiateItem returns the layout itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // attachToRoot is false because the layout is added to the collection explicitly before
        // returning.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.item_live_classes, collection, false) as ViewGroup
        val liveClassResponse = liveClasses?.get(position)
        // A null entry still produces an added page, but it stays unbound and has no click
        // listener.
        liveClassResponse?.let { liveClass ->
            layout.findViewById<TextView>(co.april2019.raksha.R.id.heading)!!.text = liveClass.heading
            ViewUtils.loadImageWithPlaceholder(layout.findViewById<ImageView>(co.april2019.raksha.R.id.iv_thumbnail), liveClass.imageUrl, null)
            // emblem1 feeds the label chip, while emblem2 to emblem4 feed llEmblem1 to llEmblem3.
            // The numbering is offset by one.
            bindLabel(
                liveClass.emblem1,
                layout.findViewById<LinearLayout>(co.april2019.raksha.R.id.llLabel)!!,
                layout.findViewById<TextView>(co.april2019.raksha.R.id.tv_label)!!
            )

            // First emblem
            bindEmblem(
                liveClass.emblem2,
                layout.findViewById<LinearLayout>(R.id.llEmblem1)!!,
                layout.findViewById<TextView>(R.id.tv_emblem1)!!,
                layout.findViewById<ImageView>(R.id.iv_emblem1)
            )

            // Second emblem
            bindEmblem(
                liveClass.emblem3,
                layout.findViewById<LinearLayout>(R.id.llEmblem2)!!,
                layout.findViewById<TextView>(R.id.tv_emblem2)!!,
                layout.findViewById<ImageView>(R.id.iv_emblem2)
            )

            // Third emblem
            bindEmblem(
                liveClass.emblem4,
                layout.findViewById<LinearLayout>(R.id.llEmblem3)!!,
                layout.findViewById<TextView>(R.id.tv_emblem3)!!,
                layout.findViewById<ImageView>(R.id.iv_emblem3)
            )

            // The listener captures this page's liveClass and position.
            layout.setOnClickListener {
                onCardClick(liveClass, this@LiveClassPagerAdapter, position, it)
            }
        }
        collection.addView(layout)
        return layout
    }

    private fun bindLabel(label: Label?, container: LinearLayout, textView: TextView) {
        try {
            // Null or empty text hides the container with GONE, so it takes no layout space.
            if (label != null && !TextUtils.isEmpty(label.text)) {
                container.visibility = View.VISIBLE
                // Color.parseColor throws on an unparseable bgColor. The catch then logs it after
                // the container has already been made visible, but before the text is set.
                ViewUtils.setDrawableColorFilter(container.background, Color.parseColor(label.bgColor))
                textView.text = label.text
                ViewUtils.setTextColorSafe(textView, label.color, "#FFFFFF")
            } else {
                container.visibility = View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * imageView is nullable, so the icon toggles below use safe calls and are skipped when it is
     * null.
     */
    private fun bindEmblem(
        label: Label?,
        container: LinearLayout,
        textView: TextView,
        imageView: ImageView?
    ) {
        try {
            if (label != null && !TextUtils.isEmpty(label.text)) {

                // The icon is shown only when iconUrl is non-empty. Otherwise it is hidden while
                // the chip text still shows.
                if (!TextUtils.isEmpty(label.iconUrl)) {
                    imageView?.visibility = View.VISIBLE
                    ViewUtils.loadUserAvatarWithFallback(imageView, label.iconUrl, null)

                } else {
                    imageView?.visibility = View.GONE
                }
                container.visibility = View.VISIBLE
                ViewUtils.setDrawableColorFilter(container.background, Color.parseColor(label.bgColor))
                // If either epoch is non-null, the text comes from label.txt plus the formatted
                // range instead of label.text. Visibility above still depends on label.text being
                // non-empty.
                if (label.epoch1 != null || label.epoch2 != null) {
                    setDateRangeText(textView, label.txt, label.epoch1, label.epoch2)
                } else {
                    textView.text = label.text
                }
                // "#DE000000" is passed as the fallback color argument.
                ViewUtils.setTextColorSafe(textView, label.color, "#DE000000")
            } else {
                container.visibility = View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * Concatenates an optional prefix, the start date-time, then " - " and the end date-time,
     * skipping each part that is null. With prefix "Starts " and both epochs set, the result is
     * "Starts <start> - <end>". With only a start, the result is the start alone.
     */
    private fun setDateRangeText(
        tvLabel: TextView,
        label: String?,
        startEpoch: Long?,
        endEpoch: Long?
    ) {
        var dateRange = ""
        if (label != null) {
            dateRange += label
        }
        if (startEpoch != null) {
            // Date and time are formatted separately and placed into the
            // comma_separated_full_date_time string resource.
            dateRange += String.format(
                tvLabel.context.getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.formatMillis(startEpoch, DateFormatUtils.dateFormat),
                DateFormatUtils.formatMillis(startEpoch, DateFormatUtils.timeFormat)
            )
        }

        // With a null startEpoch and a set endEpoch, the text reads the prefix followed directly
        // by " - " and the end.
        if (endEpoch != null) {
            dateRange += " - " + String.format(
                tvLabel.context.getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.formatMillis(endEpoch, DateFormatUtils.dateFormat),
                DateFormatUtils.formatMillis(endEpoch, DateFormatUtils.timeFormat)
            )
        }

        tvLabel.text = dateRange
    }

    companion object {
        /**
         * Analytics and navigation run in sequence without a try/catch, so navigation happens only
         * if trackCard returns normally.
         */
        private fun onCardClick(liveClass: LiveClassResponse, adapter: LiveClassPagerAdapter, position: Int, view: View) {
            val customParams = HashMap<String, Any>()
            val heading = liveClass.heading
            if (heading != null) {
                customParams["heading"] = heading
            }

            // The deeplink goes in the same argument slot ActionCarouselAdapter uses. The screen
            // name and title slots are null.
            WebEngageAnalytics.trackCard(
                adapter.mContext,
                position,
                adapter.sourceType,
                "live_session_card",
                null,
                liveClass.deeplink,
                null,
                null,
                adapter.sourceName,
                customParams
            )

            val deeplink = liveClass.deeplink
            // Without a deeplink, the tap is tracked but navigates nowhere.
            if (deeplink != null) {
                DeeplinkRouter.handleDeeplink(adapter.mContext, deeplink, null)
            }
        }
    }

}
