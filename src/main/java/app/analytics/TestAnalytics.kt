/*
 * Tracks test-creation events. Each public track method sets a fixed ACTION on the caller's map
 * and passes the map to trackEvent with a CleverTap event name: "CMS CREATE" for all of them
 * except trackOpenTest, which uses "CMS BASE". trackEvent merges the default properties and sends
 * ACTION values found in actionMap through fireWebEngage. It then sets LAST_ACTION, logs the
 * ACTION to UXCam, records it in ValmeraApplication and pushes the map to CleverTap under that
 * name. Here fireWebEngage is public, merges the defaults itself and leaves values in their
 * original types.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object TestAnalytics {


    private val actionMap = HashMap<String, String>()


    private fun trackEvent(eventName: String, properties: HashMap<String, Any>, ctx: Context) {

        try {
            // Runs on every call; putting the same two keys again leaves the map unchanged.
            initActionMap()

            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))

            //Firing WebEngage Event
            if (actionMap.containsKey(properties["ACTION"])) {
                val eventNameWE = actionMap[properties["ACTION"].toString()]
                if (eventNameWE != null) {
                    fireWebEngage(eventNameWE, properties, ctx)
                }
            }

            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))

            // Replaces the WebEngage-side LAST_ACTION that fireWebEngage wrote with the general
            // previous action.
            properties["LAST_ACTION"] = ValmeraApplication.lastAnalyticsAction
            PropertiesBuilder.logEvent(properties["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = properties["ACTION"].toString()

            val cleverTap = MessagingHelper.getInstance().getCleverTap(ctx)
            // Pushed under the name the caller chose rather than a fixed one; any exception is
            // caught and dropped by the catch that follows.
            cleverTap?.pushEvent(eventName, properties)

        } catch (e: Exception) {
        }
    }


    /**
     * Can be called directly, because it merges the defaults itself before swapping LAST_ACTION
     * for the WebEngage-side previous action.
     */
    fun fireWebEngage(eventName: String, properties: HashMap<String, Any>, ctx: Context) {
        try {
            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))
            properties["LAST_ACTION"] = ValmeraApplication.lastWEAnalyticsAction
            ValmeraApplication.lastWEAnalyticsAction = eventName
            WebEngage.get().analytics()
            Log.d("WEB_ENGAGE_EVENTS", "$eventName: ${BrowserVersionInfo.normalizeProps(properties)}")
        } catch (e: Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception ${e.message}")
        }

    }


    /**
     * Only TEST TYPE and ASSIGN TEST COMPLETE reach fireWebEngage; the other six ACTION values go
     * only to UXCam and CleverTap, and the second value ends in a space.
     */
    private fun initActionMap() {
        actionMap["TEST TYPE"] = "test_test type selected"
        actionMap["ASSIGN TEST COMPLETE"] = "test_create test click "
    }

    fun trackAssignTestComplete(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "ASSIGN TEST COMPLETE"
        trackEvent("CMS CREATE", properties, ctx)

    }

    fun trackAssignTo(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "ASSIGN TO"
        trackEvent("CMS CREATE", properties, ctx)

    }

    fun trackOpenTest(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "OPEN TEST"
        trackEvent("CMS BASE", properties, ctx)

    }

    fun trackSelectChapter(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "SELECT CHAPTER"
        trackEvent("CMS CREATE", properties, ctx)

    }

    fun trackTestAttempts(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "TEST ATTEMPTS"
        trackEvent("CMS CREATE", properties, ctx)

    }

    fun trackTestSmsNotification(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "TEST SMS NOTIFICATION"
        trackEvent("CMS CREATE", properties, ctx)

    }

    fun trackTestType(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "TEST TYPE"
        trackEvent("CMS CREATE", properties, ctx)

    }

    fun trackTopicPreview(ctx: Context, properties: HashMap<String, Any>) {

        properties["ACTION"] = "TOPIC PREVIEW"
        trackEvent("CMS CREATE", properties, ctx)

    }
}
