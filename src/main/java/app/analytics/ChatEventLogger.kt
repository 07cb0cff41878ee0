/*
 * Records chat actions. trackChat builds a fresh property map from an action string plus an
 * optional chat type and chat id, then calls sendEvent. sendEvent merges default properties,
 * forwards actions found in actionNames to fireWebEngage, logs the action through
 * PropertiesBuilder, and pushes the map to CleverTap under the fixed event name CHAT. The string
 * vals are the action texts callers pass in, and most of them double as actionNames keys.
 * LAST_ACTION chains through the same ValmeraApplication fields the other loggers use.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.browser.version.BrowserVersionInfo
import app.util.MessagingHelper
import co.valmera.app.ValmeraApplication
import com.webengage.sdk.android.WebEngage

object ChatEventLogger {

    /**
     * populateActionNames uses these same vals as keys. Editing a text therefore keeps its
     * WebEngage mapping, but changes the ACTION that is logged and sent to CleverTap.
     */
    val voiceNoteSent = "Voice note send"
    val chatStarted = "Chat started"
    val oneOnOneInitiate = "One on one chat initiate"
    val oneOnOneStarted = "One on one chat started"
    val customGroupCreateClick = "Custom Group create click"
    val customGroupCreated = "Custom Group created"
    val studentGroupsClick = "Student Groups click"
    val groupStudyDeleteClick = "Group study delete click"
    val groupStudyDeleted = "Group study deleted"
    val groupLeaveClick = "Group leave click"
    val groupLeft = "Group left"
    /**
     * groupStudyCreateClick and groupStudyCreated have no actionNames entry, so these two actions
     * reach only logEvent and CleverTap.
     */
    val groupStudyCreateClick = "Group study create click"
    val groupStudyCreated = "Group study created"


    fun sendEvent(properties: HashMap<String?, Any?>, ctx: Context) {
        try {
            if (actionNames.size == 0) {
                populateActionNames()
            }
            val instance = PropertiesBuilder
            properties.putAll(instance.buildDefaultProperties(ctx))

            // Example: "Chat started" is forwarded to WebEngage as "Chat_started"; actions without
            // an entry skip this branch.
            if (actionNames.containsKey(properties["ACTION"])) {
                val we_event = actionNames[properties["ACTION"].toString()]
                if (we_event != null) {
                    // fireWebEngage converts the non-null values in this map to strings in place,
                    // so CleverTap later receives the string forms.
                    fireWebEngage(we_event, properties)
                }
            }

            val last_action = ValmeraApplication.lastAnalyticsAction
            properties["LAST_ACTION"] = last_action
            // Every exception in this method is swallowed silently, so a failure here also skips
            // the lastAnalyticsAction update and the CleverTap push.
            instance.logEvent(properties["ACTION"].toString())
            ValmeraApplication.lastAnalyticsAction = properties["ACTION"].toString()
            val mMessagingHelper = MessagingHelper.getInstance()
            val cleverTap = mMessagingHelper.getCleverTap(ctx)
            cleverTap?.pushEvent("CHAT", properties)
        } catch (ex: Exception) {
        }
    }

    private fun fireWebEngage(eventName: String?, properties: HashMap<String?, Any?>) {
        // The map already holds the default properties added by sendEvent.

        try {
            for (entry in properties.entries) {
                if (entry.value != null) {
                    properties[entry.key] = entry.value.toString()
                }
            }
            val last_action = ValmeraApplication.lastWEAnalyticsAction
            properties["LAST_ACTION"] = last_action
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

    private fun populateActionNames() {
        actionNames[chatStarted] = "Chat_started"
        actionNames[voiceNoteSent] = "Chat_Voice note send"
        actionNames[oneOnOneInitiate] = "Chat_One on one initiated"

        actionNames[oneOnOneStarted] = "One on one chat started"
        actionNames[customGroupCreateClick] = "Chat_Custom Group create click"
        actionNames[customGroupCreated] = "Chat_Custom Group created"

        actionNames[studentGroupsClick] = "Chat_Student Groups click"
        actionNames[groupStudyDeleteClick] = "Chat_Group study delete click"
        actionNames[groupStudyDeleted] = "Chat_Group study deleted"

        actionNames[groupLeaveClick] = "Chat_Group leave click"
        actionNames[groupLeft] = "Chat_Group left"
        // This key is a literal rather than a val, so it matches only when a caller passes exactly
        // "Sign up button click".
        actionNames["Sign up button click"] = "GuestLogin_Sign Up Click"
    }


    fun trackChat(
        context: Context,
        action: String,
        chatType: Int? = null,
        chatId: String? = null
    ) {
        val properties = HashMap<String?, Any?>()
        properties["ACTION"] = action

        // Both null and -1 leave ChatType out of the map. For example, a chatType of 2 is stored
        // as the string "2".
        if (chatType != null && chatType != -1) {
            properties["ChatType"] = chatType.toString()
        }
        if (chatId != null) {
            properties["ChatId"] = chatId
        }
        sendEvent(properties, context)
    }
}
