package co.valmera.app.data.model.feedback

open class CustomerFeedbackModel {
    var heading: String? = null
    var isMultiselect: Boolean? = null
    var options: String? = null
    var subHeading: String? = null
}
