package co.valmera.app.data.model.login_signup_otp

open class TutorLoginDetails {
    var isEmailRequired: Boolean? = null
    var isMobileVerificationRequired: Boolean? = null
    var isParentLoginAvailable: Boolean? = null
    var isRetryViaCallEnabled: Boolean? = null
    var isSecondaryVisible: Boolean? = null
    var organizationDetails: ArrayList<Any>? = null
    var premiumExpiry: String? = null
    var premiumStatus: ArrayList<Any>? = null
    var premiumType: String? = null
    var tutorId: Int? = null
    var upgradeToProModel: String? = null
}
