/*
 * Describes one test result. percentage defaults to 0f and cannot be null, unlike the other
 * fields.
 */
package co.valmera.app.data.model.student.dashboard

class StudentBatchTest(
    var testName: String? = null,
    var percentage: Float = 0f,
    var maxMarks: Int? = null,
    var testType: Int? = null,
    var solutionUrl: String? = null
)
