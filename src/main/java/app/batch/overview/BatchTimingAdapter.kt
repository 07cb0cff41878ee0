/*
 * Shows a list of class timings in a RecyclerView, each row with subject, tutor name, tutor avatar
 * and a time range. One view type, fixed at construction, picks both the inflated layout and how
 * the time text is built. When showEdit is true, rows show a more icon and a tap passes the row
 * position to the TimingView given through setBatchTimingView.
 */
package app.batch.overview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.batch.timings.TimingView
import app.util.AppUtils
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.batch.overview.Timing
import com.github.siyamed.shapeimageview.CircularImageView

class BatchTimingAdapter(
    private val mContext: Context,
    private val timings: ArrayList<Timing>?,
    private val viewType: Int,
    var showEdit: Boolean?
) : RecyclerView.Adapter<BatchTimingAdapter.TimingViewHolder>() {

    /**
     * Stays null until setBatchTimingView is called, and until then row taps do nothing.
     */
    private var batchTimingView: TimingView? = null

    /**
     * The result is truncated toward zero, so 16 dp at density 1.5 gives 24 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = mContext.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    override fun getItemCount(): Int {
        return timings?.size ?: 0
    }

    /**
     * Every row reports the same type, so one list never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: TimingViewHolder, position: Int) {
        timings?.get(position)?.let { timing ->
            holder.bind(timing)
        }
    }

    /**
     * Type 0 inflates the overview layout, and any other value inflates the plain timing layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingViewHolder {
        val layout = if (viewType == 0)
            R.layout.item_overview_batch_timing
        else
            R.layout.item_batch_timing
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return TimingViewHolder(view)
    }

    /**
     * Each lookup is nullable, so a view absent from the inflated layout is skipped by the ?.
     * calls in bind.
     */
    inner class TimingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView: TextView? = itemView.findViewById(co.april2019.raksha.R.id.tvHeading)
        val timingsView: TextView? = itemView.findViewById(co.april2019.raksha.R.id.tv_timings)
        val tutorNameView: TextView? = itemView.findViewById(R.id.tv_tutor_name)
        val tutorIcon: CircularImageView? = itemView.findViewById(R.id.iv_tutor_icon)
        val moreIcon: ImageView? = itemView.findViewById(R.id.iv_more)

        @SuppressLint("SetTextI18n")
        fun bind(option: Timing) {
            headingView?.text = option.subjectName
            tutorNameView?.text = option.facultyName

            // Type 0 text is the weekday name, a comma with no space, then start and end joined by
            // " - ". Other types show only the range.
            if (itemViewType == 0) {
                timingsView?.text =
                    "${AppUtils.getWeekdayName(itemView.context, option.day)},${
                        AppUtils.formatTimeString(
                            option.start
                        )
                    } - ${AppUtils.formatTimeString(option.end)}"
            } else {
                // Non-overview rows get 16 dp of right padding, converted through dpToPx.
                timingsView?.setPadding(0, 0, dpToPx(16), 0)
                timingsView?.text = "${AppUtils.formatTimeString(option.start)} - ${
                    AppUtils.formatTimeString(
                        option.end
                    )
                }"
            }
            ViewUtils.loadCircularImage(
                tutorIcon,
                option.facultyImageUrl,
                ViewUtils.getInitialsAvatarWithColor(option.facultyName, "#1e88f5")
            )
            // Visibility is reset on every bind, so a recycled row never keeps the icon state of
            // its previous item.
            moreIcon?.visibility =
                (if (showEdit == true) View.VISIBLE else View.GONE)
            // showEdit is read at tap time rather than at bind time, so changing it affects taps
            // at once but changes the icon only after a rebind.
            itemView.setOnClickListener {
                if (showEdit == true)
                    batchTimingView?.showSelectedDay(adapterPosition)
            }

        }

    }

    fun setBatchTimingView(batchTimingView: TimingView) {
        this.batchTimingView = batchTimingView
    }

}
