/*
 * Holds organisation settings under a single data field, all of them public and mutable.
 */
package co.valmera.app.data.model.splash;

public class OrgSettingsResponse {
    public OrgSettingsResponse.OrgSettings data;

    public static class OrgSettings {
        public String countryCode;
        public String countryISO;
        public String deviceCountry;
        public String mobileRegex;
        public String defaultLanguage;
        /**
         * These flags are boxed Integers and read null when they are unset. Unboxing a null one
         * into an int throws NullPointerException, so check for null or compare with equals first.
         */
        public Integer isEmailRequired;
        public Integer isParentLoginAvailable;
        public Integer isRetryViaCallEnabled;
        public Integer isMobileVerificationRequired;
        public Integer isSecondaryVisible;
        public Integer saveUserInfoType;
        public Integer toShowAlternateOption;
        public Integer guestLoginEnabled;
        public Integer loginType;
        public Boolean safetyNetRetryEnabled;
        public String dateTimeStamp;
        public String timeFormat;
    }
}
