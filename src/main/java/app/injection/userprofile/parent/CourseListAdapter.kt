/*
 * Binds course records to rows of a RecyclerView, where each row shows a thumbnail, the course
 * name, and purchase and expiry dates converted from UTC timestamp strings into the display
 * pattern from DateFormatUtils. Taps on a row and on its options icon are logged through
 * ProfileAnalytics and then passed to the CourseClickListener given by the owner. The owner
 * replaces the rows through setCourses, which copies into the list given at construction and then
 * redraws every row.
 */
package app.injection.userprofile.parent

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProfileAnalytics
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.course.CourseModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The list passed in is kept by reference and is later cleared and refilled by setCourses, so the
 * caller's list changes along with the adapter.
 */
class CourseListAdapter(context: Context, courseList: ArrayList<CourseModel>, onCourseClickListener: CourseClickListener):
        RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {
private var listener: CourseClickListener = onCourseClickListener

    private var context: Context = context

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var courseList: ArrayList<CourseModel>? = courseList

    /**
     * The quoted Z in the pattern is matched as plain text, so the UTC zone set here is what makes
     * the parsed instant correct; without it the time would be read in the device zone and could
     * fall on a different day.
     */
    private val enrollDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val expiryDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * No zone is set for formatting, so the day shown is in the device zone and can differ from
     * the UTC day of the stored timestamp.
     */
    private val displayDateFormat = SimpleDateFormat(DateFormatUtils.dateFormat, Locale.getDefault())

    /**
     * Sends a single ACTION attribute with a user id of -1. A null action throws at the !!, and a
     * null context skips the event.
     */
    fun trackEvent(context: Context?, action: String?) {
        val eventAttributeMap: HashMap<String, Any> = HashMap<String, Any>()
        eventAttributeMap["ACTION"] = action!!
        context?.let { ProfileAnalytics.trackUserProfile(it, eventAttributeMap, -1) }
    }

    /**
     * Each row view is looked up once, when the holder is created, so onBindViewHolder only has to
     * set values.
     */
    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val optionsIcon : ImageView = itemView.findViewById(R.id.ivOptions)
        val enrollDateLayout: LinearLayout = itemView.findViewById(R.id.llEnrollDate)
        val enrollDateValue: TextView = itemView.findViewById(R.id.tvEnrollDateValue)
        val expiryDateLayout: LinearLayout = itemView.findViewById(R.id.llEnrollDate)
        val expiryDateValue: TextView = itemView.findViewById(R.id.tvExpiryDateValue)
    }
    /**
     * onCourseClick fires for a tap anywhere on the row, and onReceiptClick fires only from the
     * options icon.
     */
    interface CourseClickListener {
        fun onCourseClick(courseModel: CourseModel)
        fun onReceiptClick(courseModel: CourseModel)
    }
    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return courseList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // Relies on getItemCount having reported rows, which happens only when the list is
        // non-null.
        val course = courseList!![position]
        ViewUtils.loadImageWithPlaceholder(holder.thumbnailView, course.thumbnail, R.drawable.course_placeholder)
        holder.titleView.text = course.name

        // A null or empty purchase date hides the block with INVISIBLE, which keeps its space so
        // that rows stay the same height.
        if (course.buyDate.isNullOrEmpty().not()) {
            holder.enrollDateLayout.visibility = View.VISIBLE
            try {
                val date = enrollDateFormat.parse(course.buyDate)
                holder.enrollDateValue.text = displayDateFormat.format(date!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.enrollDateLayout.visibility = View.INVISIBLE
        }

        // The expiry date follows the same rules as the purchase date above.
        if (course.expiresAt.isNullOrEmpty().not()) {
            holder.expiryDateLayout.visibility = View.VISIBLE
            try {
                val date = expiryDateFormat.parse(course.expiresAt)
                holder.expiryDateValue.text = displayDateFormat.format(date!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.expiryDateLayout.visibility = View.INVISIBLE
        }

        // Listeners are set again on every bind because rows are recycled, and each lambda
        // captures the course at this position.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            trackEvent(context, "ProfileIndvCourseClick")
            listener.onCourseClick(course)
        }
        // Only the YES value of AppHelper.TriState shows the icon and wires the receipt action,
        // and any other value hides it.
        if (course.hasPermission == AppHelper.TriState.YES.value) {
            holder.optionsIcon.visibility = View.VISIBLE
            holder.optionsIcon.setOnClickListener {
                val context = holder.itemView.context
                trackEvent(context, "ProfileMoreIconClick")
                listener.onReceiptClick(course)
            }
        }
        else{
            holder.optionsIcon.visibility = View.INVISIBLE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.layout_user_profile_course_item, parent, false)
        return CourseViewHolder(view)
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     * notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    fun setCourses(list: ArrayList<CourseModel>?) {
        if (list == null) return
        courseList?.clear()
        courseList?.addAll(list)
        notifyDataSetChanged()
    }
}
