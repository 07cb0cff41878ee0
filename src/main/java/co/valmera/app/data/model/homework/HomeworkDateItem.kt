package co.valmera.app.data.model.homework

open class HomeworkDateItem {
    var isOnlyHeader: Boolean? = null
    var sortByDateLong: String? = null
    var statusColor: String? = null
    var statusToShow: String? = null
    var submissionDate: String? = null
    var topic: String? = null
    var tutorName: String? = null
}
