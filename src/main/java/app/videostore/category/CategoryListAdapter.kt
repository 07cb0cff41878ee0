/*
 * Lists video-store categories in a RecyclerView and filters them by name. Two lists are held:
 * categoriesSearch is the full set the filter searches, while categories is what is shown and is
 * replaced by each filter result. updateData refills both lists from new data and redraws. Clicks
 * and changes in the shown count go out through CategoryListener.
 */
package app.videostore.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel

import app.util.AppUtils

class CategoryListAdapter(var categories: ArrayList<GetCategoryResponseModel.Category>,
                          var categoriesSearch: ArrayList<GetCategoryResponseModel.Category>, var listener: CategoryListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Tests each name against the query with AppUtils.containsIgnoreCase; for example,
             * "ar" over Art, Math and Cars keeps Art and Cars. A null query leaves values unset,
             * so publishResults changes nothing.
             */
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredList = ArrayList<GetCategoryResponseModel.Category>()

                if (categoriesSearch == null) categoriesSearch = categories

                if (sequence != null) {
                    if (categoriesSearch != null && categoriesSearch.size > 0) {
                        for (i in categoriesSearch) {
                            if (AppUtils.containsIgnoreCase(i.name, sequence.toString())) {
                                filteredList.add(i)
                            }
                        }
                    }
                    filterResults.values = filteredList
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                val filterResults = results.values

                if (filterResults != null) {
                    // After this, categories refers to a new list, so later updateData calls clear
                    // and refill that filtered list, not the list first passed in.
                    categories = filterResults as ArrayList<GetCategoryResponseModel.Category>
                    // The listener receives the match count, for example 2 in the case above.
                    listener.onCountUpdate(categories.size)
                    this@CategoryListAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tvTitle: TextView = (holder as CategoryViewHolder).titleView
        val item = categories.get(position)
        tvTitle.apply {
            text = item.name
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_gray, 0)
            // The click handler reads categories at the position captured during binding.
            setOnClickListener {
                listener.onCategorySelected(categories[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_category_listing, parent, false))
    }

    /**
     * Both lists are cleared before adding, so data replaces the current contents rather than
     * appending to them.
     */
    fun updateData(data: ArrayList<GetCategoryResponseModel.Category>) {
        categories.clear()
        categoriesSearch.clear()
        categories.addAll(data)
        categoriesSearch.addAll(data)
        notifyDataSetChanged()
    }

    interface CategoryListener {
        fun onCategorySelected(categoryList: GetCategoryResponseModel.Category)
        fun onCountUpdate(count: Int)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_title_category)!!
    }

}
