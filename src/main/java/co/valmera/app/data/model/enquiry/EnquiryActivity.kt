package co.valmera.app.data.model.enquiry

open class EnquiryActivity {
    var endTime: String? = null
    var type: Int? = null
}
