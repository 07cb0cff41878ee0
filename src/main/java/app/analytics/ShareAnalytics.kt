/*
 * Tracks share events with the same flow as the batch tracker. Defaults are merged into the
 * caller's map, and ACTION values listed in actionMap go through fireWebEngage, which turns every
 * value into a String and swaps LAST_ACTION. LAST_ACTION and the UXCam log are then set from the
 * shared previous action, and the map goes to CleverTap as "SHARE APP". The defaults are not
 * merged a second time, so after the WebEngage branch every value pushed to CleverTap is a String.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object ShareAnalytics {

    private val actionMap = HashMap<String, String>()

    fun trackShareEvent(properties: HashMap<String, Any>, ctx: Context) {

        try {
            if (actionMap.size == 0)
                initActionMap()

            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))

            //Firing WebEngage Event
            if (actionMap.containsKey(properties["ACTION"])) {
                val eventName = actionMap[properties["ACTION"].toString()]
                if (eventName != null) {
                    fireWebEngage(eventName, properties)
                }
            }

            properties["LAST_ACTION"] = ValmeraApplication.lastAnalyticsAction
            PropertiesBuilder.logEvent(properties["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = properties["ACTION"].toString()

            val cleverTap = MessagingHelper.getInstance().getCleverTap(ctx)
            cleverTap?.pushEvent("SHARE APP", properties)

        } catch (e: Exception) {
        }
    }


    private fun fireWebEngage(eventName: String, properties: HashMap<String, Any>) {
        try {

            for ((key, value) in properties) {
                if (value != null) {
                    properties[key] = value.toString()
                }
            }

            properties["LAST_ACTION"] = ValmeraApplication.lastWEAnalyticsAction
            ValmeraApplication.lastWEAnalyticsAction = eventName
            WebEngage.get().analytics()
            Log.d("WEB_ENGAGE_EVENTS", "$eventName: ${BrowserVersionInfo.normalizeProps(properties)}")
        } catch (e: Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception ${e.message}")
        }

    }


    private fun initActionMap() {
        actionMap["Test leaderboard click"] = "Shareability_Test leaderboard click"
        actionMap["Share test leaderboard click"] = "Shareability_Share test leaderboard click"
        // Both key and value end in a space, so the ACTION must include that trailing space to
        // match.
        actionMap["Share on video click "] = "Shareability_Share on video click "

    }

}
