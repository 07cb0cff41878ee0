/*
 * Describes a user joining a session: ids, tutor flag, name, image, join time, platform and
 * connectionID, all required.
 */
package co.valmera.app.data.model.meltedor

class JoinSession(
    var sessionId: String,
    var isTutor: Boolean,
    var uid: String,
    var name: String,
    var image: String,
    var joinedAt: String,
    var platform: String,
    var connectionID: String
)
