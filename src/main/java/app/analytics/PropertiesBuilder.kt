/*
 * Builds the default property map that BatchAnalytics, ShareAnalytics and TestAnalytics merge into
 * their events, and forwards event names to UXCam.
 */
package app.analytics

import android.content.Context
import app.browser.version.BrowserVersionInfo
import app.config.model.ApiUrls
import app.inject.payactivity.isGuestOrInvalid
import app.inject.payactivity.isYes
import co.valmera.app.R
import com.uxcam.UXCam

object PropertiesBuilder {

    /**
     * Reads directly from the "valmera_pref" file, so keys must match those written elsewhere in
     * the app.
     */
    fun buildDefaultProperties(ctx: Context):HashMap<String, Any> {
        val sharedPreferences =
            ctx.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
        // Each call returns a new map, so callers can merge it more than once to reset the default
        // keys to their typed values.
        return HashMap<String, Any>().apply {
            put("org_id", ApiUrls.orgId.toInt())
            put("org_code", ApiUrls.orgCode)
            put("org_name", ctx.resources.getString(R.string.app_name))
            put("user_type", sharedPreferences.getInt("PREF_KEY_CURRENT_USER_TYPE", -1))
            put("premium_status", sharedPreferences.getInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", 0).isYes())
            put("user_name", sharedPreferences.getString("PREF_KEY_CURRENT_USER_NAME", null) ?: "")
            // cp_user_id is added only when isGuestOrInvalid is false for the stored user type,
            // which defaults to -1.
            if (!isGuestOrInvalid(sharedPreferences.getInt("PREF_KEY_CURRENT_USER_TYPE", -1)))
                put("cp_user_id", sharedPreferences.getInt("PREF_KEY_CURRENT_USER_ID", -1))
            // A missing id defaults to -1, and -1 % 2 is -1 in Kotlin, so the flag is false; an id
            // of 42 gives true.
            put("is_user_id_even", sharedPreferences.getInt("PREF_KEY_CURRENT_USER_ID", -1) % 2 == 0)
            put("is_active_subscriber", sharedPreferences.getInt("PREF_KEY_IS_ACTIVE_SUBSCRIBER", -1).isYes())

            put("cp_sdk_source", "android")

            put("android_version", BrowserVersionInfo.sdkInt)
            put("webview_version", BrowserVersionInfo.getWebViewVersion(ctx))
            put("chrome_version", BrowserVersionInfo.getChromeVersion(ctx))
        }

    }

    fun logEvent(eventName: String) {
        UXCam.logEvent(eventName)
    }
}
