/*
 * Callback receiving an item and whether it became checked.
 */
package e.a.a.w.c.p0.multiselect

import co.valmera.app.ui.base.Selectable

interface SelectionListener {
    fun onSelectionChanged(item: Selectable, selected: Boolean)
}
