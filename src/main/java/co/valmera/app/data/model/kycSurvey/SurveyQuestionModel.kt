package co.valmera.app.data.model.kycSurvey

open class SurveyQuestionModel
