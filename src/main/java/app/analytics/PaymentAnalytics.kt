/*
 * Tracks payment events. Each event goes to CleverTap as PAYMENTS, and when its ACTION appears in
 * actionNames it is also passed through fireWebEngage under a mapped name. Most typed helpers
 * build a fresh map with a fixed ACTION and call trackEvent. trackEvent fills actionNames on first
 * use, merges default properties, runs the WebEngage step on that same map, then stamps
 * LAST_ACTION and pushes. Because fireWebEngage mutates the shared map, the CleverTap event
 * carries values already converted to strings. Last-action state lives in ValmeraApplication and
 * is shared with the other analytics objects.
 */
package app.analytics

import android.content.Context
import android.util.Log

import co.valmera.app.ValmeraApplication

import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage

import app.browser.version.BrowserVersionInfo
import app.util.ErrorLogger
import app.util.MessagingHelper

object PaymentAnalytics {
    /**
     * Maps ACTION text to the WebEngage event name. It is exposed as a plain static field for Java
     * callers and stays empty until initActionNames runs.
     */
    @JvmField
    val actionNames = HashMap<String, String>()

    fun trackEvent(properties: HashMap<String, Any>, ctx: Context) {
        try {
            // Lazy fill: the table is populated only by a call that finds it empty.
            if (actionNames.size == 0) initActionNames()
            val mPropertiesBuilder = app.analytics.PropertiesBuilder
            properties.putAll(mPropertiesBuilder.buildDefaultProperties(ctx))
            // The lookup uses the raw ACTION value, so only a String ACTION can match. An action
            // missing from the table skips the WebEngage step, but the CleverTap push below still
            // happens.
            if (actionNames.containsKey(properties["ACTION"])) {
                val eventName = actionNames[properties["ACTION"].toString()]
                if (eventName != null) fireWebEngage(eventName, properties)
            }
            // Set after fireWebEngage, so it replaces the WebEngage LAST_ACTION already written
            // into the same map with the CleverTap one.
            properties["LAST_ACTION"] = ValmeraApplication.lastAnalyticsAction
            mPropertiesBuilder.logEvent(properties["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = properties["ACTION"].toString()

            MessagingHelper.getInstance().getCleverTap(ctx)?.pushEvent("PAYMENTS", properties)
        } catch (e: java.lang.Exception) {
        }
    }

    fun fireWebEngage(eventName: String, properties: HashMap<String, Any>) {
        try {
            for ((key, value) in properties) {
                // Replaces each value with its string form in place, so an Int 5 becomes "5". Keys
                // are untouched, so iteration stays valid.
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
     * Running it again rewrites the same ten entries with the same values, so repeated calls leave
     * the table unchanged. For example, ACTION Structure created is sent to WebEngage as
     * Payment_structure created.
     */
    fun initActionNames() {
        actionNames["Add payment record"] = "Payment_Add payment record"
        actionNames["View EMI schemes"] = "Payment_View EMI schemes"
        actionNames["Payment record created"] = "Payment_record created"
        actionNames["Payment record saved"] = "Payment_record saved"
        actionNames["Structure created"] = "Payment_structure created"
        actionNames["Structure saved"] = "Payment_Structure saved"
        actionNames["Payment record deleted"] = "Payment_record deleted"
        actionNames["Payment structure deleted"] = "Payment_structure deleted"
        actionNames["EMI with EzCred"] = "Payment_EMI with EzCred"
        actionNames["Pay Full Fees"] = "Payment_Pay Full Fees"
    }

    fun trackAddPaymentRecord(context: Context) {
        try {
            val properties = HashMap<String, Any>()
            properties["ACTION"] = "Add payment record"
            // Unlike the other helpers, this one hands its map to BatchAnalytics.trackBatchEvent
            // instead of trackEvent, even though Add payment record has an entry in actionNames.
            BatchAnalytics.trackBatchEvent(properties, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackStructureCreated(context: Context, ezEMIAllowed: Int) {
        try {
            val properties = HashMap<String, Any>()
            properties["ACTION"] = "Structure created"
            // Stored as a string, so 1 becomes "1", the same form the WebEngage conversion would
            // produce.
            properties["ezEMIAllowed"] = ezEMIAllowed.toString()
            trackEvent(properties, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackPayFullFees(context: Context, properties: HashMap<String, String>) {
        try {
            // A new HashMap<String, Any> is needed because HashMap is invariant, so the caller's
            // HashMap<String, String> cannot be passed to trackEvent directly. Copying also leaves
            // the caller's map untouched.
            val map = HashMap<String, Any>()
            map["ACTION"] = "Pay Full Fees"
            // The copy runs after ACTION is set, so a caller entry named ACTION would replace Pay
            // Full Fees.
            for ((key, value) in properties) map[key] = value
            trackEvent(map, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackEmiWithEzCred(context: Context, properties: HashMap<String, String>) {
        try {
            val map = HashMap<String, Any>()
            map["ACTION"] = "EMI with EzCred"
            for ((key, value) in properties) map[key] = value
            trackEvent(map, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackPaymentRecordCreated(context: Context) {
        try {
            val properties = HashMap<String, Any>()
            properties["ACTION"] = "Payment record created"
            trackEvent(properties, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackPaymentRecordDeleted(context: Context, ezEMIActive: Int) {
        try {
            val properties = HashMap<String, Any>()
            properties["ACTION"] = "Payment record deleted"
            properties["ezEMIActive"] = ezEMIActive.toString()
            trackEvent(properties, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackPaymentRecordSaved(context: Context, properties: HashMap<String, String>) {
        try {
            val map = HashMap<String, Any>()
            map["ACTION"] = "Payment record saved"
            for ((key, value) in properties) map[key] = value
            trackEvent(map, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackPaymentStructureDeleted(context: Context, ezEMIAllowed: Int) {
        try {
            val properties = HashMap<String, Any>()
            properties["ACTION"] = "Payment structure deleted"
            properties["ezEMIAllowed"] = ezEMIAllowed.toString()
            trackEvent(properties, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackStructureSaved(context: Context, properties: HashMap<String, String>) {
        try {
            val map = HashMap<String, Any>()
            map["ACTION"] = "Structure saved"
            for ((key, value) in properties) map[key] = value
            trackEvent(map, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun trackViewEmiSchemes(context: Context, source: String) {
        try {
            val properties = HashMap<String, Any>()
            properties["ACTION"] = "View EMI schemes"
            properties["source"] = source
            trackEvent(properties, context)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
        }
    }
}
