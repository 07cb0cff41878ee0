package app.tracking.screen

import co.valmera.app.ValmeraApplication

/**
 * Session-start event of a screen (its view tag), posted on the application's event bus.
 */
data class MmSessionStartRequest(val viewTag: String) {
    companion object {
        @JvmStatic
        fun send(viewTag: String) {
            ValmeraApplication.getInstance()?.eventBus?.send(MmSessionStartRequest(viewTag))
        }
    }
}
