package co.valmera.app.data.model.chatV2.filters

open class UserType {
    var appDownloadsList: ArrayList<Any>? = null
    var id: Int? = null
    var sectionName: String? = null
}
