/*
 * Builds one pager page per card from dynamic_card_items_purchased_courses: a title, an image and
 * an optional CTA button whose colours come from the card. instantiateItem adds the layout to the
 * container and returns that same view as the page key, so isViewFromObject is a plain equality
 * check and destroyItem removes that view. Tapping a page records an analytics event, opens the
 * CTA deeplink if one is present, and then reports pageKey to the callback.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import app.wellenia.ScheduleCardCallbacks
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.visibilityFromBoolean
import app.inject.payactivity.isNotEmpty
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import com.github.siyamed.shapeimageview.RoundedImageView

/**
 * screenName and itemSource are only passed through to analytics on click.
 */
class PurchasedCoursesPagerAdapter constructor(
    val context: Context,
    val cards: ArrayList<CardResponseModel>?,
    val callback: ScheduleCardCallbacks,
    val screenName: String?,
    val itemSource: Int
) : PagerAdapter() {

    private var storedPageKey: String? = null
    /**
     * If the stored key is null or empty, the getter returns the CAROUSEL_PURCHASE_CARD_V2 name.
     * For example, after setting "", callers still get that type name.
     */
    var pageKey: String?
        get() = if (storedPageKey.isNullOrEmpty()) AppHelper.HomeCardType.CAROUSEL_PURCHASE_CARD_V2.name else storedPageKey
        set(value) {
            storedPageKey = value
        }

    @Override
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return cards?.size ?: 0
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // The view is inflated unattached and then added explicitly before instantiateItem
        // returns, as PagerAdapter requires.
        val layout = inflater.inflate(R.layout.dynamic_card_items_purchased_courses, collection, false) as ViewGroup
        val ctvCourseTitle = layout.findViewById<TextView>(R.id.tv_course_title)!!
        val ivCourseImage = layout.findViewById<RoundedImageView>(R.id.iv_course_image)
        val tvPurchaseCourse = layout.findViewById<TextView>(R.id.tv_purchase_course)!!
        val card = cards?.get(position)
        ctvCourseTitle.text = card?.heading
        ViewUtils.loadImageWithPlaceholder(ivCourseImage, card?.imageUrl, R.drawable.course_placeholder)
        // The button is hidden whenever the card or its cta is null.
        tvPurchaseCourse.visibility = (card?.cta != null).visibilityFromBoolean()
        card?.cta?.let {
            tvPurchaseCourse.text = it.text
            // The fallback text colour is built from the white colour resource and converted to a
            // hex string, because setTextColorSafe takes string colours.
            ViewUtils.setTextColorSafe(tvPurchaseCourse, it.color, ViewUtils.colorToHex(context, R.color.white))
            // The button background is tinted only when bgColor passes isNotEmpty; otherwise the
            // layout's own background stays.
            if (it.bgColor.isNotEmpty()) {
                val rectangle =
                    ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_primary_r4, context)
                ViewUtils.setDrawableBackgroundColor(
                    rectangle,
                    tvPurchaseCourse,
                    it.bgColor,
                    ViewUtils.colorToHex(context, R.color.colorPrimary)
                )
            }
        }

        // The listener captures this page's card and position at creation, so it keeps working
        // even though nothing rebinds the page.
        layout.setOnClickListener {
            onCardClicked(card, this@PurchasedCoursesPagerAdapter, position, it)
        }
        collection.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private fun onCardClicked(card: CardResponseModel?, adapter: PurchasedCoursesPagerAdapter, itemPosition: Int, view: View) {
        // Analytics is inside the try, so a failure there is only logged, and the deeplink and
        // callback below still run.
        try {
            val data = HashMap<String, Any>()
            // "heading" is added only when both the card and its heading are non-null; otherwise
            // an empty map is sent.
            card?.let {
                it.heading?.let {
                    data["heading"] = it
                }
            }

            WebEngageAnalytics.trackCard(
                adapter.context,
                itemPosition,
                adapter.itemSource,
                "carousel_purchase_v2_card",
                card?.cta,
                card?.cta?.deeplink,
                null,
                card?.title,
                adapter.screenName,
                data
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }

        card?.cta?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(adapter.context, it, null)
        }

        // This runs on every tap, even when the card or deeplink is null, and passes the current
        // pageKey together with the fixed card type name.
        adapter.callback.showMessage(adapter.pageKey, AppHelper.HomeCardType.CAROUSEL_PURCHASE_CARD_V2.name)
    }
}
