/*
 * Wraps the single required sessionId of the room to join.
 */
package co.valmera.app.data.model.meltedor

class JoinRoom(
    var sessionId: String
)
