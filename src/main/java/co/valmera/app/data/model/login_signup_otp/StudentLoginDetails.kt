package co.valmera.app.data.model.login_signup_otp

open class StudentLoginDetails {
    var isEmailRequired: Boolean? = null
    var isMobileVerificationRequired: Boolean? = null
    var isParentLoginAvailable: Boolean? = null
    var isRetryViaCallEnabled: Boolean? = null
    var isSecondaryVisible: Boolean? = null
    var parents: ArrayList<Any>? = null
    var studentId: Int? = null
}
