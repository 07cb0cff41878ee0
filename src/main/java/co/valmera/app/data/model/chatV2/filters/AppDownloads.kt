package co.valmera.app.data.model.chatV2.filters

open class AppDownloads {
    var appDownloadsList: ArrayList<Any>? = null
    var sectionName: String? = null
}
