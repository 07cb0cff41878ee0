package co.valmera.app.data.model.homework

open class CreateHomeworkResponseModel {
    var homeWorkResponseData: String? = null
}
