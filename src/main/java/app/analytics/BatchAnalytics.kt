/*
 * Sends batch-screen analytics events to several sinks from one call, mutating the caller's map
 * throughout. trackBatchEvent merges the default user and device properties, and when ACTION has
 * an entry in actionMap it passes the mapped name to fireWebEngage, which turns every value into a
 * String and swaps LAST_ACTION for the WebEngage-side previous action. The defaults are then
 * merged again, and LAST_ACTION is set from the shared previous action. The ACTION is logged
 * through PropertiesBuilder, and the map is pushed to CleverTap as "BATCH". Two last-action fields
 * in ValmeraApplication carry state from one call to the next.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object BatchAnalytics {

    /**
     * Maps ACTION values to the names passed to fireWebEngage; it stays empty until the first
     * trackBatchEvent call fills it.
     */
    private val actionMap = HashMap<String, String>()

    fun trackBatchEvent(properties: HashMap<String, Any>, ctx: Context) {

        try {
            if (actionMap.size == 0)
                initActionMap()

            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))

            //Firing WebEngage Event
            if (actionMap.containsKey(properties["ACTION"])) {
                // If ACTION is missing, containsKey finds no match and this branch is skipped, and
                // the later toString calls then produce the text "null" for UXCam and the
                // last-action field.
                val eventName = actionMap[properties["ACTION"].toString()]
                if (eventName != null) {
                    fireWebEngage(eventName, properties)
                }
            }
            // fireWebEngage has turned every value into a String, so merging the defaults again
            // restores their typed values (org_id as an Int, for example) before the CleverTap
            // push; keys the caller supplied stay as Strings.
            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))
            // Overwrites the WebEngage LAST_ACTION set inside fireWebEngage with the general
            // previous action, then this ACTION is stored as the previous one for the next event.
            properties["LAST_ACTION"] = ValmeraApplication.lastAnalyticsAction
            PropertiesBuilder.logEvent(properties["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = properties["ACTION"].toString()

            val cleverTap = MessagingHelper.getInstance().getCleverTap(ctx)
            // getCleverTap is nullable, and a null skips the push; any exception in this method is
            // caught and dropped, so callers get no failure signal.
            cleverTap?.pushEvent("BATCH", properties)

        } catch (e: Exception) {
        }
    }


    /**
     * Works on the same map that trackBatchEvent holds, so the caller sees the String conversion
     * and the LAST_ACTION change afterwards; exceptions are logged under WEB_ENGAGE_EVENTS rather
     * than rethrown.
     */
    private fun fireWebEngage(eventName: String, properties: HashMap<String, Any>) {
        try {

            // Replacing the value of an existing key is not a structural change to a HashMap, so
            // writing during this loop does not break the iteration.
            for ((key, value) in properties) {
                if (value != null) {
                    properties[key] = value.toString()
                }
            }

            // LAST_ACTION here carries the previous WebEngage event name, and the current name is
            // stored for the next call, so this chain is kept apart from the general one.
            properties["LAST_ACTION"] = ValmeraApplication.lastWEAnalyticsAction
            ValmeraApplication.lastWEAnalyticsAction = eventName
            WebEngage.get().analytics()
            Log.d("WEB_ENGAGE_EVENTS", "$eventName: ${BrowserVersionInfo.normalizeProps(properties)}")
        } catch (e: Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception ${e.message}")
        }

    }


    /**
     * Keys must match the ACTION strings exactly, including case and spacing; an ACTION absent
     * here still reaches UXCam and CleverTap but skips fireWebEngage.
     */
    private fun initActionMap() {
        actionMap["Scoreboard click"] = "DalriRia_Scoreboard click"
        actionMap["View all challenges click"] = "VDalriRia_view all challenges click"
        actionMap["How challenge works click"] = "DalriRia_How challenge works click"
        actionMap["Challenge more friends click"] = "DalriRia_Challenge more friends click"

        //DPP
        actionMap["DPP pdf select"] = "DPP_pdf select"
        actionMap["DPP image select"] = "DPP_image select"
        actionMap["DPP delete click"] = "DPP_delete click"
        actionMap["DPP delete cancel"] = "DPP_delete cancel"
        actionMap["DPP delete confirm"] = "DPP_delete confirm"
        actionMap["DPP clicked"] = "DPP_clicked"
        //Guest
        actionMap["Sign up button click"] = "GuestLogin_Sign Up Click"
        // This key is assigned again further down under Study material, and that later value,
        // StudyMaterial_click, is the one that stays in the map.
        actionMap["Study material tab click"] = "GuestLogin_View Free Study Material Click"
        //Announcement
        actionMap["Add announcement click"] = "Announcement_Create announcement click"
        actionMap["Announcement deleted"] = "Announcement_deleted"
        //Offline test
        actionMap["Offline test enable section"] = "OfflineTest_enable section"
        actionMap["Offline test marks upload"] = "OfflineTest_marks upload"
        actionMap["Offline test edit marks click"] = "OfflineTest_edit marks click"
        actionMap["Offline test leaderboard click"] = "OfflineTest_leaderboard click"
        actionMap["Offline test edit click"] = "OfflineTest_edit click"
        actionMap["Offline test edit save"] = "OfflineTest_edit save"
        actionMap["Offline test delete click"] = "OfflineTest_delete click"
        actionMap["Offline test delete"] = "OfflineTest_deleted"
        //Online test
        actionMap["Online test preview click"] = "OnlineTest_preview click"
        actionMap["Online test unlimited attempt"] = "OnlineTest_unlimited attempt"
        actionMap["Online test with result"] = "OnlineTest_with result"
        actionMap["Online test create"] = "OnlineTest_create"
        actionMap["Online test institute rank tab click"] = "OnlineTest_institute rank tab click"
        //Batch video
        actionMap["Batch video deleted"] = "Batchvideo_deleted"
        actionMap["Batch video inactive"] = "Batchvideo_inactive"
        actionMap["Batch video active"] = "Batchvideo_active"
        //Study material
        actionMap["Study material tab click"] = "StudyMaterial_click"
        //Settings
        //Batch
        actionMap["Batch settings click"] = "Settings_click"
        actionMap["Add faculty click"] = "Settings_Add faculty click"
        actionMap["Add faculty manually"] = "Setting_Add faculty manually"
        actionMap["Add faculty from contacts"] = "Settings_Add faculty from contacts"
        actionMap["Faculty deleted"] = "Settings_Faculty deleted"

        actionMap["Batch settings edit icon click"] = "Settings_edit batch click"
        actionMap["Batch edit saved"] = "Settings_edit batch saved"
        actionMap["Batch timing saved"] = "Settings_timing saved"

        actionMap["Duplicate this batch click"] = "Settings_Duplicate batch click"
        actionMap["Duplicate batch save created"] = "Settings_Duplicate batch created"
        actionMap["Batch reorder tabs click"] = "Settings_Batch reorder tabs click"
        actionMap["Batch reorder tabs save"] = "Settings_Batch reorder tabs save"
        actionMap["Batch delete"] = "Settings_batch deleted"

        actionMap["Archive batch click"] = "Settings_archive batch click"
        actionMap["Batch archived"] = "Settings_Batch Archive confirmation click"
        actionMap["Unarchive batch click"] = "Settings_Unarchive batch click"
        actionMap["Batch unarchived"] = "Settings_batch Unarchived confirmation click"
        // Batch study material
        actionMap["Batch study material added"] = "StudyMaterial_file added"

    }

}
