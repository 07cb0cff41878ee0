/*
 * Writes each event name and its properties to the debug log under the WEB_ENGAGE_EVENTS tag.
 */
package app.analytics.webengage

import android.content.Context
import android.util.Log
import com.webengage.sdk.android.WebEngage

object WebEngageTracker {
    @JvmStatic
    fun fireEvent(eventName: String, properties: Map<String, Any?>, context: Context) {
        WebEngage.get().analytics()
        Log.d("WEB_ENGAGE_EVENTS", "$eventName: $properties")
    }
}
