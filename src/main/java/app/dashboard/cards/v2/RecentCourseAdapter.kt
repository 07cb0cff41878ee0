/*
 * Binds recently added course cards through view binding. Each row shows a title, a rounded image,
 * up to four optional emblems (coupon, discount price, struck-through price, discount), a
 * horizontal tag list, and a bottom divider whose visibility depends on whether the row is last.
 * bind sets the visibility of every optional part on every call, so recycled rows don't carry over
 * state. A click first reports to adapterCallback with getSourceOrDefault() and then routes the
 * row's deeplink.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.RecentlyAddedCourseBinding
import app.wellenia.ScheduleCardCallbacks
import app.inject.payactivity.invisibleFromBoolean
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils
import app.util.StrikeThroughHelper

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

/**
 * A null cards list yields zero rows, and bind receives a null model only when the list holds a
 * null entry.
 */
class RecentCourseAdapter(
    private val mContext: Context,
    private val cards: ArrayList<CardResponseModel>?,
    private val adapterCallback: ScheduleCardCallbacks
) : RecyclerView.Adapter<RecentCourseAdapter.RecentCourseViewHolder>() {

    /**
     * Caller-assigned label; getSourceOrDefault replaces null or empty with the card type name.
     */
    var sourceName: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentCourseViewHolder {
        val binding = RecentlyAddedCourseBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return RecentCourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentCourseViewHolder, position: Int) {
        // The model may be null. bind then hides the emblem views and tag adapter via its null
        // checks.
        holder.bind(cards?.get(position))
    }

    override fun getItemCount(): Int = cards?.size ?: 0

    inner class RecentCourseViewHolder(val binding: RecentlyAddedCourseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            // The callback fires before routing and even when there is no deeplink. getOrNull
            // skips a click on a row whose position is no longer valid.
            adapterCallback.showMessage(getSourceOrDefault(), AppHelper.HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.name)
            cards?.getOrNull(absoluteAdapterPosition)?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(mContext, it, null)
            }
        }

        /**
         * Each emblem block sets visibility outside its let block so that a missing emblem hides
         * the view a previous row may have shown.
         */
        fun bind(model: CardResponseModel?) {
            binding.courseTitleText.text = model?.heading
            ViewUtils.loadRoundedImage(
                binding.courseImage,
                model?.imageUrl,
                ContextCompat.getDrawable(itemView.context, R.drawable.course_placeholder),
                4f
            )

            binding.couponLayout.visibility = (model?.emblem1 != null).visibilityFromBoolean()
            model?.emblem1?.let { coupon ->
                binding.couponDiscountText.text = coupon.text
                binding.couponIcon.visibility = coupon.icon?.isNotEmpty().visibilityFromBoolean()
                ViewUtils.loadImageWithPlaceholder(binding.couponIcon, coupon.icon, R.drawable.ic_list)
                ViewUtils.setTextColorSafe(
                    binding.couponDiscountText,
                    coupon.color,
                    ViewUtils.colorToHex(mContext, R.color.white)
                )
                // Fetches the orange rounded drawable, tints it with the coupon's bgColor and
                // applies it to couponLayout, with color_FC7C49 passed as the default.
                ViewUtils.setDrawableBackgroundColor(
                    ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_orange_r2, mContext),
                    binding.couponLayout,
                    coupon.bgColor,
                    ViewUtils.colorToHex(mContext, R.color.color_FC7C49)
                )
            }

            binding.discountPriceText.visibility = (model?.emblem3 != null).visibilityFromBoolean()
            model?.emblem3?.let { discountPrice ->
                binding.discountPriceText.text = discountPrice.text
                ViewUtils.setTextColorSafe(
                    binding.discountPriceText,
                    discountPrice.color,
                    ViewUtils.colorToHex(mContext, R.color.colorPrimaryText)
                )
            }

            // Price emblem (with strike through)
            binding.priceText.visibility = (model?.emblem4 != null).visibilityFromBoolean()
            // The four emblems map to fixed views: emblem1 coupon, emblem3 discount price, emblem4
            // struck-through price, emblem5 discount; emblem2 is not read.
            model?.emblem4?.let { priceModel ->
                binding.priceText.text = priceModel.text
                // The flag is worked out on every bind and handed to StrikeThroughHelper as a
                // Boolean together with priceText.
                priceModel.isTextStrike.isYes().also {
                    StrikeThroughHelper.setStrikeThrough(it, binding.priceText)
                }
                ViewUtils.setTextColorSafe(
                    binding.priceText,
                    priceModel.color,
                    ViewUtils.colorToHex(mContext, R.color.colorSecondaryText)
                )
            }

            binding.discountText.visibility = (model?.emblem5 != null).visibilityFromBoolean()
            model?.emblem5?.let { discount ->
                binding.discountText.text = discount.text
                ViewUtils.setTextColorSafe(
                    binding.discountText,
                    discount.color,
                    ViewUtils.colorToHex(mContext, R.color.colorSecondaryText)
                )
                // With an empty bgColor the background is not touched, so it keeps whatever it had
                // before this bind.
                if (discount.bgColor.isNotEmpty()) {
                    ViewUtils.setDrawableBackgroundColor(
                        ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_mild_green_r2, mContext),
                        binding.discountText,
                        discount.bgColor,
                        ViewUtils.colorToHex(mContext, R.color.color_6FBA00)
                    )
                }
            }

            // Tags
            binding.tagsRecycler.adapter = null
            model?.tagsArray?.takeIf { it.isNotEmpty() }?.let {
                // Only set when tags exist; rows without tags have their adapter cleared above
                // and show no tags.
                binding.tagsRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // model is non-null here because the safe-call chain reached this let. A new
                // EmblemAdapter and layout manager are built on each bind of a row that has tags.
                binding.tagsRecycler.adapter =
                    EmblemAdapter(model.tagsArray, AppHelper.HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.value)
            }

            // Divider logic
            binding.bottomDivider.visibility = (cards == null || absoluteAdapterPosition != cards.size - 1).invisibleFromBoolean()
        }
    }

    /**
     * Example: sourceName "" or null returns RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW; "home" returns
     * "home".
     */
    fun getSourceOrDefault(): String? {
        return if (sourceName.isNullOrEmpty()) {
            AppHelper.HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.name
        } else sourceName
    }
}
