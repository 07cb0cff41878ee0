package app.attachment.upload

import i.e.i0.a
import i.e.l

/**
 * Carries upload events from worker threads to the dialog through one subject.
 */
class AttachmentEventBus {
    private val subject: a<AttachmentEvent> = a.d()

    /**
     * Safe to call from the upload coroutine; the subscriber switches to its own scheduler before
     * handling.
     */
    fun post(socketEvent: AttachmentEvent) {
        subject.onNext(socketEvent)
    }

    fun observe(): l<AttachmentEvent> {
        return subject
    }
}
