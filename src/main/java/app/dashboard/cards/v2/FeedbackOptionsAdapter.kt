/*
 * Renders feedback options as selectable text rows and handles taps on them. A tap goes through
 * onOptionClicked, which checks the submitted flag and the selection limit, flips the option,
 * adjusts the running count, redraws that row and sends an analytics event. It then passes the
 * position and the option to updateModel.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageAnalytics
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.FeedbackOptionsModel

/**
 * Options of a FEEDBACK_OPTIONS card. A tap toggles an option, up to maxSelection ticked at once,
 * and hands the changed option back through updateModel; once the feedback is submitted the
 * options no longer change.
 */
class FeedbackOptionsAdapter(
    private val context: Context,
    private val options: ArrayList<FeedbackOptionsModel>?,
    private val updateModel: (Int, FeedbackOptionsModel) -> Unit,
    private var selectorCount: Int,
    private val maxSelection: Int?,
    private val submitted: Boolean,
    private val cacheKey: String?,
    private val sectionPosition: Int
) : RecyclerView.Adapter<FeedbackOptionsAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val option: TextView = itemView.findViewById(R.id.tv_option)!!

        init {
            option.setOnClickListener { onOptionClicked(absoluteAdapterPosition) }
        }
    }

    private fun onOptionClicked(position: Int) {
        if (submitted) return
        // A tap while the holder has no position gives -1, and getOrNull returns null for it, so
        // the click is ignored.
        val item = options?.getOrNull(position) ?: return
        // Only adding is capped: with maxSelection 2 and selectorCount 2, ticking a third option
        // is refused, but unticking one still works; a null maxSelection means no cap.
        if (!item.isSelected && maxSelection != null && selectorCount >= maxSelection) return
        item.isSelected = !item.isSelected
        // selectorCount starts from the constructor value, so it must equal the number of options
        // already ticked, or the cap is off by the difference.
        selectorCount += if (item.isSelected) 1 else -1
        notifyItemChanged(position)
        // Analytics errors are logged and swallowed, so updateModel still runs.
        try {
            val props = HashMap<String, Any>()
            item.text?.let { props["option"] = it }
            WebEngageAnalytics.trackCard(context, position, sectionPosition, "feedback_option_click",
                null, null, null, null, cacheKey, props)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        updateModel.invoke(position, item)
    }

    override fun getItemCount(): Int = options?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = options?.get(position) ?: return
        holder.option.text = item.text
        holder.option.isSelected = item.isSelected
        holder.option.setBackgroundResource(
            if (item.isSelected) R.drawable.shape_rectangle_blue_outline_alpha_primary_filled_r8
            else R.drawable.shape_rectangle_gray_outline_r8
        )
    }
}
