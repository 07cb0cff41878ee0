/*
 * Callbacks the student profile presenter invokes on the ui scheduler once delete, tabs, image and
 * active-state requests finish.
 */
package app.injection.userprofile

import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.TabsResponseModel

interface StudentProfileView: SessionView {

    fun onStudentDeleted()

    fun showTabs(data: TabsResponseModel.TabsResponse?)

    fun onImageUpdated(imageUrl: String)

    fun onActiveStateChanged(active: Int)

    fun showEmptyImage()
}
