/*
 * Compares two video lists for DiffUtil. Rows count as the same item when their videoIds match,
 * and as unchanged when the model objects are equal. A null old list counts as empty.
 */
package app.grow.videos.adapters

import androidx.recyclerview.widget.DiffUtil
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel

class VideosDiffCallback(
    private val oldList: ArrayList<MyVideoTemplateModel>? = ArrayList(),
    private val newList: ArrayList<MyVideoTemplateModel> = ArrayList()
): DiffUtil.Callback() {
    override fun getOldListSize() = oldList?.size ?: 0

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.get(oldItemPosition)?.videoId == newList[newItemPosition].videoId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == (oldList?.get(oldItemPosition) ?: false)
    }
}
