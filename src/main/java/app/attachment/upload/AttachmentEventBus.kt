/*
 * Relays upload events from any poster to observers through an RxJava PublishSubject, so observers
 * receive only events posted after they subscribe.
 */
package app.attachment.upload

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class AttachmentEventBus {
    private val subject: PublishSubject<AttachmentEvent> = PublishSubject.create()

    fun post(socketEvent: AttachmentEvent) {
        subject.onNext(socketEvent)
    }

    fun observe(): Observable<AttachmentEvent> {
        return subject
    }
}
