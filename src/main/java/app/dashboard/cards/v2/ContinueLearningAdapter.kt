/*
 * Fills a ViewPager with one page per content model, showing its heading, sub heading, progress
 * bar and two images, and wires a page click that sends a card analytics event and then opens the
 * model's deeplink. instantiateItem inflates the page, adds it to the container and returns the
 * view itself as the page key, which isViewFromObject and destroyItem rely on.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.analytics.webengage.WebEngageAnalytics
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.ContentResponseModel
import java.util.HashMap

class ContinueLearningAdapter(
    private val context: Context,
    private val content: ArrayList<ContentResponseModel>?,
    private val sourceName: String?,
    private val sectionPosition: Int

) : PagerAdapter() {
    var screenName: String? = null
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
    override fun getCount(): Int {
        return content?.size ?: 0
    }
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_continue_learning, collection, false) as ViewGroup
        // A null element still gets an inflated, blank page with no click listener.
        content?.get(position)?.let { model ->
            view.findViewById<TextView>(Id.heading)!!.text = model.heading
            view.findViewById<TextView>(R.id.subHeading)!!.text = model.subHeading
            view.findViewById<ProgressBar>(Id.pb_view_progress)!!.progress = model.progress
            ViewUtils.loadImage(view.findViewById<ImageView>(co.valmera.app.R.id.icon), model.icon)
            ViewUtils.loadImageWithPlaceholder(view.findViewById<ImageView>(Id.iv_thumbnail), model.imageUrl, null)
            view.setOnClickListener {
                val map = HashMap<String, Any>()
                model.heading?.let { map["heading"] = it }
                model.subHeading?.let { map["sub_heading"] = it }
                model.imageUrl?.let { map["image_url"] = it }
                // Progress is always sent, while the nullable strings are added only when present.
                map["percentage_progress"] = model.progress
                // The position passed is the page index captured when this page was created.
                WebEngageAnalytics.trackCard(
                    context,
                    position,
                    sectionPosition,
                    "continue_card",
                    null,
                    model.deeplink,
                    null,
                    null,
                    sourceName,
                    map

                )
                model.deeplink?.let {
                    DeeplinkRouter.handleDeeplink(context, it, null)
                }
            }
        }
        // The page must be attached here, because destroyItem later removes this same view from
        // the container.
        collection.addView(view)
        return view
    }
    /**
     * This matches only because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
