package co.valmera.app.data.model.login_signup_otp

open class GenerateOtpResponse
