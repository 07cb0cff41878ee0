package co.valmera.app.data.model.login_signup_otp

open class GenerateOtp {
    var data: String? = null
}
