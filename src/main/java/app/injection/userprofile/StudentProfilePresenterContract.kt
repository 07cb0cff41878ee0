/*
 * Contract for the student profile screen's actions: deleting, loading tabs, changing the image,
 * toggling active state and checking login.
 */
package app.injection.userprofile

import app.ui.base.PresenterView

interface StudentProfilePresenterContract<V: StudentProfileView>: PresenterView<V> {

    fun deleteStudent(studentId: Int)

    fun fetchTabs(userId: Int)

    fun updateImage(imageUrl: String, userId: Int)

    fun toggleActive(studentId: Int, activeState: Int)

    override fun isLoggedIn(): Boolean
}
