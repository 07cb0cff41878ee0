/*
 * Wraps a nullable StudentTestStatsv2 that holds marks and sharing data.
 */
package co.valmera.app.data.model.tests.student

class StudentTestStatsModelv2(
    var studentTestStats: StudentTestStatsv2? = null
)
