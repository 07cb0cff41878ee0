/*
 * Nests a student list one level down. Both levels default to empty, non-null values, so callers
 * can iterate without null checks.
 */
package co.valmera.app.data.model.signups

import co.valmera.app.data.model.base.StudentBaseModel

class AllStudentsResponse(
    var allStudentsModel: AllStudentsResponse.AllStudentsModel = AllStudentsResponse.AllStudentsModel()
) {
    class AllStudentsModel(
        var studentsList: ArrayList<StudentBaseModel> = ArrayList()
    )
}
