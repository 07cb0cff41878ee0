/*
 * Wraps performance results as StudentBatchTest entries, the dashboard's test type, in a list that
 * is empty by default.
 */
package co.valmera.app.data.model.studentprofile.performance

import co.valmera.app.data.model.student.dashboard.StudentBatchTest

class PerformanceResponseModel(
    var data: PerformanceResponseModel.Data = PerformanceResponseModel.Data()
) {
    class Data(
        var performanceData: ArrayList<StudentBatchTest> = ArrayList()
    )
}
