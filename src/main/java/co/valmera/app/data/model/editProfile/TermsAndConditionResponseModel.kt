package co.valmera.app.data.model.editProfile

open class TermsAndConditionResponseModel
