/*
 * Describes one bottom tab. showSearch is an Int and tabCategoryId is a String.
 */
package co.valmera.app.data.model.tabs

class BottomTabs(
    var name: String? = null,
    var query: String? = null,
    var showSearch: Int? = null,
    var tabCategoryId: String? = null
)
