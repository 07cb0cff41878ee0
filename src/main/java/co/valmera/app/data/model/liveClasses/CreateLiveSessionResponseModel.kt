package co.valmera.app.data.model.liveClasses

open class CreateLiveSessionResponseModel {
    var data: String? = null
}
