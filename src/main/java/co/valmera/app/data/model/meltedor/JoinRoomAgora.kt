/*
 * Holds a sessionId and whether the joining user is the presenter.
 */
package co.valmera.app.data.model.meltedor

class JoinRoomAgora(
    var sessionId: String,
    var isPresenter: Boolean
)
