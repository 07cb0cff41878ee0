/*
 * Lists courses in a RecyclerView for picking which ones a coupon covers, with a checkbox per row
 * and a price-based eligibility check. The host passes in the list and a SelectionListener;
 * setCourses, addCourses, selectAll and clearSelection change the list or the selection and then
 * rebind every row. onBindViewHolder draws each row from its CourseBaseModel and from the shared
 * selectionMap, minimumPrice and checkboxVisible fields. Checkbox clicks update the map and the
 * count and go to the listener, and row clicks go to the listener as course clicks.
 * setMinimumPrice and setCheckboxVisible do not rebind, so they take effect on the next bind.
 */
package app.coupon.injection.courseDetails

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import co.valmera.app.data.model.videostore.course.Label

import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ShareHelper
import app.util.ViewUtils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CouponCourseSelectionAdapter(context: Context, courseList: ArrayList<CourseBaseModel>, fragmentInteraction: SelectionListener) : RecyclerView.Adapter<CouponCourseSelectionAdapter.CourseViewHolder>() {
    private var context: Context? = context
    private var courseList: ArrayList<CourseBaseModel>? = courseList
    private val inflater: LayoutInflater

    // Selection variables
    private var listener: SelectionListener = fragmentInteraction
    /**
     * Set only by setCheckboxVisible; a row shows its checkbox only when this and selectable are
     * both true.
     */
    private var checkboxVisible = false
    /**
     * Maps course id to checked state. A missing key counts as unchecked. setCourses does not
     * clear it, so an id checked before a list swap shows as checked again.
     */
    private var selectionMap: HashMap<Int, Boolean> = HashMap()
    private var selectedCount = 0
    /**
     * Set by selectAll and cleared by clearSelection and setCourses; addCourses reads it to
     * pre-check newly added courses.
     */
    private var allSelected: Boolean = false
    /**
     * One flag for the whole adapter, rewritten while each row binds and read at the end of that
     * same bind; when minimumPrice is null it keeps its last value.
     */
    private var selectable = true
    /**
     * Null turns the minimum-price check in onBindViewHolder off entirely.
     */
    private var minimumPrice: Float? = null

    /**
     * The listener receives course ids as the string form of the Int id held in selectionMap.
     */
    interface SelectionListener {
        fun onItemSelected(courseId: String?)
        fun onItemUnselected(courseId: String?)
        fun onCourseClicked(course: CourseBaseModel?)
    }

    /**
     * Looks up every child view once per inflated row, so binds reuse them; each !! throws if the
     * id is missing from the layout.
     */
    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView
        val description: TextView
        val thumbnail: ImageView
        val discountPrice: TextView
        val price: TextView
        val newBadge: TextView
        val priceFromWeb: TextView
        val discount: TextView
        val freeContentLayout: View
        val freeContentText: TextView
        val checkbox: CheckBox
        private val labelLayout: LinearLayout
        val labelText: TextView
        val purchasedText: TextView
        val priceDetailsLayout: View
        val mainLayout: RelativeLayout
        val courseEndCautionLayout: LinearLayout
        val courseEndCautionText: TextView
        val leftLabelLayout: LinearLayout
        val leftLabelText: TextView
        val leftLabelTriangle: ImageView

        init {
            thumbnail = itemView.findViewById(co.april2019.raksha.R.id.iv_thumbnail)!!
            newBadge = itemView.findViewById(R.id.tv_new)!!
            title = itemView.findViewById(co.april2019.raksha.R.id.tv_title)!!
            description = itemView.findViewById(co.april2019.raksha.R.id.tv_description)!!
            discountPrice = itemView.findViewById(R.id.tv_disc_price)!!
            price = itemView.findViewById(co.april2019.raksha.R.id.tv_price)!!
            priceFromWeb = itemView.findViewById(R.id.tv_price_from_web)!!
            discount = itemView.findViewById(co.april2019.raksha.R.id.tv_discount)!!
            freeContentLayout = itemView.findViewById(R.id.ll_free_content)!!
            freeContentText = itemView.findViewById(R.id.tv_free_content)!!
            purchasedText = itemView.findViewById(R.id.tv_purchased)!!
            priceDetailsLayout = itemView.findViewById(co.april2019.raksha.R.id.ll_price_details)!!
            courseEndCautionLayout = itemView.findViewById(R.id.ll_course_end_caution)!!
            courseEndCautionText = itemView.findViewById(R.id.tv_course_end_caution)!!
            leftLabelLayout = itemView.findViewById(R.id.ll_left_label)!!
            leftLabelText = itemView.findViewById(co.april2019.raksha.R.id.tv_left_label)!!
            leftLabelTriangle = itemView.findViewById(co.april2019.raksha.R.id.iv_left_label_triangle)!!
            mainLayout = itemView.findViewById(R.id.rv_main)!!
            labelLayout = itemView.findViewById(co.april2019.raksha.R.id.llLabel)!!
            labelText = itemView.findViewById(R.id.tvLabel)!!
            checkbox = itemView.findViewById(R.id.course_selection_checkbox)!!
        }
    }


    override fun getItemCount(): Int {
        return courseList!!.size
    }

    /**
     * Appends to the existing list rather than replacing it; a null list is ignored, with no
     * rebind.
     */
    fun addCourses(list: ArrayList<CourseBaseModel>?) {
        if (list != null) {
            if (courseList != null) {
                courseList!!.addAll(list)
            }

            // while all courses are selected, newly added courses get selected too
            if (allSelected) {
                for (course in list) {
                    selectionMap[course.id] = true
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Writes false for every id currently listed instead of emptying the map, and leaves
     * selectedCount as it was.
     */
    fun clearSelection() {
        allSelected = false
        if (courseList != null) {
            for (course in courseList!!) {
                selectionMap[course.id] = false
            }
        }
        notifyDataSetChanged()
    }

    fun setMinimumPrice(minimumPrice: Float?) {
        this.minimumPrice = minimumPrice
    }

    @SuppressLint("SetTextI18n", "Range")
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // Every field set below is set on both branches or reset first, because recycled holders
        // still carry the previous row's state.
        val course = courseList!![position]
        ViewUtils.loadImageWithDrawable(holder.thumbnail, course.thumbnail, ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_default_placeholder_course))

        // Set the checkbox based on course selection
        if (selectionMap.containsKey(course.id)) {
            // The else branch unchecks the box on recycled views for ids that have never been
            // toggled.
            holder.checkbox.isChecked = selectionMap[course.id] ?: false
        } else {
            holder.checkbox.isChecked = false
        }

        // Setup checkbox listener
        holder.checkbox.setOnClickListener { v: View -> onCheckedChanged(holder, this, course, v) }

        // Hide optional sections by default
        holder.freeContentLayout.visibility = View.GONE
        holder.priceDetailsLayout.visibility = View.GONE
        holder.purchasedText.visibility = View.GONE
        holder.courseEndCautionLayout.visibility = View.GONE
        holder.priceFromWeb.visibility = View.GONE
        holder.leftLabelLayout.visibility = View.GONE

        // faded equal to 1 dims the whole row to 60%; any other value restores full opacity.
        if (course.faded == 1) {
            holder.itemView.alpha = 0.6f
        } else {
            holder.itemView.alpha = 1f
        }

        holder.title.text = course.name
        // The description is cleared when absent, so a recycled view does not keep the previous
        // course's description when this one has none.
        if (course.courseDescription != null && !TextUtils.isEmpty(course.courseDescription)) {
            holder.description.text = course.courseDescription + "\n"
        } else {
            holder.description.text = ""
        }

        holder.newBadge.visibility = if (course.isNew == AppHelper.TriState.YES.value) View.VISIBLE else View.GONE
        holder.freeContentText.text = context?.getString(R.string.x_free_content_inisde, course.freeResources)

        // Handle price and discounts
        holder.price.text = ShareHelper.getInstance().formatPrice(course.price.toString())

        // With no discount the full price is checked against minimumPrice. Example: price 300,
        // minimum 400 gives the not-applicable label, a disabled row and selectable false.
        if (course.discount == 0f) {
            // Check for minimum price restriction
            val currentPrice = course.price.toFloat()
            val minPrice = minimumPrice
            if (minPrice != null) {
                if (currentPrice < minPrice) {
                    holder.labelText.text = context?.getString(R.string.not_appplicable_on_this_course)
                    holder.mainLayout.isEnabled = false
                    selectable = false
                } else {
                    holder.labelText.text = null
                    holder.mainLayout.isEnabled = true
                    selectable = true
                }
            }

            holder.discountPrice.visibility = View.GONE
            holder.discount.visibility = View.GONE
            holder.price.textSize = 14f
            holder.price.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            // Setting and then clearing the strike-through leaves it off, undoing the strike a
            // discounted row may have left on this view.
            holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.price.paintFlags = holder.price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        } else {
            holder.discountPrice.visibility = View.VISIBLE
            holder.discount.visibility = View.VISIBLE
            holder.price.textSize = 12f
            holder.price.setTextColor(ContextCompat.getColor(context!!, R.color.colorSecondaryText))
            holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Check for minimum price restriction with discount
            val discountedPrice = course.price - course.discount
            val minPrice = minimumPrice
            if (minPrice != null) {
                if (discountedPrice < minPrice) {
                    holder.labelText.text = context?.getString(R.string.not_appplicable_on_this_course)
                    holder.mainLayout.isEnabled = false
                    selectable = false
                } else {
                    holder.labelText.text = null
                    holder.mainLayout.isEnabled = true
                    selectable = true
                }
            }
        }

        // Computed on every bind, even when these views are hidden in the no-discount branch.
        holder.discountPrice.text = ShareHelper.getInstance().formatPrice((course.price - course.discount).toString())
        // Example: discount 100 on price 500 gives 100/500*100 = 20.0. String.format uses the
        // default locale, so the decimal separator follows the device.
        holder.discount.text = String.format("%.1f", course.discount / course.price * 100) + "% " + context?.getString(R.string.off_caps)

        // Handle purchase status
        if (course.isPurchased != -1) {
            if (course.isPurchased == AppHelper.TriState.NO.value) {
                if (course.isReselling != -1 && course.isGlobal == 1) {
                    holder.purchasedText.text = context?.getString(R.string.view_price_details)
                    holder.purchasedText.visibility = View.VISIBLE
                } else {
                    holder.priceDetailsLayout.visibility = View.VISIBLE
                }
            } else if (course.isPurchased == AppHelper.TriState.YES.value) {
                holder.purchasedText.visibility = View.VISIBLE
                holder.purchasedText.text = context?.getString(R.string.start_learning)

                if (course.isLifetime != null && course.isLifetime == AppHelper.TriState.NO.value) {
                    if (!TextUtils.isEmpty(course.expiresAt)) {
                        // expiresAt is read as UTC with milliseconds and shown in the device zone
                        // using DateFormatUtils.dateFormat. A string that does not match throws
                        // ParseException, which nothing here catches.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val date = dateFormat.parse(course.expiresAt)
                        val formatter = SimpleDateFormat(DateFormatUtils.dateFormat, Locale.getDefault())
                        holder.courseEndCautionLayout.visibility = View.VISIBLE
                        holder.courseEndCautionText.text = context?.getString(R.string.your_course_is_ending_on_date, formatter.format(date))
                    }
                }
            }
        }

        // Apply disabled state if item is not selectable
        if (!holder.mainLayout.isEnabled) {
            holder.mainLayout.alpha = 0.5f
        } else {
            holder.mainLayout.alpha = 1f
        }

        // Handle left label for special tags
        if (course.tag != null) {
            val tag: Label? = course.tag
            if (tag != null) {
                if (!TextUtils.isEmpty(tag.text)) {
                    holder.leftLabelLayout.visibility = View.VISIBLE
                    holder.leftLabelText.text = tag.text

                    if (!(TextUtils.isEmpty(tag.color))) {
                        holder.leftLabelText.setTextColor(Color.parseColor(tag.color))
                    }
                    if (!(TextUtils.isEmpty(tag.bgColor))) {
                        holder.leftLabelText.setBackgroundColor(Color.parseColor(tag.bgColor))
                    }
                    if (!(TextUtils.isEmpty(tag.bgColor))) {
                        holder.leftLabelTriangle.setColorFilter(Color.parseColor(tag.bgColor))
                    }
                } else {
                    holder.leftLabelLayout.visibility = View.GONE
                }
            }
        } else {
            holder.leftLabelLayout.visibility = View.GONE
        }

        // Handle main layout click
        holder.mainLayout.setOnClickListener { v -> onDetailsClicked(this, course, v) }

        // Update checkbox visibility
        if (checkboxVisible && selectable) {
            holder.checkbox.visibility = View.VISIBLE
        } else {
            holder.checkbox.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView itself attaches it.
        val view = inflater.inflate(R.layout.coupon_course_detail_selection_item, parent, false)
        return CourseViewHolder(view)
    }

    // Updates the selection state when the checkbox is clicked
    fun onCheckedChanged(holder: CourseViewHolder, context: CouponCourseSelectionAdapter, course: CourseBaseModel, v: View?) {
        if (holder.checkbox.isChecked) {
            context.selectionMap.put(course.id, true)
            context.selectedCount++
            context.listener.onItemSelected(course.id.toString())
        } else {
            context.selectionMap.put(course.id, false)
            context.selectedCount--
            context.listener.onItemUnselected(course.id.toString())
        }
    }

    fun onDetailsClicked(context: CouponCourseSelectionAdapter, course: CourseBaseModel, v: View?) {
        context.listener.onCourseClicked(course)
    }

    /**
     * A null list leaves the current list and rows untouched, but allSelected is still reset.
     */
    fun setCourses(courseList: ArrayList<CourseBaseModel>?) {
        allSelected = false
        courseList?.let {
            this.courseList = it
            notifyDataSetChanged()
        }
    }

    /**
     * Marks only the courses already loaded; courses added later are marked by addCourses through
     * allSelected.
     */
    fun selectAll() {
        allSelected = true
        if (courseList != null) {
            for (course in courseList!!) {
                selectionMap[course.id] = true
            }
        }
        notifyDataSetChanged()
    }

    fun setCheckboxVisible(checkboxVisible: Boolean) {
        this.checkboxVisible = checkboxVisible
    }

    /**
     * Overrides the count that onCheckedChanged increments and decrements, so the host can resync
     * it.
     */
    fun setSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
    }

    /**
     * Runs after the property initializers, building the inflater from the constructor context
     * used in onCreateViewHolder.
     */
    init {
        this.inflater = LayoutInflater.from(context)
    }
}
