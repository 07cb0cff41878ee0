package app.util.events

import co.valmera.app.ValmeraApplication

/**
 * Posted on the application's event bus when a screen starts a session; send posts one for the
 * named screen.
 */
class MmSessionStartRequest(val screenName: String) {
    companion object {
        @JvmStatic
        fun send(screenName: String) {
            ValmeraApplication.getInstance().getEventBus().send(MmSessionStartRequest(screenName))
        }
    }
}
