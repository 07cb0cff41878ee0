/*
 * Renders a pager of buy-now course cards, one page per CardResponseModel, and sends their taps
 * either to the hosting screen's callback or to the deeplink router. For each page,
 * instantiateItem inflates a fresh layout and shows or hides each emblem block depending on
 * whether that emblem is present. It also parses course details from cta2's deeplink into the
 * shared courseInfo field, and then wires the click listeners. Both click paths call
 * trackCardEvent, which reads courseInfo, so the analytics reflect whichever page was instantiated
 * most recently and not the page that was tapped.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.StrikeThroughHelper
import app.util.ViewUtils

import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean

import app.analytics.webengage.WebEngageAnalytics

import app.wellenia.ScheduleCardCallbacks

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.wellenia.revampModels.RecentCourseInfoCardModel

import com.github.siyamed.shapeimageview.RoundedImageView

import com.google.gson.Gson

/**
 * The pager holds no page state of its own; every page is rebuilt from cards[position] each time
 * the pager asks for it, and source and sourceId are only passed through to analytics.
 */
class BuyNowCardAdapter(
    val context: Context,
    val cards: ArrayList<CardResponseModel>?,
    val callback: ScheduleCardCallbacks,
    val source: String?,
    val sourceId: Int
) : PagerAdapter() {
    /**
     * Label passed to callback.showMessage by openCourseOverview; stays null until setCtaText is
     * called.
     */
    private var ctaText: String? = null
    /**
     * Overwritten by every instantiateItem call, including calls for neighbouring pages that the
     * pager prepares before they are visible.
     */
    var courseInfo: RecentCourseInfoCardModel? = null



    fun setCtaText(ctaText: String?) {
        this.ctaText = ctaText
    }

    /**
     * A null or empty ctaText falls back to the BUY_NOW_PAYMENT_CARD enum constant's name, so the
     * result is never empty.
     */
    fun getCtaText(): String {
        return if (!ctaText.isNullOrEmpty()) ctaText!! else AppHelper.HomeCardType.BUY_NOW_PAYMENT_CARD.name
    }

    override fun getCount(): Int {
        return cards?.size ?: 0
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.dynamic_card_buy_now_payment, collection, false) as ViewGroup

        val rvTagList = layout.findViewById<RecyclerView>(R.id.rv_tags)!!
        val tvHeading = layout.findViewById<TextView>(R.id.tv_course_title)!!
        val flDisc = layout.findViewById<LinearLayout>(R.id.ll_coupon_discount)!!
        val ivDiscImage = layout.findViewById<ImageView>(R.id.iv_icon_coupon)!!
        val tvDiscText = layout.findViewById<TextView>(R.id.tv_coupon_discount)!!
        val ivCourseImage = layout.findViewById<RoundedImageView>(R.id.iv_course_image)
        val tvDiscountedAmount = layout.findViewById<TextView>(R.id.tv_disc_price)!!
        val tvPrice = layout.findViewById<TextView>(co.april2019.raksha.R.id.tv_price)!!
        val tvDiscount = layout.findViewById<TextView>(co.april2019.raksha.R.id.tv_discount)!!
        val llPriceInfo = layout.findViewById<LinearLayout>(R.id.ll_price_info)
        val tvPurchaseCourse = layout.findViewById<TextView>(R.id.tv_purchase_course)!!
        val flAppliedCoupon = layout.findViewById<LinearLayout>(R.id.ll_applied_coupon)!!
        val ivCouponApplied = layout.findViewById<ImageView>(R.id.iv_coupon_applied)!!
        val tvCouponApplied = layout.findViewById<TextView>(R.id.tv_applied_coupon)!!

        // A null cards list yields a count of zero, so the pager never asks for a position here;
        // the safe calls only guard against null card entries.
        val card: CardResponseModel? = cards?.get(position)
        tvHeading.text = card?.heading
        ViewUtils.loadImageWithPlaceholder(ivCourseImage, card?.imageUrl, R.drawable.course_placeholder)
        //Discount price text
        flDisc.visibility = (card?.emblem1 != null).visibilityFromBoolean()
        // Each emblem block sets its visibility before the let, so a missing emblem hides its view
        // and leaves that view's text and colours as inflated.
        card?.emblem1?.let {
            tvDiscText.text = it.text
            ivDiscImage.visibility = (it.icon?.let {icon ->

                icon.isNotEmpty()
            }).visibilityFromBoolean()
            ViewUtils.loadImageWithPlaceholder(ivDiscImage, it.icon, R.drawable.ic_list)
            ViewUtils.setTextColorSafe(tvDiscText, it.color, ViewUtils.colorToHex(context, R.color.white))
            // Set background
            var bg: Drawable? = ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_orange_r2, context)
            ViewUtils.setDrawableBackgroundColor(bg, flDisc, it.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }
        //Set Pay now
        tvPurchaseCourse.visibility = (card?.cta2 != null).visibilityFromBoolean()
        card?.cta2?.let {
            tvPurchaseCourse.text = it.text
            ViewUtils.setTextColorSafe(tvPurchaseCourse, it.color, ViewUtils.colorToHex(context, R.color.white))
            var bg: Drawable? = ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_primary_r8, context)
            ViewUtils.setDrawableBackgroundColor(bg, tvPurchaseCourse, it.bgColor, ViewUtils.colorToHex(context, R.color.colorPrimary))
        }

        // emblem3 through emblem5 fill the price row: the discounted amount, the original price
        // (struck through when isTextStrike passes isYes) and the discount label.
        tvDiscountedAmount.visibility = (card?.emblem3 != null).visibilityFromBoolean()
        card?.emblem3?.let {
            tvDiscountedAmount.text = it.text
            ViewUtils.setTextColorSafe( tvDiscountedAmount, it.color, ViewUtils.colorToHex(context, R.color.colorPrimaryText))
        }

        tvPrice.visibility = (card?.emblem4 != null).visibilityFromBoolean()
        card?.emblem4?.let {
            StrikeThroughHelper.setStrikeThrough(it.isTextStrike.isYes(), tvPrice)
            tvPrice.text = it.text
            ViewUtils.setTextColorSafe(tvPrice, it.color, ViewUtils.colorToHex(context, R.color.colorSecondaryText))
        }

        tvDiscount.visibility = (card?.emblem5 != null).visibilityFromBoolean()
        card?.emblem5?.let {
            tvDiscount.text = it.text
            ViewUtils.setTextColorSafe(tvDiscount, it.color, ViewUtils.colorToHex(context, R.color.colorSecondaryText))
            // The green pill background is applied only when emblem5 supplies a non-empty bgColor;
            // otherwise the label keeps the background it was inflated with.
            if (it.bgColor.isNotEmpty()){
                var bg: Drawable? = ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_mild_green_r2, context)
                ViewUtils.setDrawableBackgroundColor(bg, tvDiscount, it.bgColor, ViewUtils.colorToHex(context, R.color.color_6FBA00))
            }
        }
        //Set Applied coupon
        flAppliedCoupon.visibility = (card?.emblem6 != null).visibilityFromBoolean()
        card?.emblem6?.let {
            tvCouponApplied.text = it.text
            ivCouponApplied.visibility = (it.icon?.let { icon -> icon.isNotEmpty()}).visibilityFromBoolean()
            ViewUtils.loadImageWithPlaceholder(ivCouponApplied, it.icon, R.drawable.ic_list)
            ViewUtils.setTextColorSafe(tvCouponApplied, it.color, ViewUtils.colorToHex(context, R.color.white))
            // Set background
            var bg: Drawable? = ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_gradient_orange_r2, context)
            ViewUtils.setDrawableBackgroundColor(bg, flAppliedCoupon, it.bgColor, ViewUtils.colorToHex(context, R.color.white))
        }

        val tagsArray = card?.tagsArray
        // The tag row gets a horizontal layout manager and adapter only when tags exist; an empty
        // or null list leaves the RecyclerView without an adapter.
        if (tagsArray != null && tagsArray.size > 0) {
            rvTagList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            var emblemAdapter = EmblemAdapter(
                card.tagsArray, AppHelper.HomeCardType.BUY_NOW_PAYMENT_CARD.value
            )
            rvTagList.adapter = emblemAdapter
        }

        try {
            // paramFour is expected to hold course details as JSON text. Gson returns null for a
            // null string, which clears courseInfo. Malformed JSON throws, is only printed here,
            // and leaves the previous page's courseInfo in place.
            courseInfo = Gson().fromJson<RecentCourseInfoCardModel>(
                card?.cta2?.deeplink?.paramFour, RecentCourseInfoCardModel::class.java
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        tvPurchaseCourse.setOnClickListener {
            // The comparison ignores case and is false when screen is null. For example, a screen
            // of "payment_checkout" takes the checkout branch, while a null screen falls through
            // to the course overview.
            if ("PAYMENT_CHECKOUT".equals(card?.cta2?.deeplink?.screen, ignoreCase = true)) {
                trackCardEvent(card, position, "course_drop_card_buy_now_click")
                // Both deeplinks go to the host together, so the host decides how to combine the
                // overview link with the checkout link.
                callback.openDeeplinkPair(card?.cta?.deeplink, card?.cta2?.deeplink)
            } else {
                openCourseOverview(card, position)
            }
        }

        layout.setOnClickListener {
            openCourseOverview(card, position)
        }

        // The layout itself is returned as the page key, which is why isViewFromObject can compare
        // the view directly with the key.
        collection.addView(layout)
        return layout
    }

    /**
     * Logs the overview event first, then routes the card's cta deeplink if one exists, and always
     * calls showMessage, even when there is no deeplink.
     */
    fun openCourseOverview(card: CardResponseModel?, position: Int) {
        trackCardEvent(card, position, "course_overview_drop_card")
        card?.cta?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(context, it, null)
        }
        callback.showMessage(getCtaText(), AppHelper.HomeCardType.BUY_NOW_PAYMENT_CARD.name)
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Attribute names mirror the card and course fields. Any exception while building or sending
     * the event is logged and swallowed, so a tap never fails because of analytics.
     */
    fun trackCardEvent(
        card: CardResponseModel?,
        position: Int,
        eventName: String,
    ) {
        try {
            val attributes = hashMapOf<String, Any>()
            card?.heading?.let { attributes["heading"] = it }
            card?.subHeading?.let { attributes["sub_heading"] = it }
            card?.imageUrl?.let { attributes["image_url"] = it }
            card?.text?.let { attributes["text"] = it }
            // course_id is added only when courseList's size passes isGreaterThan(0), and it
            // records just the first entry.
            if (courseInfo?.courseList?.size.isGreaterThan(0)) {
                attributes["course_id"] = "${courseInfo?.courseList?.get(0)}"
            }
            // The card heading replaces courseName only when courseName renders as blank; for
            // example, a courseName of "  " trims to empty and the heading is used.
            val courseName = if ("${courseInfo?.courseName}".trim().isEmpty()) card?.heading else courseInfo?.courseName
            attributes["course_name"] = courseName.toString()
            // These values are written through string templates, so a missing courseInfo field is
            // recorded as text rather than being left out of the map.
            attributes["course_price"] = "${courseInfo?.currentAmount}"
            attributes["has_coupon"] = "${courseInfo?.isCouponApplied.isYes()}"
            attributes["coupon_code"] = "${courseInfo?.couponCode}"
            attributes["is_installment"] = "${courseInfo?.installmentId.isYes()}"
            WebEngageAnalytics.trackCard(
                context,
                position,
                sourceId,
                eventName,
                null,
                card?.cta?.deeplink,
                "drop_card",
                card?.title,
                source,
                attributes
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
