package co.valmera.app.data.model.enquiry

open class EnquiryFollowup {
    var icon: String? = null
    var isSelected: Boolean? = null
    var name: String? = null
    var value: String? = null
}
