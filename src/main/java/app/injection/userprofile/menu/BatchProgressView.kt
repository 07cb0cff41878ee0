/*
 * Callbacks for the batch progress screen: showing the batch and course lists and an empty state,
 * and showing a first list of assignments or appending more.
 */
package app.injection.userprofile.menu

import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.Assignment.AssignmentModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.studentprofile.course.CourseModel

interface BatchProgressView : SessionView {

    fun showBatches(batches: ArrayList<BatchProgressModel>)

    fun showCourses(courses: ArrayList<CourseModel>)
    fun showEmptyState3()

    fun showAssignments(model: ArrayList<AssignmentModel>)

    fun appendAssignments(assignments: ArrayList<AssignmentModel>)

}
