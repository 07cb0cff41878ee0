package co.valmera.app.data.model.splash

class OrgSettingsResponse(
    var data: OrgSettingsResponse.OrgSettings? = null
) {
    class OrgSettings(
        var countryCode: String,
        var countryISO: String,
        var deviceCountry: String,
        var mobileRegex: String,
        var defaultLanguage: String,
        var isEmailRequired: Integer,
        var isParentLoginAvailable: Integer,
        var isRetryViaCallEnabled: Integer,
        var isMobileVerificationRequired: Integer,
        var isSecondaryVisible: Integer,
        var saveUserInfoType: Integer,
        var toShowAlternateOption: Integer,
        var guestLoginEnabled: Integer,
        var loginType: Integer,
        var dateTimeStamp: String,
        var timeFormat: String
    )
}
