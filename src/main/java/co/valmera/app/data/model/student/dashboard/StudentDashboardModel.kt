/*
 * Wraps a nullable StudentDashboard, whose batch list is also nullable.
 */
package co.valmera.app.data.model.student.dashboard

class StudentDashboardModel(
    var studentDashboard: StudentDashboard? = null
)
