/*
 * Shows a list of course records in a RecyclerView, one card per item, and passes a tapped card's
 * course to the supplied CourseClickListener. The constructor keeps the caller's list as the
 * backing data, so addCourses, clearCourses and getCourseList all work on that same list object,
 * and each change refreshes the whole adapter. On each bind, onBindViewHolder first hides the
 * optional parts of the card. It then turns them back on from the course's price, discount,
 * purchase state, expiry, label, likes and tag, so parts shown for a row that used this holder
 * before are reset. parseUtcDate is used only for the expiry caution.
 */
package app.courses.tab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel

import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean

import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ShareHelper
import app.util.ViewUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CourseAdapter(
    context: Context,
    courseList: ArrayList<CourseBaseModel>,
    onCourseClickListener: CourseClickListener
) : RecyclerView.Adapter<CourseAdapter.CourseViewHolder>() {

    private var inflater: LayoutInflater? = null
    /**
     * Backing list for getItemCount and onBindViewHolder; it is the same object the caller passed
     * in, so changes made through this adapter also show up in the caller's list.
     */
    private var courses: ArrayList<CourseBaseModel>? = null
    /**
     * Assigned the same reference as courses, not a copy, so it always holds the same items as
     * courses.
     */
    private var allCourses: ArrayList<CourseBaseModel>? = null
    private var clickListener: CourseClickListener = onCourseClickListener
    private var context: Context? = context
    /**
     * Read only inside onBindViewHolder, so changing it affects cards only when they are bound
     * again.
     */
    public var featuredEnabled = false

    init {
        inflater = LayoutInflater.from(context)
        courses = courseList
        allCourses = courses
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(inflater!!.inflate(R.layout.item_video_store_course, parent, false))
    }

    override fun getItemCount(): Int {
        return courses!!.size
    }

    /**
     * A null argument is ignored without a refresh; otherwise the items are appended and every row
     * is redrawn, not just the new range.
     */
    fun addCourses(courses: ArrayList<CourseBaseModel>?) {
        if (courses == null) return
        this.courses?.addAll(courses)
        notifyDataSetChanged()
    }

    fun clearCourses() {
        this.courses?.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it are seen by the
     * adapter on its next refresh.
     */
    fun getCourseList(): ArrayList<CourseBaseModel>? {
        return courses
    }

    /**
     * Tries the pattern with milliseconds first and falls back to the one without, each in UTC. A
     * ParseException from one pattern only moves on to the next. For example, text ending in
     * seconds followed directly by Z fails the first pattern where it expects the dot, then
     * matches the second.
     */
    private fun parseUtcDate(text: String?): Date? {
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format.parse(text)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    @SuppressLint("SetTextI18n", "Range")
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // Holders are reused across rows, so every view whose state depends on the course must be
        // set on every path below.
        val course = courses!![position]

        ViewUtils.loadRoundedImage(
            holder.thumbnail,
            course.thumbnail,
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_default_placeholder_course),
            8f
        )
        // setting this to GONE as we need to set the visibility based on the same
        holder.freeContent.visibility = View.GONE
        holder.priceDetails.visibility = View.GONE
        holder.purchasedText.visibility = View.GONE
        holder.courseEndCaution.visibility = View.GONE
        holder.priceFromWeb.visibility = View.GONE
        holder.leftLabel.visibility = View.GONE
        // Both branches set alpha because a reused holder may still carry the 0.6 value from a
        // faded row.
        if (course.getFaded() == 1) {
            holder.itemView.alpha = 0.6f
        } else {
            holder.itemView.alpha = 1f
        }
        holder.title.text = course.name
        // A non-empty description gets a trailing newline; a null or empty one clears the text so
        // a reused holder does not show the old row's description.
        if (course.getCourseDescription() != null && !TextUtils.isEmpty(course.getCourseDescription())) {
            holder.description.text =
                course.getCourseDescription() + "\n"
        } else {
            holder.description.text = ""
        }
        holder.newTag.visibility = if (course.isNew == AppHelper.TriState.YES.value) View.VISIBLE else View.GONE
        holder.freeContentText.text = String.format(
            ValmeraApplication.context.getString(R.string.free_content_inside),
            course.freeResources
        )
        // The price is turned into its float string form before formatting, so formatPrice
        // receives text rather than a number.
        holder.price.text = ShareHelper.getInstance().formatPrice(course.getPrice().toString(),)
        // With no discount the net effect of the two flag lines is that strikethrough is removed.
        // With a discount the original price is struck through and the discounted price and
        // percentage are shown.
        if (course.getDiscount() == 0f) {
            holder.discountPrice.visibility = View.GONE
            holder.discount.visibility = View.GONE
            holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.price.paintFlags = holder.price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        } else {
            holder.discountPrice.visibility = View.VISIBLE
            holder.discount.visibility = View.VISIBLE
            holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Set even when hidden. For example, a price of 200 and a discount of 50 give "150.0" as
        // input to formatPrice.
        holder.discountPrice.text = ShareHelper.getInstance().formatPrice(
            (course.getPrice() - course.getDiscount()).toString(),
        )
        // Percentage is discount over price times 100 with one decimal. A price of 200 and a
        // discount of 50 give "25.0" followed by the percent_off string.
        holder.discount.text =
            String.format("%.1f", course.getDiscount() / course.getPrice() * 100) + context?.getString(R.string.percent_off)
        // A value of -1 skips all purchase UI. NO leads to price details, YES leads to start
        // learning and a possible expiry caution, and any other value leaves both hidden.
        if (course.isPurchased != -1) {
            if (course.isPurchased == AppHelper.TriState.NO.value) {
                // A reselling value of -1 shows the price details layout. Null or any other value
                // lets the global flag choose between the view-price-details text and the price
                // details layout.
                if (course.isReselling == null || course.isReselling != -1) {
                    if (course.isGlobal != null && course.isGlobal == 1) {
                        holder.purchasedText.text =
                            ValmeraApplication.context.getString(R.string.view_price_details)
                        holder.purchasedText.visibility = View.VISIBLE
                    } else {
                        holder.priceDetails.visibility = View.VISIBLE
                    }
                } else {
                    holder.priceDetails.visibility = View.VISIBLE
                }
            } else if (course.isPurchased == AppHelper.TriState.YES.value) {
                holder.purchasedText.visibility = View.VISIBLE
                holder.purchasedText.text =
                    ValmeraApplication.context.getString(R.string.start_learning)
                if (course.isLifetime != null && course.isLifetime == AppHelper.TriState.NO.value && !TextUtils.isEmpty(
                        course.expiresAt
                    )
                ) {
                   // The timestamp is parsed as UTC, with or without milliseconds. Text that
                   // matches neither pattern leaves the caution hidden.
                   val date = parseUtcDate(course.expiresAt)
                    // No time zone is set on this formatter, so the UTC instant is shown in the
                    // device's default time zone.
                    val dateFormat =
                        SimpleDateFormat(DateFormatUtils.dateFormat, Locale.getDefault())
                    if (date != null) {
                        holder.courseEndCaution.visibility = View.VISIBLE
                        holder.courseEndCautionText.text = String.format(
                            ValmeraApplication.context.getString(
                                R.string.your_course_is_ending_on_date
                            ), dateFormat.format(date)
                        )
                    }
                }
            }
        }
        if (course.label != null) {
            // an empty label text hides the label
            if (!TextUtils.isEmpty(course.label?.text)) {

                // The label icon is shown only when an icon URL is present; otherwise it is hidden
                // so a reused holder drops an earlier icon.
                if (!TextUtils.isEmpty(course.label?.iconUrl)) {
                    holder.labelImage.visibility = View.VISIBLE
                    ViewUtils.loadUserAvatarWithFallback(holder.labelImage, course.label?.iconUrl,null)
                } else {
                    holder.labelImage.visibility = View.GONE
                }
                holder.label.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(course.label?.bgColor)) {
                    // Color.parseColor throws IllegalArgumentException on a malformed color; that
                    // exception is swallowed here and the background is left without a new tint.
                    try {
                        ViewUtils.setDrawableColorFilter(
                            holder.label.background,
                            Color.parseColor(course.label?.bgColor)
                        )
                    } catch (e: IllegalArgumentException) {
                    }
                }
                holder.labelText.text = course.label?.text
                // The label text color comes from the course, with the given color string passed
                // as the fallback.
                ViewUtils.setTextColorSafe(
                    holder.labelText,
                    course.label?.color,
                    "#DE000000"
                )
            } else {
                holder.label.visibility = View.GONE
            }
        } else {
            holder.label.visibility = View.GONE
        }

        if (course.likes != null) {
            // empty or zero likes hide the like status
            if (!TextUtils.isEmpty(course.likes!!.value) && course.likes!!.value != "0") {
                holder.likeStatus.visibility = View.VISIBLE
                holder.likesValue.text = course.likes!!.value
                ViewUtils.loadImageWithDrawable(
                    holder.likesIcon,
                    course.likes!!.icon,
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_like_placeholder)
                )
            } else {
                holder.likeStatus.visibility = View.GONE
            }
        } else {
            holder.likeStatus.visibility = View.GONE
        }


        if (course.tag != null) {
            // an empty tag text hides the left label
            if (!TextUtils.isEmpty(course.tag?.text)) {
                holder.leftLabel.visibility = View.VISIBLE
                holder.leftLabelText.text = course.tag?.text
                if (!TextUtils.isEmpty(course.tag?.color))
                    holder.leftLabelText.setTextColor(Color.parseColor(course.tag?.color))
                // The same background color tints both the tag text's background and the triangle
                // image next to it.
                if (!TextUtils.isEmpty(course.tag?.bgColor))
                    holder.leftLabelText.setBackgroundColor(Color.parseColor(course.tag?.bgColor))
                if (!TextUtils.isEmpty(course.tag?.bgColor))
                    holder.leftLabelTriangle.setColorFilter(Color.parseColor(course.tag?.bgColor))
            } else {
                holder.leftLabel.visibility = View.GONE
            }
        } else {
            holder.leftLabel.visibility = View.GONE
        }

        // The listener is replaced on every bind and captures the course for this position at bind
        // time.
        holder.main.setOnClickListener { clickListener.onCourseClick(course) }

        // The featured badge needs both the course's featured flag and the adapter-wide
        // featuredEnabled switch.
        holder.featuredImage.visibility = (course.isFeatured.isYes() && featuredEnabled).visibilityFromBoolean()
    }

    /**
     * Looks up every view once when the holder is created. Because findViewById returns null for
     * an id missing from the inflated layout, each !! makes a missing view fail at that point
     * rather than during binding. The ids come from two different R classes, co.valmera.app.R and
     * co.april2019.raksha.R, and each lookup must match a view in item_video_store_course.
     */
    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
        val featuredImage: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_featured_course)!!
        val newTag: TextView = itemView.findViewById(R.id.tv_new)!!
        val title: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_title)!!
        val description: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_description)!!
        val discountPrice: TextView = itemView.findViewById(R.id.tv_disc_price)!!
        val price: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_price)!!
        val priceFromWeb: TextView = itemView.findViewById(R.id.tv_price_from_web)!!
        val discount: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_discount)!!
        val freeContent: View = itemView.findViewById(R.id.ll_free_content)!!
        val freeContentText: TextView = itemView.findViewById(R.id.tv_free_content)!!
        val purchasedText: TextView = itemView.findViewById(R.id.tv_purchased)!!
        val priceDetails: View = itemView.findViewById(co.april2019.raksha.R.id.ll_price_details)!!
        val courseEndCaution: LinearLayout =
            itemView.findViewById(R.id.ll_course_end_caution)!!
        val courseEndCautionText: TextView =
            itemView.findViewById(R.id.tv_course_end_caution)!!
        val leftLabel: LinearLayout = itemView.findViewById(R.id.ll_left_label)!!
        val leftLabelText: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_left_label)!!
        val leftLabelTriangle: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_left_label_triangle)!!
        val main: RelativeLayout = itemView.findViewById(R.id.rv_main)!!
        val label: LinearLayout = itemView.findViewById(co.april2019.raksha.R.id.llLabel)!!
        val labelImage: ImageView = itemView.findViewById(R.id.ivLabelImage)!!
        val labelText: TextView = itemView.findViewById(R.id.tvLabel)!!
        val likesValue: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_likes_value)!!
        val likesIcon: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_likes_icon)!!
        val likeStatus: LinearLayout = itemView.findViewById(R.id.ll_like_status)!!
    }
}
