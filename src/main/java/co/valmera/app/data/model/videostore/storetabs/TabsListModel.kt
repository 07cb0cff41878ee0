/*
 * Outer tabsData is non-null by default, and its tabs list starts as null.
 */
package co.valmera.app.data.model.videostore.storetabs

class TabsListModel(
    var tabsData: TabsListModel.TabsData = TabsListModel.TabsData()
) {
    class TabsData(
        var tabs: ArrayList<TabModel>? = null
    )
}
