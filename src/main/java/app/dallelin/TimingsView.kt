/*
 * Screen callbacks for class events, student counts and attendance taps.
 */
package app.dallelin

import app.ui.base.SessionView

interface TimingsView : SessionView {
    fun updateClassEvents(reset: Boolean, totalStudents: Int?, totalStudentsInBatch: Int?)
    fun markAttendance(position: Int)
    fun showStudentCounts(totalStudents: Int?, totalStudentsInBatch: Int?, empty: Boolean?)
}
