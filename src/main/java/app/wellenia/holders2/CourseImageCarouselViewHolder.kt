/*
 * Renders one course card from a CardResponseModel into a DynamicCardPopularCourseBinding: title,
 * image, a preview badge, a purchase button, discounted and struck-through prices, a discount
 * badge, an extra-coupon row and a horizontal tag list. bind must be called for each model the
 * holder shows. It sets every section's visibility from whether that part of the model is present,
 * so a recycled holder hides sections the new card lacks. Tapping the card root goes through
 * onCardClick, which logs an analytics event, follows the CTA deeplink if there is one and then
 * reports to adapterCallback using cardKey.
 */
package app.wellenia.holders2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.dashboard.cards.v2.EmblemAdapter
import app.wellenia.ScheduleCardCallbacks
import app.inject.payactivity.invisibleFromBoolean
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.DynamicCardPopularCourseBinding
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.StrikeThroughHelper
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

class CourseImageCarouselViewHolder(
    private val binding: DynamicCardPopularCourseBinding,
    private val adapterCallback: ScheduleCardCallbacks,
    private val cacheKey: String?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Key passed to adapterCallback on click; a null or empty value reads back as
     * COURSE_IMAGE_CAROUSEL_V2.name, so the getter never returns null.
     */
    var cardKey: String? = null
        get() {
            return if (field.isNullOrEmpty()) AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_V2.name else field
        }

    /**
     * The order is tracking, then navigation, then the callback; the callback runs even when the
     * model has no CTA deeplink.
     */
    private fun onCardClick(cardResponseModel: CardResponseModel, view: View) {
        try {
            val eventMap = HashMap<String, Any>()
            cardResponseModel.heading?.let {
                eventMap["heading"] = it
            }

            cardResponseModel.subHeading?.let {
                eventMap["sub_heading"] = it
            }
            // Sends the heading and sub-heading (only those present), the holder's
            // absoluteAdapterPosition at tap time and the cacheKey given at construction.
            WebEngageAnalytics.trackCard(
                binding.root.context,
                -1,
                this.absoluteAdapterPosition,
                "course_image_carousel_v2_card",
                cardResponseModel.cta,
                cardResponseModel.emblem?.deeplink,
                null,
                cardResponseModel.title,
                cacheKey,
                eventMap
            )
        } catch (e: java.lang.Exception) {
            // Any exception from building or sending the event is only logged, so navigation and
            // the callback below still run.
            ErrorLogger.logError(e)
        }

        cardResponseModel.cta?.deeplink?.let {
            DeeplinkRouter.handleDeeplink(binding.root.context, it, null)
        }
        // Reports with the resolved cardKey and the CAROUSEL_PURCHASE_CARD_V2 name, not this
        // card's own type name.
        adapterCallback.showMessage(cardKey, AppHelper.HomeCardType.CAROUSEL_PURCHASE_CARD_V2.name)
    }

    /**
     * Colors from the model are applied through setTextColorSafe or setDrawableBackgroundColor
     * with a resource color passed as the fallback; for example, the purchase button text falls
     * back to white and its background to colorPrimary.
     */
    fun bind(cardResponseModel: CardResponseModel) {
        binding.apply {
            tvCourseTitle.text = cardResponseModel.heading
            ViewUtils.loadImageWithPlaceholder(
                ivCourseImage,
                cardResponseModel.imageUrl,
                R.drawable.course_placeholder
            )

            val context = root.context
            binding.llPreview.visibility = (cardResponseModel.emblem != null).visibilityFromBoolean()
            cardResponseModel.emblem?.let {
                tvPreview.text = it.text
                ViewUtils.setTextColorSafe(
                    tvPreview,
                    it.color,
                    ViewUtils.colorToHex(context, R.color.white)
                )

                // The icon's visibility and its image load both depend on icon being non-empty;
                // with an empty icon no load is made.
                ivPreview.visibility = it.icon.isNotEmpty().invisibleFromBoolean()

                if (it.icon.isNotEmpty()) {
                    ViewUtils.loadImageWithPlaceholder(
                        ivPreview,
                        it.icon,
                        R.drawable.shape_rectangle_gray_outline_white_filled_r4
                    )
                }


                // The value text is set even when it is empty; only its visibility follows the
                // emptiness check.
                tvPreviewValue.visibility = it.value.isNotEmpty().invisibleFromBoolean()
                tvPreviewValue.text = it.value

                ViewUtils.setDrawableBackgroundColor(
                    ErrorLogger.getDrawable(R.drawable.shape_rectangle_gray_outline_white_filled_r4,context),
                    llPreview,
                    it.bgColor,
                    ViewUtils.colorToHex(context, R.color.white)
                )

            }

            tvPurchaseCourse.visibility = (cardResponseModel.cta != null).visibilityFromBoolean()
            cardResponseModel.cta?.let {
                tvPurchaseCourse.text = it.text
                ViewUtils.setTextColorSafe(
                    tvPurchaseCourse,
                    it.color,
                    ViewUtils.colorToHex(context, R.color.white)
                )

                ViewUtils.setDrawableBackgroundColor(
                    ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_primary_r8,context),
                    tvPurchaseCourse,
                    it.bgColor,
                    ViewUtils.colorToHex(context, R.color.colorPrimary)
                )
            }

            tvDiscPrice.visibility = (cardResponseModel.emblem2 != null).visibilityFromBoolean()
            cardResponseModel.emblem2?.let {
                tvDiscPrice.text = it.text
                ViewUtils.setTextColorSafe(
                    tvDiscPrice,
                    it.color,
                    ViewUtils.colorToHex(context, R.color.colorPrimaryText)
                )
            }

            tvPrice.visibility = (cardResponseModel.emblem3 != null).visibilityFromBoolean()
            cardResponseModel.emblem3?.let {
                // Strike-through state is passed on each bind from isTextStrike.isYes(), whatever
                // its value, before the text is set.
                StrikeThroughHelper.setStrikeThrough(it.isTextStrike.isYes(), tvPrice)
                tvPrice.text = it.text
                ViewUtils.setTextColorSafe(
                    tvPrice,
                    it.color,
                    ViewUtils.colorToHex(context, R.color.colorSecondaryText)
                )
            }

            tvDiscount.visibility = (cardResponseModel.emblem4 != null).visibilityFromBoolean()
            cardResponseModel.emblem4?.let {
                tvDiscount.text = it.text
                ViewUtils.setTextColorSafe(
                    tvDiscount,
                    it.color,
                    ViewUtils.colorToHex(context, R.color.colorSecondaryText)
                )

                // The discount background is tinted only when bgColor is non-empty, with the green
                // resource color passed as the fallback.
                if (it.bgColor.isNotEmpty()) {
                    ViewUtils.setDrawableBackgroundColor(
                        ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_mild_green_r2,context),
                        tvDiscount,
                        it.bgColor,
                        ViewUtils.colorToHex(context, R.color.color_6FBA00)
                    )
                }
            }

            llExtraCoupon.visibility = (cardResponseModel.emblem1 != null).visibilityFromBoolean()
            cardResponseModel.emblem1?.let {
                tvExtraCoupon.text = it.text
                ViewUtils.setTextColorSafe(
                    tvExtraCoupon,
                    it.color,
                    ViewUtils.colorToHex(context, R.color.color_FC7C49)
                )

                // The coupon icon loads only when icon is non-null, and with no placeholder.
                it.icon?.let {
                    ViewUtils.loadImageWithPlaceholder(
                        ivExtraCoupon,
                        it,
                        null
                    )
                }
            }

            // The adapter is only replaced when there are tags; with none, it is cleared so a
            // recycled holder shows no tags.
            if (cardResponseModel.tagsArray != null && cardResponseModel.tagsArray?.size ?: 0 > 0) {
                // A new horizontal LinearLayoutManager and EmblemAdapter are built on every bind
                // that has tags. An empty tagsArray counts as no tags, because the size test reads
                // as (size ?: 0) > 0.
                rvTags.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rvTags.adapter = EmblemAdapter(
                    items = cardResponseModel.tagsArray,
                    layoutType = AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_V2.value
                )
            } else {
                rvTags.adapter = null
            }

            // Reassigned on each bind so the listener captures the current model; the tapped view
            // is passed on to onCardClick.
            binding.root.setOnClickListener {
                onCardClick(cardResponseModel, it)
            }
        }
    }
}
