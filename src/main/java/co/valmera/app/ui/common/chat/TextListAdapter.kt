package co.valmera.app.ui.common.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

/**
 * One line of text a row (item_text_view), for the chat and live screens' plain lists: label gives
 * the row's text, onClick runs when it is tapped.
 */
class TextListAdapter<T>(
    private val label: (T) -> String,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<TextListAdapter.TextHolder>() {

    val items = ArrayList<T>()

    class TextHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_view, parent, false) as TextView
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        return TextHolder(view)
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        val item = items[position]
        holder.textView.text = label(item)
        holder.textView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<T>?, reset: Boolean = true) {
        if (reset) items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
}
