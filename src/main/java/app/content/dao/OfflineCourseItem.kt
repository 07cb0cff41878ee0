/*
 * One offline course summary: its id, its name, and how many items it holds.
 */
package app.content.dao

data class OfflineCourseItem(
    val courseItemCount: Int,
    val courseId: Int,
    val courseName: String?
)
