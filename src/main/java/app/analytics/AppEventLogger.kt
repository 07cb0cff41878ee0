/*
 * Turns named UI actions into analytics events. Each track method writes an ACTION string into the
 * caller's map and hands it to sendEvent together with a group name such as PAYMENTS, BATCH BASE
 * or NOTIFICATION PANEL. sendEvent first merges default properties from PropertiesBuilder. When
 * ACTION has an entry in actionNames, it also forwards the map to fireWebEngage. It then logs the
 * action through PropertiesBuilder.logEvent and pushes the map to CleverTap under the group name.
 * The caller's map is mutated in place throughout. LAST_ACTION links consecutive events through
 * ValmeraApplication.lastAnalyticsAction, which the chat, growth and home loggers also read and
 * overwrite.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object AppEventLogger {

    /**
     * Maps an ACTION string to its WebEngage event name. populateActionNames fills it lazily, on
     * the first sendEvent that finds it empty. It is public and mutable, so an entry added from
     * outside before the first event stops the default entries from ever being loaded.
     */
    val actionNames: HashMap<String, String> = HashMap()

    /** tabs click on Notification   */
    fun trackNotificationPanelTabs(ctx: Context, properties: HashMap<String?, Any?>) {
        // The same map object is passed on, so after the call returns the caller's map still holds
        // ACTION and every property that sendEvent added.
        properties["ACTION"] = "NOTIFICATION PANEL TABS"
        // This name goes to CleverTap's pushEvent. ACTION is what tells tab clicks apart from SMS
        // sends within the shared NOTIFICATION PANEL event.
        val clevertapEventName = "NOTIFICATION PANEL"
        sendEvent(clevertapEventName, properties, ctx)
    }

    fun trackNotificationSendSms(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "NOTIFICATION SEND SMS"
        val clevertapEventName = "NOTIFICATION PANEL"
        sendEvent(clevertapEventName, properties, ctx)
    }

    fun trackAddFaculty(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ADD FACULTY"
        val clevertapEventName = "BATCH BASE"
        sendEvent(clevertapEventName, properties, ctx)
    }

    fun trackOpenBatch(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "OPEN BATCH"
        val clevertapEventName = "BATCH BASE"
        sendEvent(clevertapEventName, properties, ctx)
    }

    fun trackEditTransactions(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "EDIT TRANSACTIONS"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    fun trackPaymentsFilter(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "PAYMENTS FILTER"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    fun trackPaymentSettings(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "PAYMENT SETTINGS"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    fun trackPaymentTabs(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "PAYMENT TABS"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    /**
     * For this ACTION, sendEvent appends the map's paymentStatus to the name it passes to
     * logEvent, so callers should put paymentStatus into the map before calling.
     */
    fun trackPaymentAttempt(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "PAYMENT ATTEMPT"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }


    /**
     * No ACTION is set here, so the caller must supply one. Without it, sendEvent logs the event
     * under the text "null", and the next event's LAST_ACTION also becomes "null".
     */
    fun trackWlAppBase(ctx: Context, properties: HashMap<String?, Any?>) {
        val eventName = "WL APP BASE"
        sendEvent(eventName, properties, ctx)
    }


    fun trackPushNotification(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "PUSH NOTIFICATION"
        val eventName = "APP UTILS"
        sendEvent(eventName, properties, ctx)
    }

    fun trackRecordPayment(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "RECORD PAYMENT"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    fun trackReorderBatchTabs(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "REORDER BATCH TABS"
        val eventName = "BATCH BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackScheduleForLater(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "SCHEDULE FOR LATER"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    /**
     * "SELECT LANDING SCREEN" is a key in actionNames, so this event is also forwarded to
     * fireWebEngage as "Notifications_Landing Screen click".
     */
    fun trackSelectLandingScreen(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "SELECT LANDING SCREEN"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    fun trackSendReminder(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "SEND REMINDER"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }


    fun trackTransactionClick(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "TRANSACTION CLICK"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    /**
     * The order of steps matters. Defaults are merged first, so both fireWebEngage and CleverTap
     * see them. LAST_ACTION is read before lastAnalyticsAction is overwritten, so each event
     * carries the previous event's ACTION. Every exception is swallowed without logging. An
     * exception thrown before the final update leaves lastAnalyticsAction unchanged and skips the
     * CleverTap push.
     */
    fun sendEvent(
        eventName: String?,
        map: HashMap<String?, Any?>,
        context: Context
    ) {

        try {
            // Population runs only while the map is empty, so in practice it happens once per
            // process unless the map is cleared.
            if (actionNames.size == 0) {
                populateActionNames()
            }
            val instance = PropertiesBuilder
            // putAll overwrites any caller key that shares its name with a default property.
            map.putAll(instance.buildDefaultProperties(context))

            // Only a String ACTION equal to a key matches. For example, "EDIT BATCH TIMINGS" is
            // forwarded as "Settings_edit timing click", while "OPEN BATCH" has no entry and skips
            // WebEngage entirely.
            if (actionNames.containsKey(map["ACTION"])) {
                val we_event = actionNames[map["ACTION"].toString()]
                if (we_event != null) {
                    // fireWebEngage edits this same map: it turns non-null values into strings and
                    // sets its own LAST_ACTION. Those strings are what CleverTap later receives,
                    // although LAST_ACTION is overwritten just below.
                    fireWebEngage(we_event,map,context)
                }
            }

            val last_action = ValmeraApplication.lastAnalyticsAction
            // Example: after a "SEND REMINDER" event, a following "PAYMENTS FILTER" event carries
            // LAST_ACTION = "SEND REMINDER".
            map["LAST_ACTION"] = last_action
            // Example: paymentStatus "FAILED" gives logEvent("PAYMENT ATTEMPT_FAILED"). A missing
            // paymentStatus gives "PAYMENT ATTEMPT_null", because toString on a null value yields
            // "null".
            if (map["ACTION"].toString()=="PAYMENT ATTEMPT") {
                instance.logEvent(map["ACTION"].toString()+"_"+map["paymentStatus"].toString())
            } else {
                instance.logEvent(map["ACTION"].toString())
            }
            // Updated only after logging, so the LAST_ACTION just written still refers to the
            // earlier event.
            ValmeraApplication.lastAnalyticsAction = map["ACTION"].toString()
            val mMessagingHelper = MessagingHelper.getInstance()
            val cleverTap = mMessagingHelper.getCleverTap(context)
            // When getCleverTap returns null, the ?. call skips the push and nothing is reported.
            cleverTap?.pushEvent(eventName, map)

        } catch (ex: Exception) {
        }
    }

    /**
     * Public, so it can be called without going through sendEvent; it therefore merges the default
     * properties itself. It then replaces each non-null value with its String form. Replacing
     * values of keys already present does not change the map's structure, so iterating over
     * entries while writing continues without interruption. Errors are written to the log under
     * the tag WEB_ENGAGE_EVENTS.
     */
    fun fireWebEngage(eventName: String, properties: HashMap<String?, Any?>, ctx: Context) {
        try {
            val instance = PropertiesBuilder
            properties.putAll(instance.buildDefaultProperties(ctx))
            // Null values are left as null, so the map can still contain nulls when it reaches
            // normalizeProps.
            for (entry in properties.entries) {
                if (entry.value != null) {
                    properties[entry.key] = entry.value.toString()
                }
            }
            val last_action = ValmeraApplication.lastWEAnalyticsAction
            // This LAST_ACTION is the previous WebEngage event name, which is tracked separately
            // from lastAnalyticsAction. For example, after "Settings_delete batch click" fires,
            // the next WebEngage event carries that name.
            properties["LAST_ACTION"] = last_action
            ValmeraApplication.lastWEAnalyticsAction = eventName
            WebEngage.get().analytics()
            val browsingVersionModel = BrowserVersionInfo
            val normalizedProperties = browsingVersionModel.normalizeProps(properties as HashMap<String, Any>)
            // Logs the event name and the normalized map at debug level.
            Log.d("WEB_ENGAGE_EVENTS", "$eventName: $normalizedProperties")
        } catch (ex: java.lang.Exception) {
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception " + ex.message)
        }
    }

    /**
     * Keys must match ACTION strings exactly, including case. No track method in this object sets
     * the two Poster keys, "NOTIFICATION SEND" or "DELETE BATCH", so these match only through
     * trackAction or through callers that set ACTION themselves. "NOTIFICATION SEND SMS" does not
     * match "NOTIFICATION SEND".
     */
    private fun populateActionNames() {
        actionNames["Poster WhatsappShareClick"] = "Poster_WhatsappShareClick"
        actionNames["Poster FacebookShareClick"] = "Poster_FacebookShareClick"
        actionNames["SELECT LANDING SCREEN"] = "Notifications_Landing Screen click"
        actionNames["ADD RECIPIENTS ICON"] = "Notifications_Add Recipient click"
        actionNames["NOTIFICATION SEND"] = "Notifications_Send notification click"
        actionNames["EDIT BATCH TIMINGS"] = "Settings_edit timing click"
        actionNames["DELETE BATCH"] = "Settings_delete batch click"
    }

    fun trackAddImage(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ADD IMAGE"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    fun trackAddPaymentRecord(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ADD PAYMENT RECORD"
        val eventName = "PAYMENTS"
        sendEvent(eventName, properties, ctx)
    }

    fun trackAddRecipientsIcon(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ADD RECIPIENTS ICON"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    fun trackBatchSettings(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "BATCH SETTINGS"
        val eventName = "BATCH BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackBatchTabs(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "BATCH TABS"
        val eventName = "BATCH BASE"
        sendEvent(eventName, properties, ctx)
    }


    /**
     * Builds a fresh map, so any ACTION string can be sent under WL APP BASE without the caller
     * owning a map. For example, "DELETE BATCH" sent this way also reaches WebEngage.
     */
    fun trackAction(ctx: Context, action: String) {
        val properties = HashMap<String?, Any?>()
        properties["ACTION"] = action
        sendEvent("WL APP BASE", properties, ctx)
    }

    fun trackEditBatchDetails(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "EDIT BATCH DETAILS"
        val eventName = "BATCH BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEditBatchTimings(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "EDIT BATCH TIMINGS"
        val eventName = "BATCH BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEnquiryCaretakerAdd(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY CARETAKER ADD"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }


    fun trackEnquiryFilterSelect(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY FILTER SELECT"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEnquiryFilterSelectUtils(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY FILTER SELECT UTILS"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEnquiryItemClick(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY ITEM CLICK"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEnquiryItemSelect(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY ITEM SELECT"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEnquirySortSelect(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY SORT SELECT"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }

    fun trackEnquiryUtils(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "ENQUIRY UTILS"
        val eventName = "ENQUIRY"
        sendEvent(eventName, properties, ctx)
    }

    fun trackGrowthNavClick(ctx: Context, properties: HashMap<String?, Any?>) {
        // Unlike the other actions this one is mixed case, and it is logged and matched against
        // actionNames exactly as written.
        properties["ACTION"] = "Growth nav click"
        val eventName = "WL APP BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackHomeBottomTabClick(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "HOME BOTTOM TAB CLICK"
        // These home actions are grouped as "APP BASE", which is a separate event name from the
        // "WL APP BASE" used by trackWlAppBase and trackAction.
        val eventName = "APP BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackHomeFabClick(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "HOME FAB CLICK"
        val eventName = "APP BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackHomeHamburgerClick(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "HOME HAMBURGER CLICK"
        val eventName = "APP BASE"
        sendEvent(eventName, properties, ctx)
    }

    fun trackLandingListItem(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "LANDING LIST ITEM"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    fun trackMarkNotificationUnread(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "MARK NOTIFICATION UNREAD"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    fun trackNotificationDelete(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "NOTIFICATION DELETE"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }

    fun trackNotificationEdit(ctx: Context, properties: HashMap<String?, Any?>) {
        properties["ACTION"] = "NOTIFICATION EDIT"
        val eventName = "NOTIFICATION PANEL"
        sendEvent(eventName, properties, ctx)
    }
}
