/*
 * Static holder of fixed configuration strings that cannot be instantiated; composite values are
 * built by joining two getters with a hyphen.
 */
package app.util;

public class ServiceKeys {
    /**
     * The private constructor stops the class from being instantiated, and every member is static.
     */
    private ServiceKeys() {
    }

    // The key is kept in two parts joined with "-"
    public static String getApiKey() {
        return getApiKeyPrefix() + "-" + getApiKeySuffix();
    }

    public static String getSdkCredential() {
        // Joins the SDK name and secret; since getSdkName returns android_sdk, the credential
        // always begins with "android_sdk-".
        return getSdkName() + "-" + getSdkSecret();
    }

    public static String getApiKeyPrefix() {
        return "YOUR_API_KEY_PREFIX";
    }

    public static String getApiKeySuffix() {
        return "YOUR_API_KEY_SUFFIX";
    }

    public static String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    public static String getProjectId() {
        return "YOUR_PROJECT_ID";
    }

    public static String getSdkName() {
        return "android_sdk";
    }

    public static String getSdkSecret() {
        return "YOUR_SDK_SECRET";
    }

    public static String getShortKey() {
        return "YOUR_APP_ID";
    }
}
