/*
 * Tracks profile-screen events to CleverTap under a caller-chosen event name, and for actions
 * listed in actionNames it first runs fireWebEngage with the mapped name. trackEvent fills the
 * table lazily, merges defaults and hands the same map to fireWebEngage. It then stamps
 * LAST_ACTION from the shared ValmeraApplication state, records the new action and pushes.
 * trackUserProfile adds the profile user id before calling trackEvent with USER PROFILE.
 */
package app.analytics

import android.content.Context
import android.util.Log

import co.valmera.app.ValmeraApplication

import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage

import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper

object ProfileAnalytics {
    @JvmField
    val actionNames = HashMap<String, String>()

    fun trackEvent(eventName: String, map: HashMap<String, Any>, context: Context) {
        try {
            if (actionNames.size == 0) initActionNames()
            val mPropertiesBuilder = app.analytics.PropertiesBuilder
            map.putAll(mPropertiesBuilder.buildDefaultProperties(context))
            // Matches only an exact String ACTION; for example, Profile Click maps to
            // Profile_Click. Any other action, or one that is not a String, goes straight on to
            // the CleverTap push.
            if (actionNames.containsKey(map["ACTION"])) {
                val webEngageEventName = actionNames[map["ACTION"].toString()]
                if (webEngageEventName != null) fireWebEngage(webEngageEventName, map, context)
            }

            // Runs after the WebEngage step, so it overwrites the LAST_ACTION that fireWebEngage
            // put in the shared map.
            map["LAST_ACTION"] = ValmeraApplication.lastAnalyticsAction
            mPropertiesBuilder.logEvent(map["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = map["ACTION"].toString()

            MessagingHelper.getInstance().getCleverTap(context)?.pushEvent(eventName, map)
            Log.i("CleverTapNew", "Main Event : " + eventName + "  Action->" + map["ACTION"] + " \n Properties: " + map)
        } catch (e: java.lang.Exception) {
        }
    }

    fun fireWebEngage(eventName: String, properties: HashMap<String, Any>, ctx: Context) {
        try {
            // Defaults are merged before the conversion loop, so unlike in
            // CourseStoreAnalytics.fireWebEngage they are turned into strings too. On the
            // trackEvent path they are already present, so this rewrites the same keys.
            properties.putAll(app.analytics.PropertiesBuilder.buildDefaultProperties(ctx))
            for ((key, value) in properties) {
                if (value != null) properties[key] = value.toString()
            }
            properties["LAST_ACTION"] = ValmeraApplication.lastWEAnalyticsAction
            ValmeraApplication.lastWEAnalyticsAction = eventName
            // The analytics handle is obtained, but no event is tracked on it
            val weAnalytics: Analytics = WebEngage.get().analytics()
            Log.d("WEB_ENGAGE_EVENTS", eventName + ": " + BrowserVersionInfo.normalizeProps(properties))
        } catch (e: Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception " + e.message)
        }
    }

    /**
     * Keys must match the ACTION text exactly, including spaces, underscores and case, because
     * lookup is a plain HashMap key match. Both spaced forms such as Profile Click and underscored
     * forms such as Profile_Payment_PaidView appear.
     */
    fun initActionNames() {
        actionNames["Profile Click"] = "Profile_Click"
        actionNames["Profile Chat Clicked"] = "Profile_Chat"
        actionNames["Profile Email Clicked"] = "Profile_SendEmail"
        actionNames["Profile Sms Clicked"] = "Profile_SendSMS"
        actionNames["Edit Profile Picture"] = "Profile_Edit Picture Click"
        actionNames["Upload Profile Picture Click"] = "Profile_Upload Picture Click"
        actionNames["Uploaded Profile Picture"] = "Profile_Upload Picture Done"
        actionNames["Delete Profile Picture Clicked"] = "Profile_Delete Picture Click"
        actionNames["Profile Section Save"] = "Profile_Section Edit Save"
        actionNames["Parent Edit Clicked"] = "Profile_Parent Edit Click"
        actionNames["Parent More Info Delete Clicked"] = "Profile_Parent Delete Click"
        actionNames["Parent Deleted"] = "Profile_Parent Delete Done"
        actionNames["Parent Add Click"] = "Profile_Parent Add Click"
        actionNames["Batches Card Clicked"] = "Profile_IndvBatch Click"
        actionNames["Request To Join Clicked"] = "Profile_Batch Request Click"
        actionNames["Request To Join Ok Clicked"] = "Profile_Batch Request Done"
        actionNames["Add To Batch Button FAB Tutor Clicked"] = "Profile_Batch Add Click"
        actionNames["View Attendance History"] = "Profile_Batch AttendanceHistory"
        actionNames["Student Make Inactive"] = "Profile_Batch Inactive Done"
        actionNames["Student Removed From Batch"] = "Profile_Batch Remove Done"
        actionNames["Profile Section Edit"] = "Profile_Section Edit Click"
        actionNames["Profile_Payment_UnpaidView"] = "Profile_Payment UnpaidView"
        actionNames["Profile_Payment_UpcomingView"] = "Profile_Payment UpcomingView"
        actionNames["Profile_Payment_PaidView"] = "Profile_Payment PaidView"
        actionNames["Profile_Payment_NewRecord_Click"] = "Profile_Payment NewRecord Click"
        actionNames["ProfileAssignmentFilterClick"] = "Profile_Assignment Filter Click"
        actionNames["Profile_Assignment_Click"] = "Profile_IndvAssignment Click"
        actionNames["ProfilePerformanceCourseFilterClick"] = "Profile_Performance Course Filter Click"
        actionNames["ProfileIndvCourseClick"] = "Profile_IndvCourse Click"
    }

    fun trackUserProfile(ctx: Context, properties: HashMap<String, Any>, userId: Int) {
        // -1 means no profile user; any other id, including 0, is added as an Int. It becomes a
        // string only if the ACTION is mapped for WebEngage. The caller's map is changed in place.
        if (userId != -1) properties["profileUserId"] = userId
        trackEvent("USER PROFILE", properties, ctx)
    }
}
