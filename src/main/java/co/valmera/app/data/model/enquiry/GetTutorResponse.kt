package co.valmera.app.data.model.enquiry

open class GetTutorResponse {
    var data: String? = null
}
