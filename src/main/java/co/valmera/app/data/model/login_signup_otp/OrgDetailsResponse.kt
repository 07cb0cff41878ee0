package co.valmera.app.data.model.login_signup_otp

open class OrgDetailsResponse {
    var data: String? = null
    var forceUpdate: String? = null
    var orgDetailsData: String? = null
}
