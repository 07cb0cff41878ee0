/*
 * Shows a bottom-sheet list of upcoming live classes, one card per item, and reports taps on a
 * card or its go-live button back to the caller. Items arrive through setItems into one list that
 * the inner view holder also reads, both when binding and when clicked. Each row is bound by
 * comparing its schedule time with the previous item's date, to decide whether to show a date
 * header, and with the current clock, to choose between the scheduled and live-now states. The
 * emblem labels are filled and tinted only after that choice, and edit taps are passed on only
 * under the TUTOR role.
 */
package app.upcoming.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.dpToPx
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.DateFormatUtils.formatMillis
import app.util.ViewUtils.colorToHex
import app.util.ViewUtils.setDrawableColorFilter
import app.util.ViewUtils.setTextColorSafe
import co.april2019.raksha.R.id as Id
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.live.UpcomingLiveModel
import java.util.Calendar

/**
 * The listener receives both callbacks; userType is compared with the TUTOR role value, so a null
 * userType is treated as any other non-tutor role.
 */
class UpcomingLiveSheetAdapter(
    private var listener: UpcomingLiveListener,
    val userType: Int?
) :
    RecyclerView.Adapter<UpcomingLiveSheetAdapter.UpcomingLiveViewHolder>() {

    /**
     * Holders index straight into this list by adapter position, so it should change only through
     * setItems, which notifies the RecyclerView in the same call.
     */
    private var upcomingLiveModelList: ArrayList<UpcomingLiveModel> = arrayListOf()

    override fun getItemCount(): Int = upcomingLiveModelList.size

    /**
     * With reset true the new items replace the old ones, otherwise they are appended. A full
     * refresh is needed because a row's date header depends on the item before it, so appending
     * can change rows already on screen.
     */
    fun setItems(reset: Boolean, upcomingLiveModelList: ArrayList<UpcomingLiveModel>) {
        if (reset) this.upcomingLiveModelList.clear()
        this.upcomingLiveModelList.addAll(upcomingLiveModelList)
        notifyDataSetChanged()
    }

    /**
     * Formats with DateFormatUtils.dateFormat; two items count as the same day only when these strings
     * match.
     */
    private fun formatDate(timestamp: Long): String {
        return formatMillis(timestamp, DateFormatUtils.dateFormat).toString()
    }

    override fun onBindViewHolder(holder: UpcomingLiveViewHolder, position: Int) {
        val upcomingLiveModel: UpcomingLiveModel = upcomingLiveModelList[position]
        holder.bind(upcomingLiveModel)
    }


    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; the root's params
     * are later cast to RecyclerView.LayoutParams in setLayoutMargins, which holds only because
     * this parent is the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingLiveViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.listitem_bottom_sheet_upcoming_live_classes_new,
                parent,
                false
            )
        return UpcomingLiveViewHolder(view)
    }


    /**
     * Inner so it can read the adapter's list, listener and userType directly.
     */
    inner class UpcomingLiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llUpcomingView: LinearLayout = itemView.findViewById(R.id.ll_upcoming_view)
        private val tvUpcomingLiveTitle: TextView = itemView.findViewById(R.id.tv_upcoming_live_title)
        private val ivUpcomingTime: ImageView = itemView.findViewById(R.id.iv_upcoming_time)
        private val tvUpcomingSheetDate: TextView = itemView.findViewById(R.id.tv_upcoming_live_sheet_date)
        private val tvUpcomingDate: TextView = itemView.findViewById(R.id.tv_upcoming_live_date)
        private val tvUpcomingGoLive: TextView = itemView.findViewById(R.id.tv_upcoming_go_live)
        private val cardUpcoming: CardView = itemView.findViewById(R.id.card_upcoming)
        private val tvScheduleLabel: TextView = itemView.findViewById(R.id.tv_schedule_label)
        private val llLiveNowLabel: LinearLayout = itemView.findViewById(R.id.ll_live_now_label)
        private val tvLiveNowLabel: TextView = itemView.findViewById(R.id.tv_live_now_label)
        private val ivLiveNowPlay: ImageView = itemView.findViewById(R.id.iv_live_now_play)
        private val tvTrialLabel: TextView = itemView.findViewById(R.id.tv_trial_label)
        private val tvFacultyName: TextView = itemView.findViewById(Id.tv_faculty_name)
        private val ivDot: ImageView = itemView.findViewById(Id.iv_dot)
        private val tvInCourseLabel: TextView = itemView.findViewById(R.id.tv_in_course_label)

        /**
         * Click listeners are set once per holder, and the position is read at click time because
         * a recycled holder shows a different item later.
         */
        init {
            cardUpcoming.setOnClickListener {
                // -1 is RecyclerView.NO_POSITION, returned while the holder is detached or its
                // item is being removed; indexing the list with it would throw.
                if (absoluteAdapterPosition == -1)
                    return@setOnClickListener
                if (userType == AppHelper.UserRole.TUTOR.value) {
                    if (upcomingLiveModelList[absoluteAdapterPosition].isTrial.isYes())
                        Toast.makeText(itemView.context,itemView.context.getString(R.string.trial_class_not_editable_msg),Toast.LENGTH_SHORT).show()
                    else if (tvUpcomingGoLive.visibility!=View.VISIBLE && upcomingLiveModelList[absoluteAdapterPosition].metadata?.let { it.canEdit.isYes() } == true)
                        listener.onEditClicked(upcomingLiveModelList[absoluteAdapterPosition],absoluteAdapterPosition)
                }
            }
            // Unlike the card, this button has no role check; it is only visible for rows whose
            // time has passed.
            tvUpcomingGoLive.setOnClickListener {
                if (absoluteAdapterPosition == -1)
                    return@setOnClickListener
                listener.onGoLiveClicked(upcomingLiveModelList[absoluteAdapterPosition],absoluteAdapterPosition)
            }
        }

        /**
         * Order matters here: the scheduleTime block sets which labels are visible, and the emblem
         * blocks below fill a label only if it is visible.
         */
        fun bind(upcomingLiveModel: UpcomingLiveModel) {
            tvUpcomingLiveTitle.text = upcomingLiveModel.title
            tvInCourseLabel.text = upcomingLiveModel.courseText
            tvFacultyName.isVisible = true
            tvFacultyName.text = upcomingLiveModel.liveCard?.text2
            tvInCourseLabel.visibility =
                (userType != null && userType == AppHelper.UserRole.TUTOR.value).visibilityFromBoolean()
            // The faculty name was just made visible, so in practice the dot follows the course
            // label, which shows only for the TUTOR role.
            ivDot.visibility = (tvFacultyName.isVisible && tvInCourseLabel.isVisible).visibilityFromBoolean()
            upcomingLiveModel.scheduleTime?.let { scheduleTime ->
                tvUpcomingDate.text = formatMillis(scheduleTime, DateFormatUtils.timeFormat)
                val date: String = formatDate(scheduleTime)
                // Position 0 yields "" and a previous item with no schedule time yields null; both
                // make the header show. For example, a previous item at 10:00 and this one at
                // 15:00 on the same day give equal strings, so the header is hidden.
                val previousItemDateString = when {
                    absoluteAdapterPosition != 0 -> upcomingLiveModelList[absoluteAdapterPosition - 1].scheduleTime?.let {
                        formatDate(
                            it
                        )
                    }
                    else -> ""
                }
                // The date header is shown only when the day differs from the previous item
                tvUpcomingSheetDate.visibility = (previousItemDateString.isNullOrEmpty() || previousItemDateString != date).visibilityFromBoolean()
                // The header shows the day number over the month abbreviation, as in "05" over
                // "Mar". A row with a header gets a 24dp top margin on its root and none on the
                // card; a row without one gets 0dp on the root and 8dp on the card.
                if (tvUpcomingSheetDate.isVisible) {
                    tvUpcomingSheetDate.text = String.format(
                        "%s\n%s",
                        formatMillis(scheduleTime, "dd"),
                        formatMillis(scheduleTime, "MMM")
                    )
                    setLayoutMargins(itemView, llUpcomingView, cardUpcoming, 24, 0)
                } else {
                    setLayoutMargins(itemView, llUpcomingView, cardUpcoming, 0, 8)
                }
                // The difference is in milliseconds: a class one minute ahead gives 60000, which
                // is positive, so the schedule label shows. Zero or below shows the live-now label
                // and the go-live button. The state is fixed at bind time and changes only when
                // the row is bound again.
                val difference =
                    scheduleTime - Calendar.getInstance().timeInMillis
                tvScheduleLabel.visibility = (difference > 0).visibilityFromBoolean()
                llLiveNowLabel.visibility = (difference <= 0).visibilityFromBoolean()
                tvUpcomingGoLive.visibility = (difference <= 0).visibilityFromBoolean()
                tvTrialLabel.visibility = upcomingLiveModel.isTrial.isYes().visibilityFromBoolean()
            }
            // emblem1 styles the live-now label, emblem2 the schedule label and emblem3 the trial
            // label, each with a fallback colour given as hex.
            upcomingLiveModel.emblem1?.let {
                if (llLiveNowLabel.isVisible) {
                    tvLiveNowLabel.text = it.text
                    setTextColorSafe(tvLiveNowLabel,
                        it.color,
                        colorToHex(itemView.context, R.color.white)
                    )
                    it.bgColor.setBackgroundColorIfValid(llLiveNowLabel)
                }
            }
            upcomingLiveModel.emblem2?.let {
                if (tvScheduleLabel.isVisible) {
                    tvScheduleLabel.text = it.text
                    setTextColorSafe(tvScheduleLabel,
                        it.color,
                        colorToHex(itemView.context, R.color.gray_deep_dark)
                    )
                    it.bgColor.setBackgroundColorIfValid(tvScheduleLabel)
                }
            }
            upcomingLiveModel.emblem3?.let {
                if (tvTrialLabel.isVisible) {
                    tvTrialLabel.text = it.text
                    setTextColorSafe(tvTrialLabel,
                        it.color,
                        colorToHex(itemView.context, R.color.white)
                    )
                    it.bgColor.setBackgroundColorIfValid(tvTrialLabel)
                }
            }
            // The button text is replaced only when a CTA is present.
            upcomingLiveModel.liveCard?.cta?.let {
                tvUpcomingGoLive.text = it.text
            }
        }

    }

    /**
     * The casts require the row's LinearLayout to be the item root inside the RecyclerView and the
     * card to sit inside a LinearLayout; any other layout throws ClassCastException. Left, right
     * and bottom margins are reset to zero.
     */
    private fun setLayoutMargins(
        view: View,
        layout: LinearLayout,
        card: CardView,
        layoutTopMargin: Int,
        cardTopMargin: Int
    ) {
        var params: ViewGroup.MarginLayoutParams =
            layout.layoutParams as RecyclerView.LayoutParams
        params.setMargins(0, layoutTopMargin.dpToPx(view.context), 0, 0)
        layout.layoutParams = params
        val cardParams = card.layoutParams as LinearLayout.LayoutParams
        cardParams.setMargins(0, cardTopMargin.dpToPx(view.context), 0, 0)
        card.layoutParams = cardParams
    }

    /**
     * Tints the view's existing background drawable rather than replacing it. Color.parseColor
     * accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on any
     * other non-empty text.
     */
    private fun String?.setBackgroundColorIfValid(view:View){
        if (isNotEmpty()) {
            setDrawableColorFilter(view.background, Color.parseColor(this))
        }
    }

    /**
     * Both callbacks receive the item and its position as read at click time.
     */
    interface UpcomingLiveListener {
        fun onEditClicked(upcomingLiveModel: UpcomingLiveModel, position: Int)
        fun onGoLiveClicked(upcomingLiveModel: UpcomingLiveModel,position: Int)
    }
}
