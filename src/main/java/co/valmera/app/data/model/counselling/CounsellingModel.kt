package co.valmera.app.data.model.counselling

open class CounsellingModel {
    var counsellingData: String? = null
}
