package co.valmera.app.data.model.enquiry

open class EnquiryStatus {
    var colorCode: String? = null
    var isSelected: Boolean? = null
    var name: String? = null
    var value: String? = null
}
