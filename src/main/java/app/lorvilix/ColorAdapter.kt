/*
 * Shows the palette as fixed-size ImageViews built in code, one for each ColorItem in the given
 * list. The picked state is kept on the items themselves. A tap clears every item, marks the
 * tapped one and redraws the whole list, so the old swatch shrinks and the new one grows. It then
 * hands the swatch's paint colour to the listener.
 */
package app.lorvilix

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.lorvilix.model.ColorItem

/** The doodle palette: one swatch a colour, the picked one raised; a tap picks it and reports its colour. */
class ColorAdapter(
    private val colors: ArrayList<ColorItem>,
    private val listener: ColorPickListener
) : RecyclerView.Adapter<ColorAdapter.ColorHolder>() {

    interface ColorPickListener {
        fun onColorSelected(color: Int)
    }

    class ColorHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder {
        /**
         * 36dp in pixels, so at density 2.0 each swatch is 72 by 72 px.
         */
        val size = (36 * parent.resources.displayMetrics.density).toInt()
        val view = ImageView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(size, size)
        view.scaleType = ImageView.ScaleType.CENTER
        return ColorHolder(view)
    }

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        val item = colors[position]
        holder.imageView.setImageDrawable(item.drawable)
        // The picked swatch is drawn at 1.3 times its size, and every other swatch at 1, so a
        // rebind also resets rows that were picked before.
        holder.imageView.scaleX = if (item.isSelected()) 1.3f else 1f
        holder.imageView.scaleY = if (item.isSelected()) 1.3f else 1f
        holder.imageView.setOnClickListener {
            // Clearing all items first leaves at most one selected. notifyDataSetChanged rebinds
            // every row because the position of the previously picked row is not kept.
            colors.forEach { it.setSelected(false) }
            item.setSelected(true)
            notifyDataSetChanged()
            // Reports the drawable's paint colour, the same value that is drawn in the swatch.
            listener.onColorSelected(item.drawable.paint.color)
        }
    }

    override fun getItemCount(): Int = colors.size
}
