/*
 * Wraps a single required sessionId string.
 */
package co.valmera.app.data.model.meltedor

class SessionID(
    var sessionId: String
)
