package app.lorvilix.model

import android.graphics.drawable.ShapeDrawable

/** A swatch of the doodle palette: its round drawable (whose paint colour is the colour) and whether it is picked. */
class ColorItem(val drawable: ShapeDrawable) {
    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean = selected
}
