/*
 * Contract for logging playback, view, error and message events, each tagged with an event type
 * and a session id.
 */
package app.presenter.callbacks

interface EventLogger {
    fun logPlayback(eventType: Int, sessionId: String, position: Long, positionMs: Long, height: Int)
    fun logView(eventType: Int, sessionId: String, mimeType: String)
    fun logError(eventType: Int, sessionId: String, message: String)
    fun logMessage(eventType: Int, sessionId: String, text: String)
}
