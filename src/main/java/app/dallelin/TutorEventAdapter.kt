/*
 * Shows one RecyclerView row per class Timing, with subject, faculty avatar and name, time range
 * and attendance state. The adapter holds the list by reference and refills it through
 * updateEvents, which can clear it first and then redraws every row. A tap on a row either warns
 * with a toast or passes the row position to the listener's markAttendance.
 */
package app.dallelin

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.batch.overview.Timing
import app.util.AppHelper
import app.util.ViewUtils
import com.github.siyamed.shapeimageview.CircularImageView
import java.util.Calendar
import java.util.Locale

/**
 * timings may be null; then there are no rows, and updateEvents only triggers a redraw.
 */
class TutorEventAdapter(private val mContext: Context, private var timings: ArrayList<Timing>?, private val allowAttendance: Boolean) : RecyclerView.Adapter<TutorEventAdapter.EventViewHolder>() {
    /**
     * Gets markAttendance on qualifying taps; while it is null those taps do nothing.
     */
    var listener: TimingsView? = null

    override fun getItemCount(): Int {
        return timings?.size ?: 0
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        timings?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tutor_event, parent, false))
    }

    /**
     * With clear true the events replace the current rows, and with false they are appended;
     * notifyDataSetChanged rebinds all rows in both cases.
     */
    fun updateEvents(events: ArrayList<Timing>, clear: Boolean) {
        if (clear) timings?.clear()
        timings?.addAll(events)
        notifyDataSetChanged()
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moreIcon = itemView.findViewById<ImageView>(R.id.iv_more)
        val headingView = itemView.findViewById<TextView>(co.april2019.raksha.R.id.tvHeading)
        val timingsView = itemView.findViewById<TextView>(co.april2019.raksha.R.id.tv_timings)
        val statusView = itemView.findViewById<TextView>(R.id.tv_status)
        val tutorNameView = itemView.findViewById<TextView>(R.id.tv_tutor_name)
        val tutorIconView = itemView.findViewById<CircularImageView>(R.id.iv_tutor_icon)
        val presentView = itemView.findViewById<TextView>(R.id.tv_present)

        @SuppressLint("SetTextI18n")
        fun bind(option: Timing) {
            headingView?.text = option.subjectName
            tutorNameView?.text = option.facultyName
            // A time range needs both start and end and a classId other than -1; otherwise the
            // no_timings text is shown.
            if (option.start != null && option.end != null && option.classId != -1) {
                timingsView?.text = String.format(Locale.getDefault(), itemView.context.getString(R.string.label_xs_to_xs), option.start, option.end)
            } else
                timingsView?.text = mContext.getString(R.string.no_timings)

            // The third argument is an initials avatar made from the faculty name and a fixed
            // color.
            ViewUtils.loadCircularImage(tutorIconView, option.facultyImageUrl, ViewUtils.getInitialsAvatarWithColor(option.facultyName, "#1e88f5"))

            val class_date = Calendar.getInstance().time
            // Resets the icon and status color first, so the branches below only switch them on
            // where needed.
            moreIcon?.visibility = View.GONE
            statusView?.setTextColor(mContext.resources.getColor(R.color.color_666666))

            // Three outcomes: allowed and marked shows the present count and the update label;
            // allowed but unmarked shows the mark label; otherwise the status, count and icon are
            // hidden.
            if (option.canTakeAttendance == AppHelper.TriState.YES.value) {
                statusView?.visibility = View.VISIBLE
                if (option.marked == AppHelper.TriState.YES.value) {
                    presentView?.visibility = View.VISIBLE
                    // With presentStudents 12 and totalStudents 30, this shows the present label
                    // followed by - 12/30.
                    presentView?.text = "${mContext.getString(R.string.present)} " + "- ${option.presentStudents}/${option.totalStudents}"
                    statusView?.text = mContext.getString(R.string.update_attendance)
                    moreIcon?.visibility = View.VISIBLE
                    statusView?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                } else {
                    statusView?.text = mContext.getString(R.string.mark_attendance)
                    moreIcon?.visibility = View.VISIBLE
                    presentView?.text = ""
                    presentView?.visibility = View.GONE
                    statusView?.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
                }
            } else {
                presentView?.text = ""
                presentView?.visibility = View.GONE
                moreIcon?.visibility = View.GONE
                statusView?.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // Attendance can only be handled once the class is over
                if (statusView?.text?.equals(mContext.getString(R.string.upcoming))!! || statusView.text?.equals(mContext.getString(R.string.ongoing_small))!!) {
                    Toast.makeText(mContext, mContext.getString(R.string.class_not_over_yet), Toast.LENGTH_SHORT).show()
                } else {
                    if (option.canTakeAttendance == AppHelper.TriState.YES.value)
                        // adapterPosition is read at tap time, so it gives the row's current
                        // position rather than its position at bind.
                        listener?.markAttendance(adapterPosition)
                    else
                        Toast.makeText(mContext, mContext.getString(R.string.you_cant_take_attendance), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
