/*
 * Carries profile MetaData and the Tab list. Both default to non-null empty values.
 */
package co.valmera.app.data.model.studentprofile

class TabsResponseModel(
    var data: TabsResponseModel.TabsResponse = TabsResponseModel.TabsResponse()
) {
    class TabsResponse(
        var metaData: MetaData = MetaData(),
        var tabs: ArrayList<Tab> = ArrayList()
    )
}
