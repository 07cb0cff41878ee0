package co.valmera.app.data.model.enquiry

open class EnquiryListModel {
    var enquiryModel: String? = null
}
