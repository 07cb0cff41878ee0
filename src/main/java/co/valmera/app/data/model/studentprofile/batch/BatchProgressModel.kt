/*
 * Describes a student's progress in one batch. batchCode defaults to an empty string, and
 * attendance is held as counts of attended and total classes.
 */
package co.valmera.app.data.model.studentprofile.batch

class BatchProgressModel(
    var batchId: Int = 0,
    var batchCode: String = "",
    var name: String? = null,
    var courseName: String? = null,
    var categoryName: String? = null,
    var createdDate: String? = null,
    var hasPermission: Int? = null,
    var isActive: Int = 0,
    var attendace: BatchProgressModel.Attendance? = null
) {
    /**
     * Both counts default to 0, so an Attendance with no values set reads 0 of 0 classes.
     */
    class Attendance(
        var classesAttended: Int = 0,
        var totalClasses: Int = 0
    )
}
