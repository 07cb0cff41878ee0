package co.valmera.app.data.model.dynamicStore

open class FetchStoreTabsResponseModel {
    var data: String? = null
    var session: String? = null
}
