package app.dashboard.cards.v2

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import app.analytics.webengage.WebEngageAnalytics
import app.util.AppUtils
import app.util.ErrorLogger
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ViewUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Binds each CardResponseModel in cards to an item_carousel_event row. A null list counts as
 * empty. The click handlers read the card at the holder's current adapter position, so cards must
 * stay in step with the adapter's notifications; otherwise cards?.get can be asked for an index
 * past the end.
 */
class EventCarouselAdapter(
    val context: Context,
    val cards: ArrayList<CardResponseModel>?,
    val screenName: String?,
    val listType: Int
) :
    RecyclerView.Adapter<EventCarouselAdapter.EventViewHolder>() {
    /**
     * Overwritten by bind with the holder's getPosition() each time a row is bound, so it holds
     * the most recently bound row, not the row that was clicked.
     */
    var position = 0
    /**
     * Set by computeStatus to the current time, formatted and then parsed back with the combined
     * date-time pattern. It therefore keeps only the fields that pattern carries. It is shared by
     * all rows and replaced on every status computation.
     */
    var now: Date? = null
    /**
     * Matches a 12-hour clock at the start of a string with an optional am/pm suffix. For example,
     * "09:45am" and "7:05 pm" match, while "13:00" does not because the hour must be 0–12.
     */
    val timePattern = Pattern.compile("^(?:1[0-2]|0?[0-9]):[0-5][0-9]\\s?(?:am|pm)?")
    var filter: String? = null
    val emptyString = ""
    /**
     * Looks up its views once when created and wires three click targets. Each handler resolves
     * its card through absoluteAdapterPosition at click time, so a recycled holder always acts on
     * the card it currently shows.
     */
    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses !!, so a layout missing one of these ids fails when the holder is
         * created rather than later during bind.
         */
        val headingView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tvHeading)!!
        val subHeadingView: TextView = itemView.findViewById(R.id.subHeading)!!
        val timeView: TextView = itemView.findViewById(R.id.tvTime)!!
        val statusView: TextView = itemView.findViewById(R.id.tvStatus)!!
        val emblemView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tvEmblem)!!
        val footerIcon: ImageView = itemView.findViewById(R.id.imgFootericon)!!
        val menuIcon: ImageView = itemView.findViewById(R.id.imgThreeDots)!!
        val dateLayout: LinearLayout = itemView.findViewById(R.id.ll_Date)!!
        val menuLayout: LinearLayout = itemView.findViewById(R.id.ll_threedots)!!

        init {
            // Listeners are attached once per holder instead of in bind, so rebinding a recycled
            // holder never stacks duplicate listeners.
            menuIcon.setOnClickListener { onThreeDotsClick(it) }
            dateLayout.setOnClickListener { openFooterDeeplink(it) }
            itemView.setOnClickListener { onCardClick(it) }
        }

        private fun openFooterDeeplink(view: View) {
            // A click can arrive after the item was removed or before layout has finished. Without
            // this guard, get would be called with NO_POSITION (-1) and throw.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            // Only the footer's deeplink is opened here. A null card, footer or deeplink makes the
            // click do nothing.
            val model = cards?.get(absoluteAdapterPosition)
            val deeplink = model?.footer?.deeplink
            deeplink?.let { DeeplinkRouter.handleDeeplink(context, it, null) }
        }

        private fun onCardClick(view: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            val model: CardResponseModel? = cards?.get(absoluteAdapterPosition)
            // Tracking sits in its own try block so that a failure while building or sending the
            // event is logged and the deeplink below still opens.
            try {
                // Only non-null heading, sub_heading and text are put into the map, so it never
                // holds null values. A card with all three null sends an empty map.
                val propertiesMap = HashMap<String, Any>()
                model?.heading?.let { propertiesMap["heading"] = it }
                model?.subHeading?.let { propertiesMap["sub_heading"] = it }
                model?.text?.let { propertiesMap["text"] = it }

                // Reports the holder's absolute position, the listType given to the adapter and
                // the screenName, together with the card's deeplink and title, under a fixed card
                // name.
                WebEngageAnalytics.trackCard(
                    context,
                    absoluteAdapterPosition,
                    listType,
                    "carousel_events_card",
                    null,
                    model?.deeplink,
                    null,
                    model?.title,
                    screenName,
                    propertiesMap
                )

            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            // Navigation runs after tracking and outside the try block, so it happens whether
            // tracking succeeded or not.
            model?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(context, it, null)
            }
        }

        private fun onThreeDotsClick(view: View) {
        }

        /**
         * Fills every view of the row. Status is computed last, so if that step throws, the
         * heading, time line, icon and emblem are already set and only the status stays empty.
         */
        fun bind(option: CardResponseModel) {
            this@EventCarouselAdapter.position = getPosition()

            // The background drawable is tinted with the emblem's bgColor, falling back to white
            // when that is absent, before it is assigned to the emblem view.
            val drawable = ErrorLogger.getDrawable(
                R.drawable.shape_rectangle_filled_white_outline_gray_r17,
                context
            )
            ViewUtils.setDrawableBackgroundColor(
                drawable,
                emblemView,
                option.emblem?.bgColor,
                "#ffffff"
            )
            emblemView.background = drawable

            headingView.text = option.heading
            subHeadingView.text = option.subHeading

            // When footer1 has neither epoch, the row shows the plain footer heading. Otherwise
            // formatLabel builds the text from footer1.txt and whichever epochs are present. For
            // example, when only epoch1 is present, the result is txt followed by epoch1's date
            // and time.
            if (option.footer1?.epoch1 == null && option.footer1?.epoch2 == null) {
                timeView.text = option.footer?.heading
            } else {
                formatLabel(
                    timeView,
                    option.footer1?.txt,
                    option.footer1?.epoch1,
                    option.footer1?.epoch2
                )
            }
            ViewUtils.loadImageWithPlaceholder(
                footerIcon,
                option.footer?.icon,
                R.drawable.ic_clock_time
            )

            // threeDotMenu must be non-null because of !!, and a null value throws out of bind. An
            // empty list hides the menu area.
            menuLayout.visibility = if (option.threeDotMenu!!.size > 0) View.VISIBLE else View.GONE

            emblemView.text = option.emblem?.text
            ViewUtils.setTextColorSafe(emblemView, option.emblem?.color, "#ffffff")
            // A "TEXT" status shows statusText, or nothing when it is null. A "TIMESERIES" status
            // is derived from the card's dates and times. Any other statusType, including null,
            // leaves the status empty, because String?.equals returns false for null.
            var statusText: String? = emptyString
            if (option.statusType.equals("TEXT")) {
                statusText = if (option.statusText != null) option.statusText else emptyString
            } else if (option.statusType.equals("TIMESERIES")) {
                // computeStatus throws when a !! meets an unparseable date-time or when
                // formatStartTime cannot parse a time. Catching the exception here keeps the row
                // bound with an empty status.
                try {
                    statusText = computeStatus(option)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            statusView.text = statusText
        }
    }

    /**
     * Joins date and time with the same comma_separated_full_date_time template that builds the
     * pattern, so parsing succeeds only when date fits DateFormatUtils.dateFormat and time fits
     * timeFormat. A null argument is formatted as the text "null" and fails to parse. Every
     * failure returns null, and callers that apply !! to the result then throw.
     */
    private fun parseDateTime(date: String?, time: String?): Date? {
        try {
            val sdf = SimpleDateFormat(
                String.format(
                    ValmeraApplication.context
                        .getString(R.string.comma_separated_full_date_time),
                    DateFormatUtils.dateFormat, DateFormatUtils.timeFormat
                ), Locale.getDefault()
            )

            val parseTime: Date? = sdf.parse(String.format(
                ValmeraApplication.context.getString(R.string.comma_separated_full_date_time), date, time)
            )
            return parseTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null date, such as an unparseable start or end, counts as not today.
     */
    private fun isToday(date: Date?): Boolean {
        return if (date != null) {
            DateUtils.isToday(date.time)
        } else {
            false
        }
    }

    /**
     * Returns one of four results: the ongoing label, a countdown to the start time, an on-date
     * label, or the completed label. Otherwise it returns an empty string. It branches first on
     * whether an end date exists, then on whether the relevant instants fall today. All
     * comparisons are strict, so the exact start instant matches neither before nor after.
     */
    private fun computeStatus(model: CardResponseModel): String {
        val startDate = model.startDate
        val endDate = model.endDate
        val startTime = model.startTime
        val endTime = model.endTime

        val cal = Calendar.getInstance()
        val time = cal.time
        val sdf = SimpleDateFormat(
            String.format(
                ValmeraApplication.context
                    .getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.dateFormat, DateFormatUtils.timeFormat
            ), Locale.getDefault()
        )

        val sdfw = SimpleDateFormat(
            String.format(
                ValmeraApplication.context
                    .getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.dateFormat, DateFormatUtils.timeFormat
            ), Locale.getDefault()
        )

        if (time.after(parseDateTime(startDate, startTime))) {
            println(" 1002 true after  ")
        } else if (time.before(parseDateTime(startDate, startTime))) {
            println(" 1002 true before  ")
        } else {
            println(" 1002 same  ")
        }

        // Every comparison below reads now, so it must be assigned before the branches run.
        now = sdfw.parse(sdf.format(time))
        val currentTime = SimpleDateFormat(DateFormatUtils.timeFormat, Locale.getDefault()).format(Date())
        parseTime(currentTime)

        val currentDate = Date()
        AppUtils.parseDate(
            SimpleDateFormat(
                DateFormatUtils.dateFormat,
                Locale.getDefault()
            ).format(currentDate), DateFormatUtils.dateFormat
        )


        var parsedStartDate: Date?
        var eventStatus = ""

        // A missing or empty startDate short-circuits to an empty status.
        if (!startDate.isNullOrEmpty()) {
            parsedStartDate = AppUtils.parseDateOrNull(startDate, DateFormatUtils.dateFormat)
            if (!endDate.isNullOrEmpty()) {
                AppUtils.parseDateOrNull(endDate, DateFormatUtils.dateFormat)
                // Example with start 10:00 and end 12:00, both today: now 11:00 gives ongoing,
                // 09:00 gives the countdown, and 12:30 gives completed. The completed check runs
                // last and would override an earlier assignment.
                if (isToday(parseDateTime(startDate, startTime)) && isToday(
                        parseDateTime(
                            endDate,
                            endTime
                        )
                    )
                ) {
                    if (now!!.time > parseDateTime(startDate, startTime)!!.time
                        && now!!.time < parseDateTime(endDate, endTime)!!.time
                    ) {
                        eventStatus = ValmeraApplication.context.getString(R.string.event_ongoing)
                    }
                    else {
                        if (now!!.time < parseDateTime(startDate, startTime)!!.time) {
                            eventStatus = formatStartTime(startTime)
                        }
                    }
                    if (now!!.time > parseDateTime(endDate, endTime)!!.time) {
                        eventStatus = ValmeraApplication.context.getString(R.string.event_completed)
                    }

                } else {
                    // The event does not both start and end today. If it starts today, the same
                    // ongoing, countdown and completed checks apply against the end date-time. If
                    // it starts on another day, a future start shows the on-date label, a passed
                    // end shows completed, and a multi-day event that is in progress shows
                    // nothing.
                    if (isToday(parseDateTime(startDate, startTime))) {
                        if (now!!.time > parseDateTime(startDate, startTime)!!.time
                            && now!!.time < parseDateTime(endDate, endTime)!!.time
                        ) {
                            eventStatus = ValmeraApplication.context.getString(R.string.event_ongoing)
                        }
                        if (now!!.time - parseDateTime(startDate, startTime)!!.time < 0) {
                            eventStatus = formatStartTime(startTime)

                        } else if (now!!.time > parseDateTime(endDate, endTime)!!.time) {
                            eventStatus = ValmeraApplication.context.getString(R.string.event_completed)
                        }
                    }else if (now!!.time < parseDateTime(startDate, startTime)!!.time) {
                        // Builds the on_date_formate label from the start date.
                        eventStatus = String.format(
                            ValmeraApplication.context.getString(R.string.on_date_formate),
                            DateFormatUtils.convertDateFormat(
                                startDate,
                                DateFormatUtils.dateFormat,
                                DateFormatUtils.dateFormat
                            )
                        )
                    }
                    else if (now!!.time > parseDateTime(endDate, endTime)!!.time) {
                        eventStatus = ValmeraApplication.context.getString(R.string.event_completed)
                    }
                    else{
                        eventStatus = emptyString
                    }

                }
            }else if (!endTime.isNullOrEmpty() && !startDate.isNullOrEmpty() && !startTime.isNullOrEmpty()) {
                // There is no end date but there is an end time, so the end is taken on the start
                // date. If the card has an end time but no start time, it matches none of these
                // branches and keeps an empty status.
                if (isToday(parseDateTime(startDate, startTime))) {
                    if (now!!.time > parseDateTime(startDate, startTime)!!.time
                        && now!!.time < parseDateTime(startDate, endTime)!!.time
                    ) {
                        eventStatus = ValmeraApplication.context.getString(R.string.event_ongoing)
                    } else if (now!!.time - parseDateTime(startDate, endTime)!!.time < 0) {
                        eventStatus = formatStartTime(startTime)
                    }
                    if (now!!.time > parseDateTime(startDate, endTime)!!.time) {
                        eventStatus = ValmeraApplication.context.getString(R.string.event_completed)
                    }
                } else {
                    // A start on another day shows the on-date label while it lies ahead. Once the
                    // start has passed, the card shows completed, because the end time is not
                    // checked on that day.
                    if (now!!.before(parseDateTime(startDate, startTime))) {
                        eventStatus = String.format(
                            ValmeraApplication.context.getString(R.string.on_date_formate),
                            DateFormatUtils.convertDateFormat(
                                startDate,
                                DateFormatUtils.dateFormat,
                                DateFormatUtils.dateFormat
                            )
                        )
                    } else {
                        var time = now!!.after(parseDateTime(startDate,
                            startTime)
                        )
                        if (time) {
                            eventStatus = ValmeraApplication.context.getString(R.string.event_completed)
                        }
                    }

                }
            } else if (endTime.isNullOrEmpty() && endDate.isNullOrEmpty()) {
                // With neither end date nor end time, a start that has passed shows as
                // completed.
                if (now!!.time > parseDateTime(startDate, startTime)!!.time) {
                    eventStatus = ValmeraApplication.context.getString(R.string.event_completed)
                } else if (now!!.before(
                        parsedStartDate
                    )
                ) {
                    // Reached when now is at or before the start date-time. If now is also before
                    // the parsed start date, the on-date label is shown; otherwise the status
                    // stays empty.
                    eventStatus = String.format(
                        ValmeraApplication.context.getString(R.string.on_date_formate),
                        DateFormatUtils.convertDateFormat(
                            startDate,
                            DateFormatUtils.dateFormat,
                            DateFormatUtils.dateFormat
                        )
                    )

                } else if (now!!.before(
                        parsedStartDate
                    )
                ) {
                    if (now!!.time < parseDateTime(startDate, startTime)!!.time) {
                        eventStatus = (if (startTime != null)
                            formatStartTime(startTime) else null).toString()
                    }
                }

            }

        } else {
            eventStatus = emptyString
        }

        return eventStatus
    }

    /**
     * Parses a time-only string with DateFormatUtils.timeFormat. On failure it prints the stack
     * trace and returns null instead of throwing.
     */
    private fun parseTime(currentTime: String?): Date? {
        try {
            val simpleDateFormat = SimpleDateFormat(DateFormatUtils.timeFormat, Locale.getDefault())
            return simpleDateFormat.parse(currentTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null

    }

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // A null entry is skipped, so the holder keeps whatever it last displayed.
        cards?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params resolve.
        return EventViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_carousel_event, parent, false)
        )
    }

    /**
     * Builds the label by concatenating txt, then t1 as a date and time, then " - " and t2 as a
     * date and time. If only t2 is present, the result is txt followed by " - <t2>". If everything
     * is null, the result is an empty string.
     */
    fun formatLabel(v: TextView, txt: String?, t1: Long?, t2: Long?) {
        var text = ""
        txt?.let {
            text += it
        }

        t1?.let {
            val date = DateFormatUtils.formatMillis(it, DateFormatUtils.dateFormat)
            val time = DateFormatUtils.formatMillis(it, DateFormatUtils.timeFormat)
            text += String.format(
                v.context.getString(R.string.comma_separated_full_date_time),
                date,
                time
            )
        }

        t2?.let {
            val date = DateFormatUtils.formatMillis(it, DateFormatUtils.dateFormat)
            val time = DateFormatUtils.formatMillis(it, DateFormatUtils.timeFormat)
            text += " - ${
                String.format(
                    v.context.getString(R.string.comma_separated_full_date_time),
                    date,
                    time
                )
            }"
        }

        v.text = text
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatStartTime(startTime: String?) : String{
        val sdfw =
            SimpleDateFormat(DateFormatUtils.timeFormat, Locale.getDefault()).format(Date())

        val format = SimpleDateFormat(DateFormatUtils.timeFormat, Locale.getDefault())

        val currentClock = format.parse(sdfw)
        // Throws if startTime is null or does not match DateFormatUtils.timeFormat. The TIMESERIES call
        // in bind catches this and leaves the status empty.
        val date2 = format.parse(startTime)

        val d24 = format.parse("24:00:00")
        val d00 = format.parse("00:00:00")

        // Time until the start; wraps past midnight when the start time is earlier than now
        var timeDiff = date2.time - currentClock.time
        // Wraps across midnight by adding the time left until 24:00 to the time after 00:00. For
        // example, now 23:00 and start 01:30 give (24:00 − 23:00) + (01:30 − 00:00) = 2 h 30 min.
        if (timeDiff < 0) {
            val d20 = format.parse("24:00:00")
            val d00Next = format.parse("00:00:00")

            timeDiff = d20.time - currentClock.time + (date2.time - d00Next.time)
        }

        // Whole days are removed and integer division drops the seconds. For example, 9,000,000 ms
        // gives 0 days and 2 hours, leaving 1,800,000 ms, which is 30 minutes.
        val numberOfDays = timeDiff / (1000 * 60 * 60 * 24)
        val diff = timeDiff - numberOfDays * (1000 * 60 * 60 * 24)


        val numberOfHours = diff / (1000 * 60 * 60)
        val diff1 = diff - numberOfHours * (1000 * 60 * 60)
        val diffMinutes = diff1 / (1000 * 60)

        // The event_start_time template receives the hours first and then the minutes.
        return String.format(  context.getString(R.string.event_start_time) ,numberOfHours, diffMinutes)

    }
}
