package co.valmera.app.data.model.base

open class ActiveSurveysResponseModel {
    var customerFeedbackModel: String? = null
    var data: String? = null
    var forceUpdate: String? = null
    var orgDetailsData: String? = null
}
