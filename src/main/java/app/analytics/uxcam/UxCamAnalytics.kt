/*
 * Passes each event name and its optional property map straight to UXCam.logEvent.
 */
package app.analytics.uxcam

import com.uxcam.UXCam

class UxCamAnalytics {
    fun logEvent(eventName: String, properties: HashMap<String, Any>?) {
        UXCam.logEvent(eventName, properties)
    }
}
