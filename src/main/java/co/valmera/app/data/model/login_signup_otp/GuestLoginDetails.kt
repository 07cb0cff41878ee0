package co.valmera.app.data.model.login_signup_otp

open class GuestLoginDetails {
    var guestId: Int? = null
    var organizationDetails: ArrayList<Any>? = null
}
