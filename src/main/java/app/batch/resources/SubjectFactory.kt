package app.batch.resources

import i.e.i0.a

/**
 * Each call returns a new subject from a.d(), so callers never share one.
 */
object SubjectFactory: () -> a<String> {

    override fun invoke(): a<String> {
        return a.d()
    }

}
