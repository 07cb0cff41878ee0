/*
 * Wraps a nullable list of StudentBatchTest results, the same entry type that
 * PerformanceResponseModel uses.
 */
package co.valmera.app.data.model.student.dashboard

class StudentBatchTestModel(
    var testsList: ArrayList<StudentBatchTest>? = null
)
