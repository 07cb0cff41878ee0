/*
 * Builds ViewPager pages for scheduled live classes, one per UpcomingLiveModel, drawn from the
 * list that updateList fills. instantiateItem inflates a page and shows either the trial or the
 * upcoming date-and-join row, depending on the role and isTrialMode. It then compares scheduleTime
 * with the current time to decide which labels and buttons to show. The emblem styling at the end
 * reads those visibilities, so it must run after the scheduling block. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages from the current list and
 * flags.
 */
package app.upcoming.live.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import co.valmera.app.R
import co.april2019.raksha.R.id as Id
import co.valmera.app.data.model.videostore.overview.live.UpcomingLiveModel

import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.ErrorLogger
import app.util.ViewUtils

import java.util.ArrayList
import java.util.Calendar

class UpcomingLiveAdapter(val context: Context,
                          var listener: UpcomingLiveListener,
                          var role: Int?) : PagerAdapter() {

    /**
     * Backing data for getCount and instantiateItem; the click lambdas index into it by position
     * when the click happens, not when the page is built.
     */
    var upcomingLiveList: ArrayList<UpcomingLiveModel> = ArrayList(0)
    var isTrialMode = false

    /**
     * With clearList true the list is replaced by the new items, otherwise they are appended. The
     * isTrialMode flag applies to every page, because notifyDataSetChanged together with
     * POSITION_NONE rebuilds them all.
     */
    fun updateList(clearList: Boolean, isTrialMode: Boolean, upcomingLiveModelList: ArrayList<UpcomingLiveModel>) {
        this.isTrialMode = isTrialMode
        if (clearList) {
            upcomingLiveList.clear()
        }
        upcomingLiveList.addAll(upcomingLiveModelList)
        notifyDataSetChanged()
    }

    interface UpcomingLiveListener {
        fun onJoinLiveClicked(item: UpcomingLiveModel, position: Int)
        fun onEditLiveClicked(item: UpcomingLiveModel, position: Int)
    }

    override fun getCount(): Int {
        return upcomingLiveList.size
    }

    /**
     * Each page key is the inflated layout itself, which instantiateItem both adds and returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Null or empty colors leave the background untouched; any other string goes to
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    fun applyBackgroundColor(color: String?, view: View) {
        color.takeIf { it.isNotEmpty() }?.let {
            ViewUtils.setDrawableColorFilter(view.background, Color.parseColor(it))
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the layout is added to the pager explicitly just before it
        // is returned.
        val layout = inflater.inflate(R.layout.listitem_upcoming_live_classes_new, collection, false) as ViewGroup

        //Views
        val tvTitle = layout.findViewById<TextView>(R.id.tv_upcoming_live_title)
        val llOverview = layout.findViewById<ConstraintLayout>(R.id.ll_upcoming_overview)
        val tvScheduleLabel = layout.findViewById<TextView>(R.id.tv_schedule_label)
        val llLiveNow = layout.findViewById<LinearLayout>(R.id.ll_live_now_label)
        val tvLiveNow = layout.findViewById<TextView>(R.id.tv_live_now_label)
        val ivLiveNow = layout.findViewById<ImageView>(R.id.iv_live_now_play)
        val ivBgBackImage = layout.findViewById<ImageView>(R.id.iv_back_image)
        val tvTrialLabel = layout.findViewById<TextView>(R.id.tv_trial_label)
        val tvFacultyName = layout.findViewById<TextView>(Id.tv_faculty_name)
        val ivDotView = layout.findViewById<ImageView>(Id.iv_dot)
        val tvCourseName = layout.findViewById<TextView>(R.id.tv_in_course_label)
        val llDateJoinTrial = layout.findViewById<LinearLayout>(R.id.ll_date_join_trial)
        val llDateJoinUpcoming = layout.findViewById<LinearLayout>(R.id.ll_date_join_upcoming)

        //Set Data
        val upcomingLiveModel = upcomingLiveList[position]
        // A STUDENT role with isTrialMode false selects the trial row and background image. Any
        // other role, or trial mode on, selects the upcoming row.
        val isTrial = role == AppHelper.UserRole.STUDENT.value && !isTrialMode
        val tvDate: TextView
        val ivTime: ImageView
        val tvJoin: TextView

        // The date, time icon and join views exist in both rows, so the ids chosen here decide
        // which copies the rest of the method fills.
        if (isTrial) {
            tvDate = layout.findViewById(R.id.tv_trial_live_date)
            ivTime = layout.findViewById(R.id.iv_trial_time)
            tvJoin = layout.findViewById(R.id.tv_trial_go_live)
            ViewUtils.loadImageWithDrawable(ivBgBackImage, upcomingLiveModel.bgImageModel?.imgUrl, ContextCompat.getDrawable(context, R.drawable.splash_background))
            if (upcomingLiveModel.bgImageModel?.bgColor.isNotEmpty()) {
                ViewUtils.setBackgroundColorSafe(llDateJoinTrial, upcomingLiveModel.bgImageModel?.bgColor, ViewUtils.colorToHex(context, R.color.white))
            }
        } else {
            tvDate = layout.findViewById(R.id.tv_upcoming_live_date)
            ivTime = layout.findViewById(R.id.iv_upcoming_time)
            tvJoin = layout.findViewById(R.id.tv_upcoming_go_live)
        }

        llDateJoinTrial.visibility = isTrial.visibilityFromBoolean()
        ivBgBackImage.visibility = isTrial.visibilityFromBoolean()
        llDateJoinUpcoming.visibility = (!isTrial).visibilityFromBoolean()

        tvJoin.setOnClickListener { listener.onJoinLiveClicked(upcomingLiveList[position], position) }
        // Taps act only while the schedule label is visible. A TUTOR gets a toast for a trial
        // class, or the edit callback when canEdit is yes. Every other role sees paramThree as a
        // toast when it is present.
        llOverview.setOnClickListener {
            if (tvScheduleLabel.visibility == View.VISIBLE) {
                if (role == AppHelper.UserRole.TUTOR.value)
                    if (upcomingLiveList[position].isTrial.isYes())
                        Toast.makeText(context, context.getString(R.string.trial_class_not_editable_msg), Toast.LENGTH_SHORT).show()
                    else {
                        if (upcomingLiveList[position].metadata?.canEdit.isYes()) {
                            listener.onEditLiveClicked(upcomingLiveList[position], position)
                        }
                    }
                else {
                    upcomingLiveList[position].liveCard?.cta?.deeplink?.paramThree?.let {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }

        tvTitle.text = upcomingLiveModel.title
        tvCourseName.text = upcomingLiveModel.courseText
        tvFacultyName.text = upcomingLiveModel.liveCard?.text2
        tvFacultyName.visibility = (role == AppHelper.UserRole.STUDENT.value).visibilityFromBoolean()
        tvCourseName.visibility = (role == AppHelper.UserRole.TUTOR.value).visibilityFromBoolean()
        // The dot separator appears only when both the faculty name and the course name are
        // visible.
        ivDotView.visibility = ((tvFacultyName.visibility == View.VISIBLE) && (tvCourseName.visibility == View.VISIBLE)).visibilityFromBoolean()
        upcomingLiveModel.liveCard?.cta?.let { tvJoin.text = it.text }

        // When scheduleTime is null, the date text, the live-now label and the join button keep
        // their inflated defaults.
        upcomingLiveModel.scheduleTime?.let {
            val scheduleTime = it.toLong()
            val scheduleDate = DateFormatUtils.formatMillis(scheduleTime, DateFormatUtils.dateFormat)
            val scheduleTimeStr = DateFormatUtils.formatMillis(scheduleTime, DateFormatUtils.timeFormat)
            val scheduleDateTime = String.format(context.getString(R.string.comma_separated_full_date_time), scheduleDate, scheduleTimeStr)
            tvDate.text = scheduleDateTime

            val currentTime = Calendar.getInstance().timeInMillis
            // A positive value means the class is still ahead. For example, a class 10 minutes
            // away gives 600000: the schedule label shows, while the live-now label and the join
            // button are hidden.
            val diffTime = scheduleTime - currentTime

            // The trial row never changes the schedule or trial labels, so it keeps their inflated
            // visibility.
            if (!isTrial) {
                tvScheduleLabel.visibility = (diffTime > 0).visibilityFromBoolean()
                tvTrialLabel.visibility = upcomingLiveModel.isTrial.isYes().visibilityFromBoolean()
            }
            llLiveNow.visibility = (diffTime <= 0).visibilityFromBoolean()
            tvJoin.visibility = (diffTime <= 0).visibilityFromBoolean()

            // Only the first page, and only for a non-guest or null role, schedules the delayed
            // reveal of the join button.
            if ((role == null || role != AppHelper.UserRole.GUEST.value) && position == 0) {
                // Show the join button once the class starts, if it starts within 30 minutes
                var curStatus = diffTime
                // A class that has already started is clamped to 1 ms, so the posted reveal runs
                // almost at once.
                if (curStatus < 0L) curStatus = 1L
                // 30 * 60 * 1000 is 1800000 ms. A class 10 minutes away posts the reveal with a
                // 600000 ms delay; one 40 minutes away posts nothing.
                if (curStatus < (30 * 60 * 1000)) {
                    try {
                        Handler(Looper.getMainLooper()).postDelayed({
                            tvJoin.visibility = View.VISIBLE
                        }, curStatus)
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }
                }
            }
        }

        // The emblems only restyle labels that the code above left visible. emblem1 styles the
        // live-now label, emblem2 the schedule label and emblem3 the trial label.
        upcomingLiveModel.emblem1?.let { item ->
            if (llLiveNow.visibility == View.VISIBLE) {
                tvLiveNow.text = item.text
                ViewUtils.setTextColorSafe(tvLiveNow, item.color, ViewUtils.colorToHex(context, R.color.white))
                applyBackgroundColor(item.bgColor, llLiveNow)
            }
        }

        upcomingLiveModel.emblem2?.let { item ->
            if (tvScheduleLabel.visibility == View.VISIBLE) {
                tvScheduleLabel.text = item.text
                ViewUtils.setTextColorSafe(tvScheduleLabel, item.color, ViewUtils.colorToHex(context, R.color.gray_deep_dark))
                applyBackgroundColor(item.bgColor, tvScheduleLabel)
            }
        }

        upcomingLiveModel.emblem3?.let { item ->
            if (tvTrialLabel.visibility == View.VISIBLE) {
                tvTrialLabel.text = item.text
                ViewUtils.setTextColorSafe(tvTrialLabel, item.color, ViewUtils.colorToHex(context, R.color.white))
                applyBackgroundColor(item.bgColor, tvTrialLabel)
            }
        }

        // Adding the layout and returning that same view satisfies the identity check in
        // isViewFromObject.
        collection.addView(layout)
        return layout
    }

    /**
     * The key is always the View returned by instantiateItem, so the cast holds.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on each data change, so new
     * items, times and trial mode are rebound instead of reusing stale pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
