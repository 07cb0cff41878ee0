/*
 * Nests a course list three levels down, and each level is nullable. Reaching the courses
 * therefore takes a safe call at every step.
 */
package co.valmera.app.data.model.studentprofile.course

class CoursesTabResponse(
    var data: CoursesTabResponse.Data? = null
) {
    class Data(
        var responseData: CoursesTabResponse.Data.ResponseData? = null
    ) {
        class ResponseData(
            var courses: ArrayList<CourseModel>? = null
        )
    }
}
