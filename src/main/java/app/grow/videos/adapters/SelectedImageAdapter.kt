/*
 * Lists the images already picked, each with a cancel icon. Tapping cancel goes through
 * onRemoveClick, which removes the entry from elements, redraws the whole list and tells the
 * listener the removed image's variableName, so the host can drop it from its own state.
 * setListener must be called before that notice can reach anyone.
 */
package app.grow.videos.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectedImageItemBinding
import co.valmera.app.data.model.grow.videos.SelectedSceneImageModel

class SelectedImageAdapter(var elements: ArrayList<SelectedSceneImageModel>? = arrayListOf()) : RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder>() {
    private var listener: SelectedImageListener? = null

    override fun getItemCount(): Int {
        return elements?.size ?: 0
    }

    override fun onBindViewHolder(holder: SelectedImageViewHolder, position: Int) {
        val element = elements?.get(position)
        elements?.get(position)?.let { image ->
            holder.bindImage(image)
        }
        // The position and element are captured here. After a removal, the full redraw rebinds
        // every row, so the captured positions match the shorter list again.
        holder.binding.ivCancel.setOnClickListener { view ->
            onRemoveClick(this, position, element, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedImageViewHolder {
        return SelectedImageViewHolder(SelectedImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class SelectedImageViewHolder(val binding: SelectedImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindImage(selectedImage: SelectedSceneImageModel) {
            binding.ivSelectedImage.setImageURI(selectedImage.uri)
        }
    }

    fun setListener(cancelClickListener: SelectedImageListener) {
        this.listener = cancelClickListener
    }

    companion object {
        @JvmStatic
        fun onRemoveClick(adapter: SelectedImageAdapter, position: Int, element: SelectedSceneImageModel?, v: View) {
            adapter.elements?.let {
                // A stale position at or past the end, such as 3 in a list of 3, removes nothing
                // and sends no notice.
                if (position < it.size) {
                    it.removeAt(position)
                    adapter.notifyDataSetChanged()
                    element?.let {
                        // The notice uses the element captured at bind time, not a fresh read of
                        // the list.
                        adapter.listener?.onImageRemoved(element.variableName)
                    }

                }
            }
        }
    }

    interface SelectedImageListener {
        fun onImageRemoved(path: String)
    }

}
