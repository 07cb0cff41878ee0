/*
 * Builds one pager page per card by inflating a course-purchase layout and filling its title,
 * subtitle, image and four optional emblem views. Each emblem view is shown only when its emblem
 * is present, and then takes that emblem's text and colours, with resource colours as fallbacks. A
 * page click goes to the companion's onCardClicked, which records an analytics event and then
 * opens the main emblem's deeplink. The pager matches and removes pages by the view object itself,
 * which instantiateItem returns as its key.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import com.github.siyamed.shapeimageview.RoundedImageView
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.visibilityFromBoolean
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

class DynamicCardPagerAdapter(
    private val context: Context,
    private val cards: ArrayList<CardResponseModel>?,
    private val sourceName: String?,
    private val sourceId: Int,
) : PagerAdapter() {

    var pageTitle: String? = null

    override fun getCount(): Int {
        // A null card list is treated as empty, so the pager shows no pages.
        return cards?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated page view as its key, so identity comparison is
        // enough to match page and view.
        return (view == obj)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the page is added to the container explicitly further
        // down, while passing the parent still gives the layout its params.
        val constraintLayout = inflater.inflate(
            R.layout.dynamic_card_purchase_course, collection, false
        ) as ViewGroup

        // The !! makes a layout that lacks one of these ids fail as soon as the page is built, not
        // later when the view is used.
        val tvTitle: TextView = constraintLayout.findViewById(R.id.tv_course_title)!!
        val tvCourseSubheading: TextView = constraintLayout.findViewById(R.id.tv_course_subheading)!!
        val courseImageView: RoundedImageView = constraintLayout.findViewById(R.id.iv_course_image)!!
        val tvDiscPrice: TextView = constraintLayout.findViewById(R.id.tv_disc_price)!!
        val tvActualPrice: TextView = constraintLayout.findViewById(co.april2019.raksha.R.id.tv_price)!!
        val tvDiscount: TextView = constraintLayout.findViewById(co.april2019.raksha.R.id.tv_discount)!!
        val llPriceInfo: LinearLayout = constraintLayout.findViewById(R.id.ll_price_info)!!
        val tvPurchases: TextView = constraintLayout.findViewById(R.id.tv_purchase_course)!!

        // If the list is null, card is null and every field below is left blank or hidden.
        val card = cards?.get(position)

        tvTitle.text = card?.heading
        tvCourseSubheading.text = card?.subHeading
        ViewUtils.loadImageWithPlaceholder(
            courseImageView, card?.imageUrl, R.drawable.course_placeholder
        )
        // The price strip takes the card's emblem background colour, falling back to the light
        // resource colour given here.
        ViewUtils.setBackgroundColorSafe(llPriceInfo, card?.emblemBgColor, ViewUtils.colorToHex(context, R.color.color_FAFAFA))

        // button emblem
        tvPurchases.visibility = (card?.emblem != null).visibilityFromBoolean()
        // Visibility is set before this block, so a card with no emblem hides the button instead
        // of leaving it in the layout's default state.
        card?.emblem?.let {
            tvPurchases.text = it.text
            ViewUtils.setTextColorSafe(tvPurchases, it.color, ViewUtils.colorToHex(context, R.color.white))
            // The green rounded drawable is the base, and its colour is replaced by the emblem's
            // bgColor, or green when none is given.
            val drawable = ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_green_r2, context)
            ViewUtils.setDrawableBackgroundColor(drawable, tvPurchases, it.bgColor, ViewUtils.colorToHex(context, R.color.green_approved))
        }

        // price info emblems (discounted price)
        tvDiscPrice.visibility = (card?.emblem1 != null).visibilityFromBoolean()
        card?.emblem1?.let {
            tvDiscPrice.text = it.text
            ViewUtils.setTextColorSafe(tvDiscPrice, it.color, ViewUtils.colorToHex(context, R.color.colorPrimaryText))
        }

        // price info emblems (actual price)
        tvActualPrice.visibility = (card?.emblem2 != null).visibilityFromBoolean()
        card?.emblem2?.let {
            tvActualPrice.text = it.text
            ViewUtils.setTextColorSafe(tvActualPrice, it.color, ViewUtils.colorToHex(context, R.color.colorSecondaryText))
            // The flag is OR'd onto the existing paint flags so that other text styling stays, and
            // only the actual price is struck through.
            tvActualPrice.paintFlags = tvActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // price info emblems (discount)
        tvDiscount.visibility = (card?.emblem3 != null).visibilityFromBoolean()
        card?.emblem3?.let {
            tvDiscount.text = it.text
            ViewUtils.setTextColorSafe(tvDiscount, it.color, ViewUtils.colorToHex(context, R.color.colorSecondaryText))
            ViewUtils.setDrawableBackgroundColor(ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_mild_green_r2, context),
                tvDiscount,
                it.bgColor,
                ViewUtils.colorToHex(context, R.color.color_6FBA00)
            )
        }

        // The card and position are captured when the page is built, so a click reports the values
        // from that moment.
        constraintLayout.setOnClickListener {
            onCardClicked(card, this, position,it)
        }

        // The PagerAdapter contract requires the page to be added to the container before its key
        // is returned.
        collection.addView(constraintLayout)

        return constraintLayout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // view is the object that instantiateItem returned, which is always the page's root view.
        collection.removeView(view as View)
    }

    companion object {
        /**
         * JvmStatic exposes the handler as a static method to Java callers.
         */
        @JvmStatic
        fun onCardClicked(card: CardResponseModel?, adapter: DynamicCardPagerAdapter, position: Int, it: View) {
            try {
                // Only non-null card fields are put in the map because its values are typed Any,
                // which is non-null.
                val propertiesMap = HashMap<String, Any>()
                card?.heading?.let { t -> propertiesMap["heading"] = t }
                card?.subHeading?.let { t -> propertiesMap["sub_heading"] = t }
                card?.imageUrl?.let { t -> propertiesMap["image_url"] = t }
                card?.text?.let { t -> propertiesMap["text"] = t }

                WebEngageAnalytics.trackCard(
                    adapter.context,
                    position,
                    adapter.sourceId,
                    "info_3_card",
                    deeplink = card?.emblem?.deeplink,
                    cardTitle = card?.title,
                    cacheKey = adapter.sourceName,
                    attributes = propertiesMap
                )
            } catch (ex: Exception) {
                // An analytics failure is logged and swallowed so that the deeplink navigation
                // below still runs.
                ErrorLogger.logError(ex)
            }

            // Navigation is outside the try, so it runs only when the main emblem has a deeplink,
            // and errors it throws are not caught here.
            card?.emblem?.deeplink?.let { deeplink -> DeeplinkRouter.handleDeeplink(adapter.context, deeplink, null) }
        }
    }
}
