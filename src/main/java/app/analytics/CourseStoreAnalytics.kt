/*
 * Sends course and store UI events to CleverTap through one shared path. Every public helper other
 * than trackCleverTap and fireWebEngage ends in a trackCleverTap call, most of them first writing
 * a fixed ACTION string and picking an event name such as STORE BASE or COURSE BASE.
 * trackCleverTap merges default properties, stamps the previous action and pushes, so a map passed
 * in by a caller is changed in place. ValmeraApplication.lastAnalyticsAction is shared with the
 * other analytics objects, so the LAST_ACTION seen here depends on whichever tracker ran just
 * before.
 */
package app.analytics

import android.content.Context
import android.util.Log

import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.CTAModel

import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage

import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper

object CourseStoreAnalytics {
    /**
     * Merges default properties, sets LAST_ACTION to the action stored by the previous tracked
     * call, then stores this call's ACTION for the next one. For example, STORE FILTER CLICK
     * followed by STORE FILTER APPLY, with no other tracked call between them, gives the second
     * event LAST_ACTION = STORE FILTER CLICK. Defaults are merged with putAll, so a default key
     * overwrites a caller key of the same name. Exceptions do not reach the caller.
     */
    fun trackCleverTap(eventName: String, map: HashMap<String, Any>, context: Context) {
        try {
            val mPropertiesBuilder = PropertiesBuilder
            map.putAll(mPropertiesBuilder.buildDefaultProperties(context))
            map["LAST_ACTION"] = ValmeraApplication.lastAnalyticsAction
            // With no ACTION key, map["ACTION"] is null and toString() yields the text "null",
            // which is then logged and stored as the last action.
            mPropertiesBuilder.logEvent(map["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = map["ACTION"].toString()

            // The push is skipped when getCleverTap returns null, but the log line below still
            // runs.
            MessagingHelper.getInstance().getCleverTap(context)?.pushEvent(eventName, map)
            Log.i("CleverTapNew", "Main Event : $eventName \n Properties: $map");
        } catch (e: java.lang.Exception) {

        }
    }

    fun fireWebEngage(ctx: Context, eventName: String, properties: HashMap<String, Any>) {
        try {
            // Values are replaced only for keys that already exist, so the map is not structurally
            // changed while it is iterated.
            for ((key, value) in properties) {
                if (value != null) properties[key] = value.toString()
            }
            // These entries are added after the conversion loop, so LAST_ACTION and the default
            // properties keep their original types instead of being turned into strings.
            properties["LAST_ACTION"] = ValmeraApplication.lastWEAnalyticsAction
            // Uses a separate last-action slot from trackCleverTap, and it is filled with the
            // event name rather than the ACTION value.
            ValmeraApplication.lastWEAnalyticsAction = eventName
            properties.putAll(PropertiesBuilder.buildDefaultProperties(ctx))
            // The analytics handle is obtained, but no event is tracked on it
            val weAnalytics: Analytics = WebEngage.get().analytics()
            Log.d("WEB_ENGAGE_EVENTS", eventName + ": " + BrowserVersionInfo.normalizeProps(properties))
        } catch (e: Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception " + e.message)
        }
    }

    /**
     * Adds nothing but the shared defaults, so the caller must already have put ACTION in the map.
     */
    fun trackStoreBase(ctx: Context, properties: HashMap<String, Any>) {
        trackCleverTap("STORE BASE", properties, ctx)
    }

    fun trackDynamicCard(ctx: Context, properties: HashMap<String, Any>) {
        trackCleverTap("DYNAMIC CARD", properties, ctx)
    }

    /**
     * deeplinkModel values are written after model values, so they override paramOne, screenName and
     * clickSource when both models are present. webEngageEventName is not used in this body.
     */
    fun trackWelleNia(ctx: Context, position: Int, action: String?, model: CTAModel? = null, deeplinkModel: DeeplinkModel?, webEngageEventName: String = "") {
        // Builds its own map, so unlike the map-taking helpers it changes nothing the caller owns.
        // A null action leaves ACTION out, and trackCleverTap then stores the text null as the
        // last action.
        val properties = HashMap<String, Any>()
        if (action != null) properties["ACTION"] = action
        // -1 marks an absent position; any other value, including 0, is sent.
        if (position != -1) properties["position"] = position
        if (model != null) {
            model.text?.let { properties["ctaText"] = it }
            model.type?.let { properties["ctaType"] = it }
            val deeplink = model.deeplink
            if (deeplink != null) {
                deeplink.screen?.let { properties["screenName"] = it }
                deeplink.paramOne?.let { properties["paramOne"] = it }
                deeplink.clickSource?.let { properties["clickSource"] = it }
            }
        }
        if (deeplinkModel != null) {
            deeplinkModel.paramOne?.let { properties["paramOne"] = it }
        }
        if (deeplinkModel != null) {
            deeplinkModel.paramTwo?.let { properties["paramTwo"] = it }
        }
        if (deeplinkModel != null) {
            deeplinkModel.screen?.let { properties["screenName"] = it }
        }
        if (deeplinkModel != null) {
            deeplinkModel.paramThree?.let { properties["paramThree"] = it }
        }
        if (deeplinkModel != null) {
            deeplinkModel.paramTracking?.let { properties["paramTracking"] = it }
        }
        if (deeplinkModel != null) {
            deeplinkModel.paramSource?.let { properties["paramSource"] = it }
        }
        if (deeplinkModel != null) {
            deeplinkModel.clickSource?.let {
                properties["clickSource"] = it
            }
        }
        // Sent as DYNAMIC_CARDS with an underscore, which is a different event name from the
        // DYNAMIC CARD used by trackDynamicCard.
        trackCleverTap("DYNAMIC_CARDS", properties, ctx)
    }

    fun trackCourseContentClick(ctx: Context, properties: HashMap<String, Any>) {
        // Overwrites any ACTION the caller set. The three offline-download helpers below also use
        // the COURSE CONTENT event and differ only in this ACTION value.
        properties["ACTION"] = "CONTENT ITEM CLICK"
        trackCleverTap("COURSE CONTENT", properties, ctx)
    }

    fun trackCourseBase(ctx: Context, properties: HashMap<String, Any>) {
        trackCleverTap("COURSE BASE", properties, ctx)
    }

    fun trackOfflineDownloadContent(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "OFFLINE DOWNLOAD CONTENT"
        trackCleverTap("COURSE CONTENT", properties, ctx)
    }

    fun trackOfflineDownloadIconClick(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "OFFLINE DOWNLOAD ICON CLICK"
        trackCleverTap("COURSE CONTENT", properties, ctx)
    }

    fun trackOfflineDownloadScreen(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "OFFLINE DOWNLOAD SCREEN"
        trackCleverTap("COURSE CONTENT", properties, ctx)
    }

    fun trackStoreBaseEvent(ctx: Context, properties: HashMap<String, Any>) {
        trackCleverTap("STORE BASE", properties, ctx)
    }

    /**
     * The permission, pricing and TnC helpers below follow the same pattern: a fixed ACTION sent
     * under the COURSE BASE event.
     */
    fun trackCourseDownloadReceipt(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "COURSE DOWNLOAD RECEIPT"
        trackCleverTap("COURSE BASE", properties, ctx)
    }

    fun trackCoursePermissions(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "COURSE EDIT PERMISSIONS"
        trackCleverTap("COURSE BASE", properties, ctx)
    }

    fun trackCoursePermissionsItem(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "COURSE EDIT PERMISSIONS_ITEM"
        trackCleverTap("COURSE BASE", properties, ctx)
    }

    fun trackCourseResalePricing(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "COURSE RESALE PRICING"
        trackCleverTap("COURSE BASE", properties, ctx)
    }

    fun trackCourseTncClick(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "COURSE TnC CLICK"
        trackCleverTap("COURSE BASE", properties, ctx)
    }

    fun trackStoreFilterApply(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "STORE FILTER APPLY"
        trackCleverTap("STORE BASE", properties, ctx)
    }

    fun trackStoreFilterClick(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "STORE FILTER CLICK"
        trackCleverTap("STORE BASE", properties, ctx)
    }

    fun trackStoreIconClick(ctx: Context, properties: HashMap<String, Any>) {
        // The text is sent exactly as written, case included, so reports must match Store icon
        // click rather than an upper-case form.
        properties["ACTION"] = "Store icon click"
        trackCleverTap("STORE BASE", properties, ctx)
    }

    fun trackSowClick(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "SOW click"
        trackCleverTap("STORE BASE", properties, ctx)
    }

    fun trackStoreSortingApply(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "STORE SORTING APPLY"
        trackCleverTap("STORE BASE", properties, ctx)
    }

    fun trackStoreTabClick(ctx: Context, properties: HashMap<String, Any>) {
        properties["ACTION"] = "STORE TAB CLICK"
        trackCleverTap("STORE BASE", properties, ctx)
    }
}
