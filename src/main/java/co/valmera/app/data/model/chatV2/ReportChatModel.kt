package co.valmera.app.data.model.chatV2

open class ReportChatModel {
    var headerDescription: String? = null
    var headerText: String? = null
    var options: String? = null
}
