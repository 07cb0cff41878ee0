package co.valmera.app.data.model.enquiry

open class Enquiry {
    var assignedLead: String? = null
    var createdAt: String? = null
    var id: Int? = null
    var mobile: String? = null
    var name: String? = null
    var notes: ArrayList<Any>? = null
    var recentFollowUpTime: String? = null
    var recentFollowUpType: String? = null
    var sendSms: ArrayList<Any>? = null
    var source: String? = null
    var status: Int? = null
    var subject: String? = null
}
