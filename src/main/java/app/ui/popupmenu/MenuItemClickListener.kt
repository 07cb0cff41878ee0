package app.ui.popupmenu

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.valmera.app.R

/**
 * Listener to set menu action and update selected menu's color.
 * @param Data Data corresponding to the popup menu. One menu item is derived from one object of Data
 * @param dataProvider Provides data associated with the menu
 * @param action: Action to be executed when a menu item is selected
 * @param idOffset: Subtracted from the clicked view's id to get the index passed to [dataProvider]
 * @param popupWindow: Popup menu reference
 */
class MenuItemClickListener<out Data>
(
    private val dataProvider: (Int) -> Data,
    private val action: (Data) -> Unit,
    private val idOffset: Int,
    private val popupWindow: PopupWindow?
) : View.OnClickListener {

    /**
     * Updates menu's color
     *
     * Everything other than the selected menu is set to white and the selected menu is colored with # colorPrimary
     */
    fun updateSelection(view: View) {
        val contentView = this.popupWindow?.contentView

        // With no popup window or no menu_container, nothing is recolored, but the action below
        // still runs.
        val menuContainer = contentView?.findViewById<LinearLayout>(R.id.menu_container) ?: return

        val menuToBeUpdated: MutableList<TextView> = ArrayList()

        val childCount = menuContainer.childCount

        for (childIndex in 0 until childCount)
            // Only direct TextView children are recolored; other child views are skipped.
            menuContainer.getChildAt(childIndex)?.let {
                child -> if (child is TextView) menuToBeUpdated.add(child)
            }

        val selectedMenu = view as? TextView

        applyTextColors(selectedMenu, menuToBeUpdated)
    }

    fun applyTextColors(selectedMenuView: TextView?, menuList: List<TextView>) {
        for (menu in menuList) {
            val spannable = SpannableString(menu.text)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(menu.context, R.color.white)
                ),
                0,
                spannable.length,
                0
            )
            // Reassigning the text keeps it a span over the whole label, so each later click can
            // recolor it again.
            menu.text = spannable
        }

        // A clicked view that is not a TextView leaves every item white.
        selectedMenuView?.let {
            val spannable = SpannableString(selectedMenuView.text)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(selectedMenuView.context, R.color.colorPrimary)
                ),
                0,
                selectedMenuView.text.length,
                0
            )
            selectedMenuView.text = spannable
        }
    }

    override fun onClick(view: View?) {
        view?.run {
            // Colors are repainted before the action runs, so the popup still shows the selection
            // if the action dismisses it.
            updateSelection(this)
            // Index is the clicked view's id minus idOffset, so item views must be given ids
            // idOffset, idOffset+1, and so on; an id of 105 with offset 100 selects data item 5.
            action(this@MenuItemClickListener.dataProvider(id - this@MenuItemClickListener.idOffset))
        }
    }
}
