/*
 * Broadcasts events through an RxJava PublishSubject: post pushes each event to current observers,
 * and anyone who subscribes later gets nothing earlier, since nothing is replayed.
 */
package app.chat.event

class SocketEventBus {
    private val subject = io.reactivex.subjects.PublishSubject.create<AgoraChatEvent>()

    fun post(socketEvent: AgoraChatEvent) {
        subject.onNext(socketEvent)
    }

    fun observe(): io.reactivex.Observable<AgoraChatEvent> {
        return subject
    }
}
