package co.valmera.app.data.model.grow.videos

open class CreateVideoTemplateResponseModel {
    var data: String? = null
    var status: Int? = null
}
