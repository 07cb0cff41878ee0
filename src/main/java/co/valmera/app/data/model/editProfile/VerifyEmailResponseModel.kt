package co.valmera.app.data.model.editProfile

open class VerifyEmailResponseModel
