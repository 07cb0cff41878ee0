/*
 * Shows one row per scene element for picking images. Each row shows a label and the expected
 * size, or, once the element has a uri, a preview of the picked image in their place. Taps go
 * through the companion functions, which read the adapter's listener: tapping the label asks the
 * host to pick an image for the element's variableName, and tapping the close icon clears the uri,
 * writes the element back into elements and switches that row's views directly. The host must call
 * setListener first, because every callback is skipped while the listener is null.
 */
package app.grow.videos.adapters

import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isGreaterThan
import app.ui.binding.AddSceneImageBinding
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.SceneElement
import kotlin.math.roundToInt

class SceneImageAdapter(var elements: ArrayList<SceneElement>? = arrayListOf()) : RecyclerView.Adapter<SceneImageAdapter.SceneImageViewHolder>() {

    private var listener: SceneImageListener? = null
    override fun getItemCount(): Int = elements?.size ?: 0

    override fun onBindViewHolder(holder: SceneImageViewHolder, position: Int) {
        val element = elements?.get(position)
        element?.let {
            // The size text receives height first, then width, as the dimension_text arguments.
            holder.binding.sizeText.text = holder.binding.root.context.getString(R.string.dimension_text, element.height, element.width)
        }
        // With more than one element, each label gets a 1-based number, so the row at position 0
        // shows 0 + 1 = 1.
        if (elements?.size.isGreaterThan(1)) {
            holder.binding.addImageText.text = holder.binding.root.context.getString(R.string.add_image_count, position + 1)
        }
        // The click listener is set again on every bind, replacing the one left from the holder's
        // previous item.
        holder.binding.addImageText.setOnClickListener { view ->
            onNameClick(element,this, view)
        }

        // The picked-image panel replaces the label and size text only when a uri is set. Without
        // one, the panel is hidden and the label and size text are shown again.
        if (element?.uri == null) {
            holder.binding.addImageLayout.root.visibility = View.GONE
            holder.binding.addImageText.visibility = View.VISIBLE
            if (element?.height != null && element.width != null) holder.binding.sizeText.visibility = View.VISIBLE
        }
        element?.uri?.let { uri ->
            holder.binding.addImageLayout.root.visibility = View.VISIBLE
            holder.binding.addImageText.visibility = View.GONE
            holder.binding.sizeText.visibility = View.GONE
            holder.binding.addImageLayout.selectedImageView.setImageURI(uri)
            val height = element.height
            val width = element.width
            if (height != null && width != null) {
                // The picked image is decoded to read its real pixel size, which is then compared
                // with the expected width and height.
                val desc = MediaStore.Images.Media.getBitmap(holder.itemView.context.contentResolver, uri)
                // The warning is only written when the two shapes fall in different buckets:
                // expected 1920x1080 gives 1920 / 1080 = 1, while a picked 1080x1920 gives 0, so
                // the warning is set.
                if (aspectBucket(width, height) != aspectBucket(desc.width, desc.height))
                    holder.binding.addImageLayout.sizeWarningText.text = holder.binding.root.context.getString(R.string.dimension_warning, height, width)
            }
        }
        // The position captured at bind time is passed on, so the cleared element is written back
        // to that index.
        holder.binding.addImageLayout.closeIcon.setOnClickListener { view ->
            onSelectClick(element, this, position,holder, view)
        }

    }

    // Integer ratio of width to height, used to compare the expected and the picked image shape
    fun aspectBucket(w: Int, h: Int) = (w / h).toFloat().roundToInt()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AddSceneImageBinding.inflate(inflater, parent, false)
        return SceneImageViewHolder(binding)
    }

    fun setListener(listener: SceneImageListener) {
        this.listener = listener
    }


    class SceneImageViewHolder(val binding: AddSceneImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both callbacks receive the element's variableName as their path argument.
     */
    interface SceneImageListener {
        fun onImageSelected(path: String, element: SceneElement)
        fun onImageCleared(path: String)

    }

    companion object {


        @JvmStatic
        fun onNameClick(element: SceneElement?, adapter: SceneImageAdapter, v: View) {
            // Nothing is sent when the element or its variableName is null.
            element?.variableName?.let { button ->
                (adapter.listener)?.onImageSelected(button, element)
            }
        }

        @JvmStatic
        fun onSelectClick(element: SceneElement?, adapter: SceneImageAdapter, position: Int,holder:SceneImageViewHolder, v: View) {

            element?.let {
                // The element is changed in place and set back at the same index, so the next bind
                // of this row takes the no-uri branch.
                it.uri = null
                adapter.elements?.set(position, it)
                element.variableName?.let { element -> adapter.listener?.onImageCleared(element) }
            }

            // The views are switched by hand instead of by rebinding, matching the no-uri branch
            // of onBindViewHolder, and this runs even when element is null.
            holder.binding.addImageLayout.root.visibility = View.GONE
            holder.binding.addImageText.visibility = View.VISIBLE

            val height = element?.height
            val width = element?.width
            // The size text is shown and refilled only when both dimensions are known.
            if (height != null && width != null) {
                holder.binding.sizeText.visibility = View.VISIBLE
                holder.binding.sizeText.text = holder.binding.root.context.getString(R.string.dimension_text, height, width)
            }

        }
    }
}
