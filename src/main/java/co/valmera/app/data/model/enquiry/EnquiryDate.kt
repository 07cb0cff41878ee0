package co.valmera.app.data.model.enquiry

open class EnquiryDate {
    var isSelected: Boolean? = null
    var value: String? = null
}
