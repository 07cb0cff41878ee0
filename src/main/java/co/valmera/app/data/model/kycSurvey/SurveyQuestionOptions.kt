package co.valmera.app.data.model.kycSurvey

open class SurveyQuestionOptions {
    var isSelected: Boolean? = null
    var name: String? = null
}
