/*
 * RecyclerView adapter that shows feedback options and tracks the selected ones in single- or
 * multi-select mode. Each view holder gets a toggle function that updates one shared selection set
 * and passes that set, with the tapped index, to the owner's callback. The owner receives this
 * adapter's own set instance, not a copy.
 */
package app.chat.conversations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.feedback.Option
import app.chat.options.OptionViewHolder
import app.ui.binding.OptionsItemBinding

class OptionsAdapter(
    private var options: ArrayList<Option>,
    private val multiselect: Boolean,
    private val optionSelectedCallBack: (options: HashSet<Option>, index: Int) -> Unit
) : RecyclerView.Adapter<OptionViewHolder>() {

    private val selectedOptions = HashSet<Option>()

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val curItem = options[position]
        holder.bind(curItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = OptionsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Example, single-select with A selected: tapping B at index 1 clears A's flag and set
        // entry, adds B, reports {B} and returns true. Tapping B again leaves an empty set and
        // returns false.
        fun toggleOptionSelection(option: Option, index: Int): Boolean {
            if (!multiselect) {
                for ((i, e) in options.withIndex()) {
                    if (index != i) {
                        e.selected = false
                        selectedOptions.contains(e).let {
                            if (it) selectedOptions.remove(e)
                        }
                    }
                }
                // Redraws every row so the cleared flags become visible.
                notifyDataSetChanged()
            }
            if (selectedOptions.contains(option)) {
                selectedOptions.remove(option)
            } else {
                selectedOptions.add(option)
            }
            optionSelectedCallBack.invoke(selectedOptions, index)
            return selectedOptions.contains(option)
        }

        return OptionViewHolder(binding, ::toggleOptionSelection)
    }

    fun updateOptions(_options: ArrayList<Option>) {
        // Empties the old list object itself before replacing it, which also affects any caller
        // still holding that list.
        options.clear()
        selectedOptions.clear()
        options = _options
        notifyDataSetChanged()
    }
}
