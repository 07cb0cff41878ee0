/*
 * Sends home-screen events. sendEvent merges default properties into the caller's map, forwards
 * the two guest-login actions listed in actionNames to fireWebEngage, logs the ACTION through
 * PropertiesBuilder, and pushes the map to CleverTap under the fixed name HOME. No helper here
 * sets ACTION, so callers must put it into the map themselves.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object HomeEventLogger {
    fun sendEvent(properties: HashMap<String?, Any?>, ctx: Context) {
        try {
            if (actionNames.size == 0) {
                populateActionNames()
            }
            val instance = PropertiesBuilder
            properties.putAll(instance.buildDefaultProperties(ctx))

            // Only "Explore as Guest click" and "Sign up Click" match, case included. "Sign up
            // button click" appears in ChatEventLogger's table, not this one.
            if (actionNames.containsKey(properties["ACTION"])) {
                val we_event = actionNames[properties["ACTION"].toString()]
                if (we_event != null) {
                    fireWebEngage(we_event,properties)
                }
            }

            // Read before being overwritten, so LAST_ACTION holds the previous ACTION, which may
            // come from any of the loggers.
            val last_action = ValmeraApplication.lastAnalyticsAction
            properties["LAST_ACTION"] = last_action
            instance.logEvent(properties["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = properties["ACTION"].toString()
            val mMessagingHelper = MessagingHelper.getInstance()
            val cleverTap = mMessagingHelper.getCleverTap(ctx)
            cleverTap?.pushEvent("HOME", properties)
        } catch (ex: Exception) {
        }
    }

    private fun fireWebEngage(eventName: String?,properties: HashMap<String?, Any?>) {
        // The map already holds the default properties added by sendEvent.

        try {
            for (entry in properties.entries) {
                if (entry.value != null) {
                    properties[entry.key] = entry.value.toString()
                }
            }
            val last_action = ValmeraApplication.lastWEAnalyticsAction
            properties["LAST_ACTION"] = last_action
            // Shared with the other loggers' WebEngage paths, so the next WebEngage event from any
            // of them records this name as its LAST_ACTION.
            ValmeraApplication.lastWEAnalyticsAction = eventName
            val webEngageClient = WebEngage.get().analytics()

            val browsingVersionModel = BrowserVersionInfo
            val normalizedProperties = browsingVersionModel.normalizeProps(properties as HashMap<String, Any>)

            Log.d("WEB_ENGAGE_EVENTS", "$eventName: $normalizedProperties")
        } catch (ex: java.lang.Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception " + ex.message)
        }
    }

    val actionNames: HashMap<String, String> = HashMap()

    /**
     * Public and lazy: sendEvent calls it only while the map is empty.
     */
    fun populateActionNames() {
        actionNames["Explore as Guest click"] = "GuestLogin_Explore as Guest Click"
        actionNames["Sign up Click"] = "GuestLogin_Sign Up Button Click"
    }

}
