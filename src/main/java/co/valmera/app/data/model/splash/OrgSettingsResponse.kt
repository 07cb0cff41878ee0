package co.valmera.app.data.model.splash

class OrgSettingsResponse(
    var data: OrgSettingsResponse.OrgSettings? = null
) {
    class OrgSettings(
        var countryCode: String? = null,
        var countryISO: String? = null,
        var mobileRegex: String? = null,
        var defaultLanguage: String? = null,
        var isEmailRequired: Int? = null,
        var isParentLoginAvailable: Int? = null,
        var isRetryViaCallEnabled: Int? = null,
        var isMobileVerificationRequired: Int? = null,
        var isSecondaryVisible: Int? = null,
        var saveUserInfoType: Int? = null,
        var dateTimeStamp: String? = null,
        var timeFormat: String? = null
    )
}
