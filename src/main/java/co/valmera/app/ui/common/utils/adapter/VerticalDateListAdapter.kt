/*
 * Binds VerticalDayModelSelected items to rows of weekday and day of month, with two separate
 * marks. A day's isSelected flag makes its number bold, while the single adapter-held
 * selectedPosition activates its row. A tap moves that position, redraws every row and then passes
 * the position to the listener.
 */
package co.valmera.app.ui.common.utils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected

/**
 * A strip of days (weekday over day of month); a tap selects the day and tells the listener its
 * position. Days marked selected in the data are shown bold.
 */
class VerticalDateListAdapter(private val context: Context?, val dateList: ArrayList<VerticalDayModelSelected>) :
    RecyclerView.Adapter<VerticalDateListAdapter.DateViewHolder>() {

    /**
     * -1 means no row is activated.
     */
    private var selectedPosition = -1
    private var listener: ((Int) -> Unit)? = null

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh is used because both the old and the new selected row need rebinding.
        notifyDataSetChanged()
    }

    /** Marks the days whose yyyy-MM-dd date is in dates (classes marked on them). */
    fun updateSelectedDates(dates: ArrayList<String>) {
        // Matching is exact string equality, so a date in any other format marks nothing; days not
        // in the list are unmarked again.
        dateList.forEach { it.isSelected = dates.contains(it.date) }
        notifyDataSetChanged()
    }

    fun setOnDateSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount() = dateList.size

    /**
     * Falls back to the parent's context when none was given.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder =
        DateViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_vertical_date, parent, false))

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val day = dateList[position]
        holder.day.text = day.day
        // A null day of month shows as empty text.
        holder.date.text = day.dayOfMonth?.toString()
        holder.date.setTypeface(null, if (day.isSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        holder.itemView.isActivated = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, since rows can
            // move; NO_POSITION means the holder is no longer bound to an item.
            val clicked = holder.adapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedPosition(clicked)
            listener?.invoke(clicked)
        }
    }

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day: TextView = itemView.findViewById(R.id.tv_day)
        val date: TextView = itemView.findViewById(R.id.tv_date)
    }
}
