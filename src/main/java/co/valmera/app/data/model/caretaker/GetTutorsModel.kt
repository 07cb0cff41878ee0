package co.valmera.app.data.model.caretaker

open class GetTutorsModel {
    var enquiryModel: String? = null
}
