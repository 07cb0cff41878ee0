/*
 * Shows bottom-sheet options as rows inflated from layout_bottom_sheet_option_item. Each row gets
 * the option's text and an icon loaded through Glide. A tap hands that option's deeplink to the
 * OptionClickListener, which decides what happens. The options list is fixed at construction and
 * has no update method.
 */
package app.tutor.chatslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.BottomSheetOption
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.bumptech.glide.Glide

class BottomSheetOptionsAdapter(
    val options: ArrayList<BottomSheetOption>,
    val interaction: OptionClickListener
) : RecyclerView.Adapter<BottomSheetOptionsAdapter.OptionViewHolder>() {

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.bind(option)
        holder.itemView.setOnClickListener {
            // Reads the option again through the position captured at bind time, not through the
            // option value above.
            interaction.onOptionSelected(options[position].deeplink)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_bottom_sheet_option_item,
                parent,
                false
            )
        )
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused for every option bound to it.
         */
        var title = itemView.findViewById<TextView>(R.id.tvOptionTitle)
        var icon = itemView.findViewById<ImageView>(R.id.ivOptionIcon)

        fun bind(bottomSheetOption: BottomSheetOption) {
            title.text = bottomSheetOption.text
            // Glide loads the icon asynchronously into the ImageView tied to this item's context.
            Glide.with(itemView.context)
                .load(bottomSheetOption.icon)
                .into(icon)
        }

    }

    /**
     * Receives only the deeplink, not the whole option.
     */
    interface OptionClickListener {
        fun onOptionSelected(deeplink: DeeplinkModel)
    }
}
