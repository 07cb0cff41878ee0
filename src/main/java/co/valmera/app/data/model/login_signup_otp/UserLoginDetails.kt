package co.valmera.app.data.model.login_signup_otp

open class UserLoginDetails {
    var isEmailRequired: Boolean? = null
    var isMobileVerificationRequired: Boolean? = null
    var isParentLoginAvailable: Boolean? = null
    var isRetryViaCallEnabled: Boolean? = null
    var isSecondaryVisible: Boolean? = null
    var organizationDetails: ArrayList<Any>? = null
    var refreshToken: String? = null
    var token: String? = null
    var tokenExpiryTime: String? = null
    var user: String? = null
    var userCreatedDate: String? = null
    var userSettings: ArrayList<Any>? = null
}
