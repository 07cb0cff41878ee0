package co.valmera.app.ui.meltedor.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The live session's event bus: ChatManager, NetworkMonitor and the view model post, observers subscribe. */
class EventBus {
    private val subject = PublishSubject.create<BaseSocketEvent>().toSerialized()

    fun post(event: BaseSocketEvent) = subject.onNext(event)

    fun toObservable(): Observable<BaseSocketEvent> = subject
}
