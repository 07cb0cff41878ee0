package co.valmera.app.data.model.chatV2

open class CategoryResponseModel {
    var categoryResponse: String? = null
    var message: String? = null
    open class CategoryResponse
}
