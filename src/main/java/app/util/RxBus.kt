package app.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Application-wide event bus: what is sent reaches every current observer.
 */
class RxBus<T : Any> {
    private val subject = PublishSubject.create<T>()

    fun send(event: T) = subject.onNext(event)

    fun toObservable(): Observable<T> = subject
}
