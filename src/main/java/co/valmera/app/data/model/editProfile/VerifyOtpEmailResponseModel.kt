package co.valmera.app.data.model.editProfile

open class VerifyOtpEmailResponseModel {
    var data: String? = null
}
