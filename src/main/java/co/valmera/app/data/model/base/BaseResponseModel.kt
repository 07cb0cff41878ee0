package co.valmera.app.data.model.base

open class BaseResponseModel {
    var conversationDetail: String? = null
    var data: String? = null
    var isAllowOutSideAppPdfDownload: Boolean? = null
    var isNetworkError: Boolean? = null
    var list: String? = null
    var marketingFilterTags: ArrayList<Any>? = null
    var message: String? = null
    var participantsResponse: String? = null
    var session: String? = null
    var status: Int? = null
    var studentsList: ArrayList<Any>? = null
    var toClear: String? = null
}
