/*
 * Holds a chat message with userId, sessionId, text, the sending User, its sent_at time and a
 * connectionID.
 */
package co.valmera.app.data.model.meltedor

class SendNewMessage(
    var userId: String,
    var sessionId: String,
    var message: String,
    var user: User,
    var sent_at: String,
    var connectionID: String
)
