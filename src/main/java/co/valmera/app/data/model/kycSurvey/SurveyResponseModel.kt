package co.valmera.app.data.model.kycSurvey

open class SurveyResponseModel {
    var data: String? = null
}
