/*
 * Shows poster template images in a RecyclerView, loading each item's templateImage into its row
 * and opening EditPosterActivity for the tapped poster. The list lives only in this adapter:
 * updatePosters either appends a page or replaces the whole list, then redraws every row.
 */
package app.grow.posters.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.grow.posters.PosterItemModel
import co.valmera.app.ui.tutor.grow.posters.EditPosterActivity

class PosterAdapter() : RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {
    private val posterItems: ArrayList<PosterItemModel> = ArrayList()

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        ViewUtils.loadImage(holder.posterImage, posterItems[position].templateImage)
        holder.posterImage.setOnClickListener {
            onPosterClick(position, holder)
        }
    }

    override fun getItemCount(): Int {
        return posterItems.size
    }

    /**
     * With resetList false the items are appended, so passing the same data twice duplicates it:
     * 10 items, then the same 10 again, gives 20 rows.
     */
    fun updatePosters(items: ArrayList<PosterItemModel>, resetList: Boolean) {
        if (resetList)
            posterItems.clear()
        posterItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val posterAdapterView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_poster_item, parent, false)
        return PosterViewHolder(posterAdapterView)
    }

    inner class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout without iv_poster fail when the holder is created rather than when
         * it is bound.
         */
        val posterImage: ImageView = itemView.findViewById(R.id.iv_poster)!!

    }

    private fun onPosterClick(position: Int, holder: PosterViewHolder) {
        // Event properties are built but not sent anywhere
        val bundle = HashMap<String, Any?>().apply {
            put("imageId", posterItems[position].id)
        }

        // Passes the tapped item itself to createIntent, so the editor opens on that poster.
        holder.itemView.context.startActivity(EditPosterActivity.createIntent(holder.itemView.context, posterItems[position]))
    }
}
