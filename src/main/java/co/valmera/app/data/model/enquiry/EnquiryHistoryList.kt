package co.valmera.app.data.model.enquiry

open class EnquiryHistoryList {
    var enquiryHistoryList: ArrayList<Any>? = null
}
