package co.valmera.app.data.model.feedback

open class CustomerFeedbackResponseModel
