package app.ui.popupmenu

/**
 * Wrapper for information associated with a menu item
 * @param alpha: Alpha of the label
 * @param label: Label of the menu item
 */
class MenuEntry(val alpha: Float? = 1.0f, val label: String? = "")
