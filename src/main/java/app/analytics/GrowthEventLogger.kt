/*
 * Sends growth events. All three track methods call sendEvent with the event name GROWTH and pass
 * the caller's map through unchanged, so the caller must set ACTION. sendEvent merges defaults,
 * forwards mapped actions to fireWebEngage, logs through PropertiesBuilder, chains LAST_ACTION
 * through ValmeraApplication, and then pushes to CleverTap.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object GrowthEventLogger {

    fun sendEvent(eventName: String?,
        map: HashMap<String?, Any?>,
        context: Context
    ) {
        // This lazy population sits outside the try, so the catch below does not cover it.
        if (actionNames.size == 0) {
            populateActionNames()
        }
            try {
                val instance = PropertiesBuilder
            map.putAll(instance.buildDefaultProperties(context))

            // Example: an ACTION of "Whatsapp share now click" is forwarded to WebEngage as
            // "Video_share now click". An ACTION with no entry skips WebEngage.
            if (actionNames.containsKey(map["ACTION"])) {
                val we_event = actionNames[map["ACTION"].toString()]
                if (we_event != null) {
                    fireWebEngage(we_event,map,context)
                }
            }

            val last_action = ValmeraApplication.lastAnalyticsAction
            map["LAST_ACTION"] = last_action
                // If the map has no ACTION, this logs "null" and also stores "null" as
                // lastAnalyticsAction.
                instance.logEvent(map["ACTION"].toString())
                ValmeraApplication.lastAnalyticsAction = map["ACTION"].toString()
                val mMessagingHelper = MessagingHelper.getInstance()
                val cleverTap = mMessagingHelper.getCleverTap(context)
                cleverTap?.pushEvent(eventName, map)

        } catch (ex: Exception) {
        }
    }

    /**
     * Public, and it merges the defaults itself, so a direct call also gets them. When called from
     * sendEvent, the merge repeats on a map that already holds them. Non-null values are turned
     * into strings in the caller's map, which sendEvent then sends on to CleverTap.
     */
    fun fireWebEngage(eventName: String, properties: HashMap<String?, Any?>, ctx: Context) {
        try {
            val instance = PropertiesBuilder
            properties.putAll(instance.buildDefaultProperties(ctx))
            for (entry in properties.entries) {
                if (entry.value != null) {
                    properties[entry.key] = entry.value.toString()
                }
            }
            val last_action = ValmeraApplication.lastWEAnalyticsAction
            properties["LAST_ACTION"] = last_action
            // lastWEAnalyticsAction is shared with the other loggers, so LAST_ACTION here may name
            // a chat or home WebEngage event.
            ValmeraApplication.lastWEAnalyticsAction = eventName
            WebEngage.get().analytics()
            val browsingVersionModel = BrowserVersionInfo
            val normalizedProperties = browsingVersionModel.normalizeProps(properties as HashMap<String, Any>)
            Log.d("WEB_ENGAGE_EVENTS", "$eventName: $normalizedProperties")
        } catch (ex: java.lang.Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception " + ex.message)
        }
    }


    val actionNames = HashMap<String, String>()

    /**
     * Public, so callers can reload the table. Because put replaces existing values, repeated
     * calls still leave the same seven entries.
     */
    fun populateActionNames() {
        actionNames["Batch selected"] = "Video_Batch selected"
        actionNames["Course selected"] = "Video_Course selected"
        actionNames["Custom image add"] = "Video_Custom image add"
        actionNames["Create video click"] = "Video_Create video click"
        actionNames["Whatsapp share"] = "Video_Whatsapp share"
        actionNames["Whatsapp share now click"] = "Video_share now click"
        actionNames["Category selected"] = "Video_Category selected"
    }


    /**
     * Behaves identically to trackGrowthAction and trackGrowthEvent; the three differ only in
     * name.
     */
    fun trackGrowthNavigation(properties: HashMap<String?, Any?>, context: Context) {
        val eventName = "GROWTH"
        sendEvent(eventName, properties, context)
    }

    fun trackGrowthAction(properties: HashMap<String?, Any?>, context: Context) {
        val eventName = "GROWTH"
        sendEvent(eventName, properties, context)
    }

    fun trackGrowthEvent(properties: HashMap<String?, Any?>, context: Context) {
        val eventName = "GROWTH"
        sendEvent(eventName, properties, context)
    }

}
