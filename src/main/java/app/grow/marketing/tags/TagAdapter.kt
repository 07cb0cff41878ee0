/*
 * Shows marketing filter tags in a RecyclerView and reports taps through TagClickListener; each
 * holder receives the whole list and picks its own item by position.
 */
package app.grow.marketing.tags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.grow.marketing.tags.holder.TagViewHolder
import app.ui.binding.FilterTagBinding
import co.valmera.app.data.model.grow.common.MarketingFilterTag

class TagAdapter(
    private val tags: ArrayList<MarketingFilterTag>?,
    private val selectedColor: Int,
    private val listener: TagClickListener?,
) : RecyclerView.Adapter<TagViewHolder>() {
    interface TagClickListener {
        fun onTagClick(tag: MarketingFilterTag, position: Int)
    }

    override fun getItemCount(): Int {
        // A null list yields zero items, so onBindViewHolder never runs with it.
        return tags?.size ?: 0
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        tags?.let { data ->
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FilterTagBinding.inflate(inflater, parent, false)
        // Each holder gets the selected color and a lambda that forwards to the nullable listener,
        // so a null listener makes taps silent.
        return TagViewHolder(binding, selectedColor) { tag, position ->
            listener?.onTagClick(tag = tag, position = position)
        }
    }
}
