/*
 * Feeds TestListItem rows to a RecyclerView: each item's viewType order becomes the view type,
 * which onCreateViewHolder maps back to a header or content holder.
 */
package app.test.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TestListAdapter(var items:MutableList<TestListItem>,
                      private val listener: TestInteractionListener):
    RecyclerView.Adapter<TestViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.order
    }

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        return when(viewType) {
            TestViewType.Header.order -> {
                TestHeaderViewHolder.create(parent)
            }
            TestViewType.Content.order -> {
                TestContentViewHolder.create(parent)
            }
            else -> {
                // An order matching neither TestViewType fails here.
                throw IllegalStateException("Unknown ViewType Received $viewType")
            }
        }
    }

    /**
     * Replaces items in place and redraws everything; passing the adapter's own items list would
     * clear it before copying.
     */
    fun submitList(newDataSet:List<TestListItem>) {
        items.clear()
        items.addAll(newDataSet)
        notifyDataSetChanged()
    }

}
