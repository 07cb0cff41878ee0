package app.chat.event

/**
 * Single shared subject; every event posted here reaches all current observers of observe().
 */
class SocketEventBus {
    private val subject = i.e.i0.a.d<AgoraChatEvent>()

    fun post(socketEvent: AgoraChatEvent) {
        subject.onNext(socketEvent)
    }

    fun observe(): i.e.l<AgoraChatEvent> {
        return subject
    }
}
