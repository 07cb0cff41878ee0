/*
 * Describes one user's event in a session, with its integer eventType, userType, allowed flag and
 * an optional connectionID.
 */
package co.valmera.app.data.model.meltedor

class Events(
    var userId: String,
    var sessionId: String,
    var event: String,
    var eventType: Int,
    var isAllowed: Boolean,
    var userType: Int,
    var name: String,
    var connectionID: String? = null
)
