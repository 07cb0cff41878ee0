/*
 * Supplies the pages of a ViewPager of course-purchase cards, inflating one page per card, filling
 * it from the card model and adding it to the container. Each page has a heading and image, emblem
 * slots for a coupon, discounted price, struck-through price and discount badge, a tag row and a
 * purchase button. Each emblem slot and the button are shown only when their model field is
 * present. The inflated View is itself the page key, which instantiateItem, destroyItem and
 * isViewFromObject all rely on. A click on a page records analytics, routes the deeplink, then
 * reports the title to the callbacks.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.R.id as ValmeraIds
import co.valmera.app.data.model.wellenia.CardResponseModel
import com.github.siyamed.shapeimageview.RoundedImageView
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.ScheduleCardCallbacks
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.StrikeThroughHelper
import app.util.ViewUtils

class CourseCardPagerAdapter(
    val context: Context,
    val cards: ArrayList<CardResponseModel>?,
    val callback: ScheduleCardCallbacks,
    val source: String?, val position: Int,
) : PagerAdapter() {

    private var title: String? = null

    /**
     * Falls back to the PURCHASE_COURSE_DESIGN_CARD_NEW type name when no title was set or it is
     * empty, so the click callback always gets a non-empty label.
     */
    fun getTitle(): String? {
        return if (title.isNullOrEmpty()) AppHelper.HomeCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.name else title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * The cast holds because instantiateItem returns the inflated View as the page object.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return cards?.size ?: 0
    }

    /**
     * The layout is inflated with attachToRoot false and added to the container only at the end,
     * after every field and listener is set.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dynamic_card_purchase_course_new, collection, false) as ViewGroup

        val tagsView = view.findViewById<RecyclerView>(ValmeraIds.rv_tags)!!
        val courseTitle = view.findViewById<TextView>(ValmeraIds.tv_course_title)!!
        val couponDiscountView = view.findViewById<LinearLayout>(ValmeraIds.ll_coupon_discount)!!
        val couponIcon = view.findViewById<ImageView>(ValmeraIds.iv_icon_coupon)!!
        val couponDiscount = view.findViewById<TextView>(ValmeraIds.tv_coupon_discount)!!
        val courseImage = view.findViewById<RoundedImageView>(ValmeraIds.iv_course_image)
        val discountPrice = view.findViewById<TextView>(ValmeraIds.tv_disc_price)!!
        val price = view.findViewById<TextView>(Id.tv_price)!!
        val discount = view.findViewById<TextView>(Id.tv_discount)!!
        val priceInfo = view.findViewById<LinearLayout>(ValmeraIds.ll_price_info)
        val purchaseCourse = view.findViewById<TextView>(ValmeraIds.tv_purchase_course)!!
        val model = cards?.get(position)

        courseTitle.text = model?.heading
        ViewUtils.loadImageWithPlaceholder(courseImage, model?.imageUrl, R.drawable.course_placeholder)

        // Each slot's visibility is set before its let-block, so a missing emblem hides its slot;
        // inside the block, server colours are applied with a fallback colour passed alongside.
        couponDiscountView.visibility = (model?.emblem1 != null).visibilityFromBoolean()

        model?.emblem1?.let {
            couponDiscount.text = it.text
            couponIcon.visibility = it.icon?.isNotEmpty().visibilityFromBoolean()
            ViewUtils.loadImageWithPlaceholder(couponIcon, it.icon, R.drawable.ic_list)
            ViewUtils.setTextColorSafe(couponDiscount, it.color, ViewUtils.colorToHex(context, R.color.white))
            ViewUtils.setDrawableBackgroundColor(ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_orange_r2, context),
                couponDiscountView, it.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }

        purchaseCourse.visibility = (model?.cta != null).visibilityFromBoolean()
        model?.cta?.let {
            purchaseCourse.text = it.text
            ViewUtils.setTextColorSafe(purchaseCourse, it.color, ViewUtils.colorToHex(context, R.color.white))
            ViewUtils.setDrawableBackgroundColor(ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_primary_r8, context),
                purchaseCourse, it.bgColor, ViewUtils.colorToHex(context, R.color.colorPrimary))
        }

        discountPrice.visibility = (model?.emblem3 != null).visibilityFromBoolean()
        model?.emblem3?.let {
            discountPrice.text = it.text
            ViewUtils.setTextColorSafe(discountPrice, it.color, ViewUtils.colorToHex(context, R.color.colorPrimaryText))
        }

        price.visibility = (model?.emblem4 != null).visibilityFromBoolean()
        model?.emblem4?.let {
            // The price emblem's isTextStrike flag decides whether the strike-through is drawn, so
            // a price can also show unstruck.
            StrikeThroughHelper.setStrikeThrough(it.isTextStrike.isYes(), price)
            price.text = it.text
            ViewUtils.setTextColorSafe(price, it.color, ViewUtils.colorToHex(context, R.color.colorSecondaryText))
        }

        discount.visibility = (model?.emblem5 != null).visibilityFromBoolean()
        model?.emblem5?.let {
            discount.text = it.text
            ViewUtils.setTextColorSafe(discount, it.color, ViewUtils.colorToHex(context, R.color.colorSecondaryText))

            // The green badge background is applied only when a background colour is given;
            // otherwise the layout's own background stays.
            if (it.bgColor.isNotEmpty()) {
                ViewUtils.setDrawableBackgroundColor(ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_mild_green_r2, context),
                    discount, it.bgColor, ViewUtils.colorToHex(context, R.color.color_6FBA00))
            }
        }

        // The horizontal tag row gets a layout manager and EmblemAdapter only when tags exist;
        // with no tags the RecyclerView has no adapter and shows nothing.
        if (model?.tagsArray != null && model.tagsArray!!.size > 0) {
            tagsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            tagsView.adapter = EmblemAdapter(model.tagsArray, AppHelper.HomeCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.value)
        }

        view.setOnClickListener {
            try {
                // Only non-null model fields go into the attribute map, as strings, so the event
                // carries only the fields the card has.
                val ctaAttributes = HashMap<String, Any>()
                if (model?.heading != null) ctaAttributes["heading"] = model.heading.toString()
                if (model?.subHeading != null) ctaAttributes["sub_heading"] = model.subHeading.toString()
                if (model?.imageUrl != null) ctaAttributes["image_url"] = model.imageUrl.toString()
                if (model?.text != null) ctaAttributes["text"] = model.text.toString()

                // Here position is the page index and this.position is the adapter's constructor
                // value, because this inside the lambda is the adapter; tracking runs inside the
                // try, so a failure is logged and routing still happens.
                WebEngageAnalytics.trackCard(
                    context, position, this.position, "info_4_card", null, model?.cta?.deeplink,
                    null, model?.title, source, ctaAttributes
                )
            } catch (ex: Exception) {
                ErrorLogger.logError(ex)
            }
            // Pages without a CTA deeplink skip routing but still notify the callback.
            model?.cta?.deeplink?.let { deeplink -> DeeplinkRouter.handleDeeplink(context, deeplink, null) }
            callback.showMessage(getTitle(), AppHelper.HomeCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.name)
        }

        collection.addView(view)
        return view
    }

    /**
     * Matches a page by equality with the object returned from instantiateItem, which is that same
     * View.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
