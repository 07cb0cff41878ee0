/*
 * Shows categories as cards and keeps a set of selected category ids that clicks toggle. Each bind
 * colours the card from that set and attaches a click handler. The handler flips the item's id in
 * the set, then notifies the listener given to setInteractionListener, if one is set.
 */
package app.videostore.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel

import app.util.ViewUtils

import java.util.ArrayList
import java.util.HashSet

/**
 * The list is held by reference and updateCategories edits it in place, so an adapter built with
 * null stays empty for its whole life.
 */
class CategoryAdapter(val categories: ArrayList<CategoryResponseModel.CategoryResponse>?) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var listener: OnCategoryClickListener? = null
    /**
     * Ids are stored as item.id.toString(), so every lookup must use that same string form.
     */
    val selectedIds = HashSet<String>()

    override fun getItemCount(): Int {
        return if (categories != null) {
            categories.size
        } else {
            0
        }
    }

    /**
     * Replaces the contents in place and redraws every row. When the adapter was built with null
     * it does nothing, not even a redraw.
     */
    fun updateCategories(categories: ArrayList<CategoryResponseModel.CategoryResponse>) {
        this.categories?.let {
            it.clear()
            it.addAll(categories)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories?.get(position)
        if (item != null) {
            // The colour depends only on selectedIds at bind time. The click handler below changes
            // the set without redrawing, so the new colour appears on the next bind of this row.
            if (item.id.toString() in selectedIds){
                holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.lightblue))
            }else{
                holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
            holder.getTitleView().text = item.name
            ViewUtils.setTextColorSafe(holder.getTitleView() ,"#DE0000000" ,"#000000")

            holder.itemView.setOnClickListener {
                if (item.id.toString() in selectedIds) {
                    selectedIds.remove(item.id.toString())
                } else {
                    selectedIds.add(item.id.toString())
                }
                // The listener sees the set already updated for this click.
                listener?.onCategoryClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false))
    }

    fun setInteractionListener(interactionListener: OnCategoryClickListener) {
        this.listener = interactionListener
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cvCategory)!!
        private val titleView: TextView = itemView.findViewById(co.april2019.raksha.R.id.heading)!!

        fun getCardView(): CardView {
            return cardView
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }

    interface OnCategoryClickListener{
        fun onCategoryClick(category: CategoryResponseModel.CategoryResponse)
    }
}
