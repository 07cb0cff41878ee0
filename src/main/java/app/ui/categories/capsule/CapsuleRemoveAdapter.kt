/*
 * Shows a list of NameId entries as chips, each with a name and a remove icon. onBindViewHolder
 * sets the name, decides whether the icon shows, and wires a tap to delete that entry from the
 * backing list. After the delete it redraws every row and then reports the category id and the old
 * position to RemoveItemListener. replaceItems refills the same list in place.
 */
package app.ui.categories.capsule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId

class CapsuleRemoveAdapter(
        var categoryId: Int,
        private var subCategories: ArrayList<NameId>,
        var removable: Boolean,
        var limit: Int,
        var deleteItemListner: RemoveItemListener
) : RecyclerView.Adapter<CapsuleRemoveAdapter.CapsuleViewHolder>() {

    /**
     * Called after the entry is already gone from the list, so pos is the index it held before
     * removal.
     */
    interface RemoveItemListener {
        fun onItemRemoved(context: Context, categoryId: Int, pos: Int)
    }

    inner class CapsuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_name)!!
        val removeView: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_remove)!!

        val removeIcon: ImageView
            get() = removeView
    }

    override fun getItemCount(): Int {
        return subCategories.size
    }

    /**
     * Copies into the existing list object instead of swapping the reference, so a list obtained
     * earlier from getSubCategories sees the new contents.
     */
    fun replaceItems(receipients: ArrayList<NameId>) {
        subCategories.clear()
        subCategories.addAll(receipients)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list, which the remove icon and replaceItems change in
     * place.
     */
    fun getSubCategories(): ArrayList<NameId> = subCategories

    override fun onBindViewHolder(holder: CapsuleViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name)!!.text = subCategories[position].name
        // The icon hides only when the size exactly equals limit. For example, with limit 2, three
        // entries show the icon, and after one removal the full rebind hides it on both rows.
        if (removable) {
            if (subCategories.size == limit) holder.removeIcon.visibility = View.GONE else holder.removeIcon.visibility = View.VISIBLE
        } else {
            holder.removeIcon.visibility = View.GONE
        }
        holder.removeIcon.setOnClickListener(
                View.OnClickListener { v ->
                    subCategories.remove(subCategories[position])
                    notifyDataSetChanged()
                    // The position captured at bind time is reported after the removal and
                    // notifyDataSetChanged.
                    deleteItemListner.onItemRemoved(v.context, categoryId, position)
                }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapsuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_capsule_click_to_remove_new, parent, false)
        return CapsuleViewHolder(view)
    }
}
