package app.batch.resources

import io.reactivex.subjects.PublishSubject

/**
 * Each call returns a new subject from PublishSubject.create(), so callers never share one.
 */
object SubjectFactory: () -> PublishSubject<String> {

    override fun invoke(): PublishSubject<String> {
        return PublishSubject.create()
    }

}
