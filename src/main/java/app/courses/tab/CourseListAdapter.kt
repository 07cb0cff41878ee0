/*
 * Shows course cards in a RecyclerView, one row per entry of a course list that the adapter shares
 * with its caller. Each view holder fills its row from one course in bind: title, thumbnail,
 * enrolment state, coupon emblem, price with optional discount, and a horizontal tag list. A tap
 * is resolved to the course at the holder's current position and passed to the
 * CourseClickListener. addCourses and clearCourses change the shared list in place and then redraw
 * every row.
 */
package app.courses.tab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.cards.v2.EmblemAdapter
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.RecentlyAddedCourseBinding
import app.util.AppHelper
import app.util.ErrorLogger
import app.util.ShareHelper
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import kotlin.math.roundToInt

/**
 * addCourses and clearCourses redraw every row with notifyDataSetChanged rather than item-level
 * notifications, and the annotation silences lint's warning about that.
 */
@SuppressLint("NotifyDataSetChanged")
class CourseListAdapter(
    context: Context,
    courseList: ArrayList<CourseBaseModel>,
    private val onCourseClickListener: CourseClickListener
) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    private val mContext: Context = context
    /**
     * Holds the very list passed in, not a copy, so addCourses and clearCourses also change the
     * caller's list.
     */
    private var courses: ArrayList<CourseBaseModel>? = courseList
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var allCourses: ArrayList<CourseBaseModel>? = courseList
    private var clickable: Boolean = false

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = courses?.size ?: 0

    /**
     * Appends to the end of the current list; a null argument changes nothing and triggers no
     * redraw.
     */
    fun addCourses(courseList: ArrayList<CourseBaseModel>?) {
        courseList?.let {
            courses?.addAll(courseList)
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the list in place and redraws, leaving zero rows.
     */
    fun clearCourses() {
        courses?.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live list rather than a copy.
     */
    fun getCourses(): ArrayList<CourseBaseModel>? = courses

    fun getContext(): Context = mContext

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        courses?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        // Inflates without attaching (false) because RecyclerView adds the row view to the parent
        // itself.
        val binding = RecentlyAddedCourseBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return CourseViewHolder(binding)
    }


    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    inner class CourseViewHolder(private val binding: RecentlyAddedCourseBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Background and click listener are set once per holder, not on each bind, because the tap
         * handler looks up its course only at the moment of the tap.
         */
        init {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.setOnClickListener {
                onItemClick()
            }
        }

        private fun onItemClick() {
            // absoluteAdapterPosition can be NO_POSITION (-1) after the item is removed but before
            // layout; such a position matches no item and the tap is ignored.
            courses?.getOrNull(absoluteAdapterPosition)?.let {
                onCourseClickListener.onCourseClick(it)
            }
        }

        /**
         * Each row view is either set or hidden on every path through this method, because a
         * recycled holder would otherwise keep the previous course's text, colours or tags.
         */
        fun bind(course: CourseBaseModel?) {
            binding.courseTitleText.text = course?.name
            ViewUtils.loadRoundedImage(binding.courseImage, course?.thumbnail, ContextCompat.getDrawable(itemView.context, R.drawable.ic_default_placeholder_course), 4f)

            // The continue label shows when the course is purchased or has an unpaid instalment;
            // its text becomes the pay-instalment string whenever an instalment is unpaid, even
            // for a purchased course.
            binding.continueLearningText.visibility = (course?.isPurchased.isYes() || course?.unpaidInstallment.isYes()).visibilityFromBoolean()
            binding.continueLearningText.text = if (course?.unpaidInstallment.isYes()) itemView.context.getString(R.string.pay_instalment) else itemView.context.getString(R.string.continue_learning)
            // The price area takes the opposite visibility of the label, so exactly one of them
            // shows; this line must run after the label's visibility is set, because it reads that
            // value.
            binding.priceLayout.visibility = (binding.continueLearningText.visibility != View.VISIBLE).visibilityFromBoolean()


            // Hidden when the course has no coupon emblem; the coupon fields below are then left
            // untouched, as the hidden layout covers them.
            binding.couponLayout.visibility = (course?.couponTagEmblem != null).visibilityFromBoolean()
            if (course != null && course.couponTagEmblem != null) {
                binding.couponDiscountText.text = course.couponTagEmblem?.text
                binding.couponIcon.visibility = (course.couponTagEmblem?.icon?.isNotEmpty()).visibilityFromBoolean()
                ViewUtils.loadImageWithPlaceholder(binding.couponIcon, course.couponTagEmblem?.icon, R.drawable.ic_list)
                // White text and the R.color.color_FC7C49 background are passed as default colours
                // beside the emblem's own colours.
                ViewUtils.setTextColorSafe(binding.couponDiscountText, course.couponTagEmblem?.color, ViewUtils.colorToHex(mContext, R.color.white))
                ViewUtils.setDrawableBackgroundColor(
                    ErrorLogger.getDrawable(R.drawable.shape_rectangle_filled_orange_r2, mContext),
                    binding.couponLayout, course.couponTagEmblem?.bgColor, ViewUtils.colorToHex(mContext, R.color.color_FC7C49)
                )
            }

            // The price is rounded to a whole number before formatting; for example, 499.6 becomes
            // "500".
            binding.priceText.text = java.lang.String.format("%s", ShareHelper.getInstance().formatPrice(course?.price?.roundToInt().toString(), 0))
            // Only a discount of exactly 0.0f takes the plain branch; a null discount or a null
            // course takes the discounted branch.
            if (course?.discount == 0.0f) {
                binding.discountPriceText.visibility = View.GONE
                binding.discountText.visibility = View.GONE
                binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.priceText.setTypeface(binding.priceText.typeface, Typeface.BOLD)
                binding.priceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_3C4852))
                // Clear any strike-through left over from a recycled discounted item
                binding.priceText.paintFlags = binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.priceText.paintFlags = binding.priceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                binding.discountPriceText.visibility = View.VISIBLE
                binding.discountText.visibility = View.VISIBLE
                binding.priceText.setTypeface(binding.priceText.typeface, Typeface.NORMAL)
                binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.priceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_7A8B94))
                binding.priceText.paintFlags = binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // The discounted price is price minus discount, rounded; for example, a price of 500
            // with a discount of 100 gives "400".
            binding.discountPriceText.text = java.lang.String.format("%s", ShareHelper.getInstance().formatPrice(course?.price?.minus(course.discount)?.roundToInt().toString(), 0))
            // Percent off is discount divided by price, times 100, rounded. For example, 100 off
            // 500 gives "20" followed by the percent-off string. A NaN from 0/0 is dropped first,
            // because roundToInt throws on NaN.
            binding.discountText.text = java.lang.String.format("%s%s", course?.discount?.div(
                course.price)?.takeIf { !it.isNaN() }?.times(100)?.roundToInt().toString(), mContext.getString(R.string.percent_off))

            // Tags are bound only when the list is non-empty; otherwise the row's tag adapter is
            // cleared.
            binding.tagsRecycler.adapter = null
            if (course != null && course.courseTags != null) {
                if (course.courseTags?.size!! > 0) {
                    // A new horizontal layout manager is set each time tags are bound.
                    binding.tagsRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    binding.tagsRecycler.adapter = EmblemAdapter(course.courseTags, AppHelper.HomeCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.value)
                }
            }
        }
    }
}
