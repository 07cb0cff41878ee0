/*
 * Holds an ended session's id and an expected flag, which is false unless set.
 */
package co.valmera.app.data.model.meltedor

class ClassEnded(
    var sessionId: String? = null,
    var expected: Boolean = false
)
